/*
 * Builds editor action listeners that run an action for one keyboard action and leave the rest to
 * the text view.
 */
package com.pelriRo.features.shared.listeners;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.util.Consumer;

/**
 * Editor action listeners that run an action for one keyboard action and leave the others.
 */
public final class EditorActionListeners {

    public static TextView.OnEditorActionListener onSendAction(Consumer<TextView> action) {
        return on(EditorInfo.IME_ACTION_SEND, action);
    }

    /**
     * Fires on the Done key, IME_ACTION_DONE.
     */
    public static TextView.OnEditorActionListener onSubmitAction(Consumer<TextView> action) {
        return on(EditorInfo.IME_ACTION_DONE, action);
    }

    private static TextView.OnEditorActionListener on(int imeAction, Consumer<TextView> action) {
        return (v, actionId, event) -> {
            // Returning false leaves other actions unconsumed, so the text view's default handling
            // still runs for them.
            if (actionId != imeAction) {
                return false;
            }
            action.accept(v);
            // Returning true marks the action as consumed.
            return true;
        };
    }
}
