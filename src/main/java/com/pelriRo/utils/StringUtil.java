package com.pelriRo.utils;

import java.text.NumberFormat;

public final class StringUtil {

    /**
     * null counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * The count with the locale's grouping, such as 15,230.
     */
    public static String formatCount(long count) {
        return NumberFormat.getIntegerInstance().format(count);
    }
}
