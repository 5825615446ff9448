package com.pelriRo.features.authentication.domain;

import java.io.IOException;

/** The sign-in server; a login returns the user's id, a refusal throws with its message. */
public interface AuthApi {
    /**
     * Returns the user's id.
     */
    String login(String account, String password) throws IOException;

    /**
     * Returns nothing; success means the SMS was requested.
     */
    void sendCode(String phone) throws IOException;

    String loginWithCode(String phone, String code) throws IOException;
}
