package com.pelriRo.features.authentication.domain;

import java.util.regex.Pattern;

public final class CodeValidator {
    /** The six digits of an SMS code. */
    private static final Pattern CODE = Pattern.compile("\\d{6}");

    /**
     * Exactly six digits; spaces or a seventh digit fail.
     */
    public boolean isValid(CharSequence code) {
        return CODE.matcher(code).matches();
    }
}
