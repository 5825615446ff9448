/*
 * Runs the login screen in two modes, account with password or phone with an SMS code, through
 * LoginFormView. onViewCreated wires each form callback to a private handler and starts in account
 * mode. phoneMode, set by the two show methods, decides how login validates and sends the
 * credentials. Codes go out through the coordinator, and the phone is remembered only once sending
 * succeeds. A successful login records analytics and the user, sets RESULT_OK and finishes the
 * activity.
 */
package com.pelriRo.features.authentication.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pelriRo.R;
import com.pelriRo.databinding.LoginBinding;
import com.pelriRo.features.authentication.LoginCredentials;
import com.pelriRo.features.authentication.domain.CodeValidator;
import com.pelriRo.features.authentication.domain.LoginCoordinator;
import com.pelriRo.features.authentication.domain.LoginStateHolder;
import com.pelriRo.features.authentication.domain.PhoneValidator;
import com.pelriRo.features.shared.widget.CountdownView;
import com.pelriRo.services.Analytics;
import com.pelriRo.services.Tracker;

/**
 * The login screen: account and password, or phone and a code sent by SMS.
 */
public final class LoginFragment extends HiltFragmentBase {
    /**
     * These six fields are filled by App.inject through the members injector and are read by the
     * handlers, so they must be set before onViewCreated runs.
     */
    LoginStateHolder stateHolder;
    LoginCoordinator coordinator;
    CodeValidator codeValidator;
    PhoneValidator phoneValidator;
    Analytics analytics;
    Tracker tracker;

    private LoginFormView view;
    /**
     * Set by showAccountLogin and showPhoneLogin and read by login to choose between code and
     * password checks.
     */
    private boolean phoneMode;

    public LoginFragment() {
        super(R.layout.login);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        view = new LoginFormView(LoginBinding.bind(root));
        view.setOnBackClick(requireActivity()::finish);
        view.setOnSendClick(this::showAccountLogin);
        view.setOnRegisterClick(this::showPhoneLogin);
        view.bindPhoneInput(phone -> sendCode(phone.toString()));
        // Resends to the stored phone, which exists only after a send succeeded; a null phone
        // fails validation and shows the bad-phone hint.
        view.setOnResendClick(() -> sendCode(stateHolder.getPhone()));
        // Submit and forgot both switch to phone mode and show the code hint.
        view.setOnSubmitListener(this::showCodeHint);
        view.setOnForgotClick(this::showCodeHint);
        view.setOnHelpClick(() -> view.showPhoneHint(getString(R.string.login_text_help)));
        view.setCredentialsCallback(this::login);
        // Each new view starts in account mode, prefilled with the remembered account and the
        // password held for this process.
        showAccountLogin();
    }

    @Override
    public void onDestroyView() {
        view.clearListeners(null);
        super.onDestroyView();
    }

    private void showAccountLogin() {
        phoneMode = false;
        view.showAccountLogin(stateHolder.getAccount(), stateHolder.getPassword());
    }

    private void showPhoneLogin() {
        phoneMode = true;
        view.showPhoneLogin(stateHolder.getPhone());
    }

    private void showCodeHint() {
        showPhoneLogin();
        view.showPhoneHint(getString(R.string.login_text_code_hint));
    }

    /**
     * Validates the phone before any network call; on success the phone is remembered, the resend
     * timer starts, and the code-ready message appears once the countdown length has passed.
     * SECONDS * 1000L gives milliseconds, and the long literal keeps the product in long.
     */
    private void sendCode(String phone) {
        if (!phoneValidator.isValid(phone)) {
            view.showPhoneHint(getString(R.string.login_text_bad_phone));
            return;
        }
        view.resetForm();
        coordinator.sendCode(phone, sent -> {
            stateHolder.rememberPhone(phone);
            view.showSmsSent();
            view.startResendTimer();
            requireView().postDelayed(() -> view.showCodeReady(getString(R.string.login_text_code_ready)),
                    CountdownView.SECONDS * 1000L);
        }, view::showErrorMessage);
    }

    private void login(LoginCredentials credentials) {
        final String account = credentials.phoneOrAccount.toString();
        final String secret = credentials.passwordOrCode.toString();
        // Captured once, so switching modes while the request runs does not change the callback's
        // branch.
        final boolean byCode = phoneMode;
        // In code mode only the secret is checked, and it must be exactly six digits, so "12345"
        // shows the bad-code message. In password mode both fields must be non-empty.
        if (byCode ? !codeValidator.isValid(secret) : account.isEmpty() || secret.isEmpty()) {
            view.showErrorMessage(getString(byCode ? R.string.login_text_bad_code : R.string.login_text_empty));
            return;
        }
        coordinator.login(account, secret, byCode, user -> {
            // Only password logins are remembered here; the phone was saved when its code was
            // sent.
            if (!byCode) {
                stateHolder.rememberAccount(account, secret);
            }
            analytics.logLogin(byCode ? "code" : "password");
            tracker.setUser(user);
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }, view::showErrorMessage);
    }
}
