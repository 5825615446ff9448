package com.pelriRo.features.authentication.domain;

import androidx.core.util.Consumer;

import com.pelriRo.utils.TaskRunner;

/** Talks to the sign-in server off the main thread; errors arrive as the server's message. */
public final class LoginCoordinator {
    private final AuthApi api;
    private final TaskRunner tasks;

    public LoginCoordinator(AuthApi api, TaskRunner tasks) {
        this.api = api;
        this.tasks = tasks;
    }

    /** Logs in with account and password, or with phone and code; onDone gets the user's id. */
    public void login(String account, String secret, boolean byCode, Consumer<String> onDone, Consumer<String> onError) {
        // Both branches return the user's id, so onDone gets the same value either way.
        tasks.run(() -> byCode ? api.loginWithCode(account, secret) : api.login(account, secret), onDone, onError);
    }

    public void sendCode(String phone, Consumer<String> onSent, Consumer<String> onError) {
        tasks.run(() -> {
            api.sendCode(phone);
            // Returned so onSent receives the phone that was sent to.
            return phone;
        }, onSent, onError);
    }
}
