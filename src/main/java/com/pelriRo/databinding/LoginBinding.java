/*
 * Looks up the twelve controls of the login layout once and exposes them to the form view. There
 * is no inflate here: LoginFragment passes the layout id to its superclass and binds the root it
 * receives in onViewCreated.
 */
package com.pelriRo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelriRo.R;
import com.pelriRo.features.shared.widget.CountdownView;

public final class LoginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button backButton;
    public final Button sendButton;
    public final Button registerButton;
    /**
     * inputField holds the account or phone and secondaryInput holds the password or code,
     * depending on which login the form shows.
     */
    public final EditText inputField;
    public final EditText secondaryInput;
    /**
     * A custom countdown widget, which LoginFragment uses for the SMS resend delay.
     */
    public final CountdownView resendView;
    public final TextView messageView;
    public final Button loginButton;
    public final Button resendButton;
    public final Button submitButton;
    public final Button forgotButton;
    public final Button helpButton;

    private LoginBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.backButton);
        sendButton = rootView.findViewById(R.id.sendButton);
        registerButton = rootView.findViewById(R.id.registerButton);
        inputField = rootView.findViewById(R.id.inputField);
        secondaryInput = rootView.findViewById(R.id.secondaryInput);
        resendView = rootView.findViewById(R.id.resendView);
        messageView = rootView.findViewById(R.id.messageView);
        loginButton = rootView.findViewById(R.id.loginButton);
        resendButton = rootView.findViewById(R.id.resendButton);
        submitButton = rootView.findViewById(R.id.submitButton);
        forgotButton = rootView.findViewById(R.id.forgotButton);
        helpButton = rootView.findViewById(R.id.helpButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout or the cast throws; any of the twelve ids missing from the
     * layout leaves that field null.
     */
    public static LoginBinding bind(View rootView) {
        return new LoginBinding((LinearLayout) rootView);
    }
}
