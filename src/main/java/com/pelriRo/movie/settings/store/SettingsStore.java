/*
 * Reads two boolean settings from the given SharedPreferences; each defaults to true when its key
 * is unset, as on a fresh install.
 */
package com.pelriRo.movie.settings.store;

import android.content.SharedPreferences;

/**
 * The user's settings.
 */
public final class SettingsStore {
    private final SharedPreferences prefs;

    public SettingsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isBase64ImageEnabled() {
        return prefs.getBoolean("base64_image", true);
    }

    public boolean isWifiOnly() {
        return prefs.getBoolean("wifi_only", true);
    }
}
