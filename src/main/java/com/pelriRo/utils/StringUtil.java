package com.pelriRo.utils;

import java.util.Locale;

public final class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Shortens a count: 999 stays, 1234 gives "1.2K", 1234567 gives "1.2M".
     */
    public static String formatCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        return count < 1000000
                ? String.format(Locale.US, "%.1fK", count / 1000.0)
                : String.format(Locale.US, "%.1fM", count / 1000000.0);
    }
}
