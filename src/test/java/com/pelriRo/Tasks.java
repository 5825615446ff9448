package com.pelriRo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class Tasks {

    /** Lets the app's background calls, and what they hand to the main thread, run out. */
    public static void settle() throws InterruptedException {
        // Twenty rounds, because a result can queue another call, as each download chunk does.
        for (int i = 0; i < 20; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // The single background thread runs this only after everything queued before it.
            App.from(RuntimeEnvironment.getApplication()).tasks.execute(done::countDown);
            // Waits at most 5 seconds per round, then runs whatever reached the main thread.
            done.await(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
