/*
 * Wraps AlertDialog.Builder so that buttons take Runnables and every setter returns this Builder,
 * which keeps the chain able to reach the added methods. showError uses it for the standard error
 * dialog, which has a title, the message and a close button.
 */
package com.pelriRo.features.shared.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.pelriRo.R;

/**
 * The app's dialogs: an AlertDialog whose buttons run plain actions.
 */
public final class AppDialog {

    /**
     * The close button has no action, so tapping it only dismisses the dialog.
     */
    public static void showError(Context context, String message) {
        new Builder(context)
                .setTitle(R.string.dialog_error_title)
                .setMessage(message)
                .setCloseButton(R.string.dialog_button_close)
                .show();
    }

    public static final class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Overridden only to narrow the return type, so setMessage can follow in the chain.
         */
        @Override
        public Builder setTitle(int id) {
            super.setTitle(id);
            return this;
        }

        public Builder setMessage(String message) {
            super.setMessage(message);
            return this;
        }

        public Builder setMessageResource(int id) {
            super.setMessage(id);
            return this;
        }

        /**
         * The dialog and button index are dropped; the action runs, and the dialog closes as
         * AlertDialog buttons do.
         */
        public Builder setPositiveButton(int id, Runnable action) {
            super.setPositiveButton(id, (dialog, which) -> action.run());
            return this;
        }

        public Builder setNeutralButton(int id, Runnable action) {
            super.setNeutralButton(id, (dialog, which) -> action.run());
            return this;
        }

        /** A third button, beside the positive and the close one. */
        public Builder setExtraButton(int id, Runnable action) {
            return setNeutralButton(id, action);
        }

        public Builder setNegativeButton(int id) {
            // With a null listener the button only dismisses the dialog.
            super.setNegativeButton(id, null);
            return this;
        }

        public Builder setCloseButton(int id) {
            return setNegativeButton(id);
        }
    }
}
