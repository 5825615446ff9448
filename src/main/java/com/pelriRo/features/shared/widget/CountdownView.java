/*
 * Shows a per-second countdown in a disabled view, then restores its earlier text and enables it
 * again. startCountdown saves the label and starts tick, which reposts itself every 1000 ms until
 * the count reaches zero.
 */
package com.pelriRo.features.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelriRo.R;

/**
 * A text that counts down the seconds before it may be used again, disabled meanwhile.
 */
public class CountdownView extends TextView {
    public static final int SECONDS = 60;

    private final Runnable tick = this::tick;
    private CharSequence label;
    private int left;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown() {
        // The label is saved only when no countdown is running, so a restart in mid-count keeps
        // the real label rather than the countdown text.
        if (left == 0) {
            label = getText();
        }
        // One above SECONDS because tick decrements first, so the first text shows 60.
        left = SECONDS + 1;
        setEnabled(false);
        removeCallbacks(tick);
        tick();
    }

    private void tick() {
        if (--left > 0) {
            setText(getContext().getString(R.string.login_text_countdown, left));
            postDelayed(tick, 1000);
        } else {
            setText(label);
            setEnabled(true);
        }
    }
}
