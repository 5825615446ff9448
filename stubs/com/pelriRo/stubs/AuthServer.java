/*
 * Stand-in for the sign-in server, in process: holds its accounts and the last code it "sent" to
 * each phone. It sends no SMS: the code goes to the log under the tag AuthServer.
 */
package com.pelriRo.stubs;

import android.util.Log;

import com.pelriRo.features.authentication.domain.AuthApi;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class AuthServer implements AuthApi {
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public AuthServer() {
        passwords.put("demo", "demo-password");
    }

    @Override
    public synchronized String login(String account, String password) throws IOException {
        if (!password.equals(passwords.get(account))) {
            throw new IOException("Wrong account or password.");
        }
        return account;
    }

    @Override
    public synchronized void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Log.i("AuthServer", "SMS to " + phone + ": " + code);
    }

    @Override
    public synchronized String loginWithCode(String phone, String code) throws IOException {
        if (!code.equals(codes.get(phone))) {
            throw new IOException("Wrong code.");
        }
        codes.remove(phone);
        return phone;
    }
}
