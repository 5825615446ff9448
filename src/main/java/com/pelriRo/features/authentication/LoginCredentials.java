package com.pelriRo.features.authentication;

/**
 * What the form holds at login: account and password, or phone and code.
 */
public final class LoginCredentials {
    public final CharSequence phoneOrAccount;
    public final CharSequence passwordOrCode;

    /**
     * Held as given; the fragment turns both values into strings when it logs in.
     */
    public LoginCredentials(CharSequence phoneOrAccount, CharSequence passwordOrCode) {
        this.phoneOrAccount = phoneOrAccount;
        this.passwordOrCode = passwordOrCode;
    }
}
