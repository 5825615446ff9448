package com.pelriRo.features.shared.listeners;

import android.view.View;

import c.g.j.a;

public final class ClickListeners {

    /**
     * A click listener that hands the clicked view to the action.
     */
    public static View.OnClickListener of(a<View> action) {
        return action::a;
    }
}
