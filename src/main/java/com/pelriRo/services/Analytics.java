package com.pelriRo.services;

import android.util.Log;

/**
 * Records app events in the log.
 */
public final class Analytics {

    /**
     * Logs "login " plus the method; tests compare this exact text.
     */
    public void logLogin(String method) {
        Log.i("Analytics", "login " + method);
    }
}
