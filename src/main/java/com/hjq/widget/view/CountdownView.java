/*
 * A text view that, on start, saves its text and disables itself, then rewrites its label once a
 * second by posting itself again. When the count reaches zero it restores the text and enables
 * itself.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.demo.R;

/**
 * The "send code" button: once started it counts down a minute, disabled, then shows its text
 * again.
 */
public final class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECONDS = 60;

    private CharSequence text;
    private int seconds;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        text = getText();
        setEnabled(false);
        seconds = TOTAL_SECONDS;
        run();
    }

    @Override
    public void run() {
        if (seconds == 0) {
            setText(text);
            setEnabled(true);
            return;
        }
        // Post-decrement shows the value before lowering it. Labels run from 60 down to 1, and the
        // text comes back on the 61st run, 60 seconds after start.
        setText(getContext().getString(R.string.account_countdown, seconds--));
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending run so nothing stays posted for a detached view.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
