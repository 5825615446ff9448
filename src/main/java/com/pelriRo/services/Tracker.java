package com.pelriRo.services;

import android.util.Log;

/**
 * Records in the log who uses the app.
 */
public final class Tracker {

    /**
     * Logs "user " plus the id; tests compare this exact text.
     */
    public void setUser(String id) {
        Log.i("Tracker", "user " + id);
    }
}
