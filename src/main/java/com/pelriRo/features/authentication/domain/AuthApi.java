package com.pelriRo.features.authentication.domain;

import java.io.IOException;

/**
 * The sign-in server; a refusal throws with the server's message.
 */
public interface AuthApi {
    /**
     * Returns the user's id.
     */
    String login(String account, String password) throws IOException;

    void sendCode(String phone) throws IOException;

    /**
     * Returns the user's id.
     */
    String loginWithCode(String phone, String code) throws IOException;
}
