/*
 * Drives one login screen that switches between account/password and phone/SMS-code modes over a
 * single LoginBinding. inputField holds the account or phone number and secondaryInput holds the
 * password or code. The mode methods restyle those two fields and the buttons. Callers register
 * Runnables or Consumers, which are wrapped in ClickListeners or EditorActionListeners. The other
 * state methods (resetForm, showSmsSent, showCodeReady, showErrorMessage, showPhoneHint) toggle
 * enabled and clickable flags on the same views. When a callback fires, the collect methods read
 * the fields at that moment.
 */
package com.pelriRo.features.authentication.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.util.Consumer;

import com.pelriRo.R;
import com.pelriRo.features.authentication.LoginCredentials;
import com.pelriRo.features.authentication.LoginView;
import com.pelriRo.features.shared.BaseView;
import com.pelriRo.features.shared.listeners.ClickListeners;
import com.pelriRo.features.shared.listeners.EditorActionListeners;
import com.pelriRo.databinding.LoginBinding;

final class LoginFormView extends BaseView implements LoginView {

    private final LoginBinding binding;

    LoginFormView(LoginBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void clearListeners(Bundle state) {
        // Clears every listener installed by this class's setters, eleven in all; the Bundle is
        // not read.
        binding.backButton.setOnClickListener(null);
        binding.sendButton.setOnClickListener(null);
        binding.registerButton.setOnClickListener(null);
        binding.inputField.setOnEditorActionListener(null);
        binding.secondaryInput.setOnEditorActionListener(null);
        binding.loginButton.setOnClickListener(null);
        binding.resendView.setOnClickListener(null);
        binding.resendButton.setOnClickListener(null);
        binding.submitButton.setOnClickListener(null);
        binding.forgotButton.setOnClickListener(null);
        binding.helpButton.setOnClickListener(null);
    }

    @Override
    public void setOnBackClick(Runnable action) {
        binding.backButton.setOnClickListener(ClickListeners.of(v -> action.run()));
    }

    @Override
    public void setOnSendClick(Runnable action) {
        binding.sendButton.setOnClickListener(ClickListeners.of(v -> action.run()));
    }

    @Override
    public void setOnRegisterClick(Runnable action) {
        binding.registerButton.setOnClickListener(ClickListeners.of(v -> action.run()));
    }

    @Override
    public void bindPhoneInput(Consumer<CharSequence> consumer) {
        // Both the send action on inputField and a click on resendView read the field text when
        // the event fires, not when this method is called.
        final Runnable action = () -> collectPhone(consumer);
        binding.inputField.setOnEditorActionListener(
                EditorActionListeners.onSendAction(v -> action.run())
        );
        binding.resendView.setOnClickListener(ClickListeners.of(v -> action.run()));
    }

    @Override
    public void setOnResendClick(final Runnable resend) {
        binding.resendButton.setOnClickListener(ClickListeners.of(v -> resend.run()));
    }

    @Override
    public void setOnSubmitListener(Runnable action) {
        binding.submitButton.setOnClickListener(ClickListeners.of(v -> action.run()));
    }

    @Override
    public void setOnForgotClick(Runnable action) {
        binding.forgotButton.setOnClickListener(ClickListeners.of(v -> action.run()));
    }

    @Override
    public void setOnHelpClick(Runnable action) {
        binding.helpButton.setOnClickListener(ClickListeners.of(v -> action.run()));
    }

    @Override
    public void showAccountLogin(String account, String password) {
        // Account mode gives sendButton the accent colour and registerButton a light orange
        // drawable; showPhoneLogin swaps these styles.
        binding.sendButton.setBackgroundColor(getColor(R.color.color_accent));
        binding.sendButton.setTextColor(getColor(R.color.white));

        binding.registerButton.setBackgroundResource(R.drawable.fg_light_orange);
        binding.registerButton.setTextColor(getColor(R.color.white_translucent_60));

        binding.inputField.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        );
        binding.inputField.setHint(R.string.login_hint_account);
        // IME_ACTION_NEXT moves the keyboard on to the password field, whereas phone mode uses
        // IME_ACTION_SEND.
        binding.inputField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Unlike phone mode, the passed account and password are put back into both fields as
        // given.
        binding.inputField.setText(account);

        binding.secondaryInput.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
        );
        binding.secondaryInput.setHint(R.string.login_hint_password);
        binding.secondaryInput.setEnabled(true);
        binding.secondaryInput.setText(password);

        binding.messageView.setText(null);
        binding.loginButton.setVisibility(View.VISIBLE);
        // resendView is GONE here and takes no space; in phone mode resendButton and submitButton
        // become INVISIBLE and keep their space.
        binding.resendView.setVisibility(View.GONE);
        binding.resendButton.setVisibility(View.VISIBLE);
        binding.submitButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPhoneLogin(String phone) {
        binding.sendButton.setBackgroundResource(R.drawable.fg_accent);
        binding.sendButton.setTextColor(getColor(R.color.white_translucent_60));

        binding.registerButton.setBackgroundColor(getColor(R.color.light_orange));
        binding.registerButton.setTextColor(getColor(R.color.white));

        binding.inputField.setInputType(
                InputType.TYPE_CLASS_PHONE
        );
        binding.inputField.setHint(R.string.login_hint_phone_number);
        binding.inputField.setImeOptions(EditorInfo.IME_ACTION_SEND);

        // A null or empty phone both leave the field empty, so nothing from account mode carries
        // over.
        if (!TextUtils.isEmpty(phone)) {
            binding.inputField.setText(phone);
        } else {
            binding.inputField.setText(null);
        }

        binding.secondaryInput.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        );
        binding.secondaryInput.setHint(R.string.login_hint_login_code);
        // The code field is emptied on every switch to phone mode, so a stale password is never
        // sent as a code, and stays disabled until showSmsSent.
        binding.secondaryInput.setEnabled(false);
        binding.secondaryInput.setText(null);

        binding.messageView.setText(null);
        binding.resendView.setVisibility(View.VISIBLE);
        binding.resendButton.setVisibility(View.INVISIBLE);
        binding.submitButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setCredentialsCallback(final Consumer<LoginCredentials> consumer) {
        // Both the submit action on secondaryInput and loginButton read both fields when the event
        // fires, whichever mode is showing.
        final Runnable action = () -> collectCredentials(consumer);
        binding.secondaryInput.setOnEditorActionListener(
                EditorActionListeners.onSubmitAction(v -> action.run())
        );
        binding.loginButton.setOnClickListener(ClickListeners.of(v -> action.run()));
    }

    @Override
    public void resetForm() {
        // Disables loginButton and resendView clicks. showErrorMessage, showSmsSent and
        // showCodeReady each re-enable loginButton; only showCodeReady makes resendView clickable
        // again.
        binding.messageView.setText(null);
        binding.resendView.setClickable(false);
        binding.loginButton.setEnabled(false);
    }

    @Override
    public void showErrorMessage(String message) {
        binding.messageView.setText(message);
        binding.loginButton.setEnabled(true);
    }

    @Override
    public void showPhoneHint(String message) {
        binding.messageView.setText(message);
        // Re-enables sendButton; among these methods it is the only one that undoes the disable in
        // showSmsSent.
        binding.sendButton.setEnabled(true);
    }

    @Override
    public void showSmsSent() {
        binding.messageView.setText(R.string.login_text_sms_sent);
        // Enables the code field that showPhoneLogin disabled.
        binding.secondaryInput.setEnabled(true);
        binding.loginButton.setEnabled(true);
        binding.loginButton.setVisibility(View.VISIBLE);
        binding.sendButton.setEnabled(false);
    }

    @Override
    public void startResendTimer() {
        // The countdown itself runs inside resendView.
        binding.resendView.startCountdown();
    }

    @Override
    public void showCodeReady(String message) {
        binding.messageView.setText(message);
        // With resendView clickable again, a click reaches the phone callback set in
        // bindPhoneInput.
        binding.resendView.setClickable(true);
        binding.loginButton.setEnabled(true);
    }

    private void collectCredentials(Consumer<LoginCredentials> consumer) {
        final Editable phoneOrAccount = binding.inputField.getText();
        final Editable passwordOrCode = binding.secondaryInput.getText();
        // The field Editables are passed as they are, with no conversion to String and no empty
        // check; an empty field reaches the consumer unchanged.
        consumer.accept(new LoginCredentials(phoneOrAccount, passwordOrCode));
    }

    private void collectPhone(Consumer<CharSequence> consumer) {
        // Passes the phone field's text with no validation; empty input still calls the consumer.
        consumer.accept(binding.inputField.getText());
    }
}
