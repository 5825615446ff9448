package com.pelriRo.tracking;

import android.util.Log;

/**
 * Records what the user does with a movie or an actor in the log.
 */
public final class EventTracker {

    /**
     * The message is the event and id joined by a space; tests compare it exactly.
     */
    public void track(String event, int id) {
        Log.i("EventTracker", event + " " + id);
    }
}
