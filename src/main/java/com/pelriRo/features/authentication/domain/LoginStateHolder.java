/*
 * Keeps the last logged-in account and phone in the "login" preferences, and the password in a
 * field only.
 */
package com.pelriRo.features.authentication.domain;

import android.content.SharedPreferences;

/** Remembers the last account and phone that logged in; the password only while the app runs. */
public final class LoginStateHolder {
    private final SharedPreferences prefs;
    /**
     * Never written to prefs, so it is null after a process restart until the next
     * rememberAccount.
     */
    private String password;

    public LoginStateHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Null when no account has been saved yet.
     */
    public String getAccount() {
        return prefs.getString("account", null);
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return prefs.getString("phone", null);
    }

    /**
     * apply updates the in-memory prefs at once and writes to disk later, so getAccount sees the
     * new value immediately.
     */
    public void rememberAccount(String account, String password) {
        this.password = password;
        prefs.edit().putString("account", account).apply();
    }

    public void rememberPhone(String phone) {
        prefs.edit().putString("phone", phone).apply();
    }
}
