package com.pelriRo.features.shared;

import android.view.View;

/**
 * Runs an action when a layout is tapped, until released.
 */
public final class LayoutHelper {
    private final View layout;

    public LayoutHelper(View layout) {
        this.layout = layout;
    }

    public void setAction(Runnable action) {
        // Setting a new action replaces the previous listener.
        layout.setOnClickListener(v -> action.run());
    }

    public void release() {
        // Clears the listener so the layout stops holding the action.
        layout.setOnClickListener(null);
    }
}
