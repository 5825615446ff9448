package com.pelriRo.features.shared.listeners;

import android.view.View;

import androidx.core.util.Consumer;

public final class ClickListeners {

    /**
     * A click listener that hands the clicked view to the action.
     */
    public static View.OnClickListener of(Consumer<View> action) {
        // Every click runs the action, with the clicked view.
        return action::accept;
    }
}
