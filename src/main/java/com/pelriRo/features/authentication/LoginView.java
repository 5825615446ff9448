/*
 * Splits the login form's work into callbacks registered by the screen and commands the screen
 * sends back. LoginFragment registers every callback in onViewCreated, drives the show, reset and
 * message methods as its flow moves, and calls clearListeners when its view is destroyed.
 */
package com.pelriRo.features.authentication;

import android.os.Bundle;

import androidx.core.util.Consumer;

/**
 * Contract for the login form: one pair of fields serves account/password and phone/code logins.
 */
public interface LoginView {
    /**
     * LoginFragment passes null here when its view goes away.
     */
    void clearListeners(Bundle state);

    void setOnBackClick(Runnable action);

    void setOnSendClick(Runnable action);

    void setOnRegisterClick(Runnable action);

    /**
     * Receives the phone text, which LoginFragment uses to send an SMS code.
     */
    void bindPhoneInput(Consumer<CharSequence> consumer);

    void setOnResendClick(Runnable resend);

    void setOnSubmitListener(Runnable action);

    void setOnForgotClick(Runnable action);

    void setOnHelpClick(Runnable action);

    void showAccountLogin(String account, String password);

    void showPhoneLogin(String phone);

    /**
     * Receives the current field values when the user asks to log in.
     */
    void setCredentialsCallback(Consumer<LoginCredentials> consumer);

    void resetForm();

    void showErrorMessage(String message);

    void showPhoneHint(String message);

    void showSmsSent();

    void startResendTimer();

    void showCodeReady(String message);
}
