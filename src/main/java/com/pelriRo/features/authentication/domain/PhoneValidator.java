/*
 * Checks a phone number's shape before a code is sent.
 */
package com.pelriRo.features.authentication.domain;

import java.util.regex.Pattern;

public final class PhoneValidator {
    /** 7 to 15 digits, with an optional leading +. */
    private static final Pattern PHONE = Pattern.compile("\\+?\\d{7,15}");

    public boolean isValid(CharSequence phone) {
        // Null gives false; "+1234567" passes and "12345" fails.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
