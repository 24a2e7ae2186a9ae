/*
 * A FrameLayout that lays a single, lazily made, full-size hint view over its content, with
 * optional tap-to-retry.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * Wraps a screen's content and shows a hint over it: loading, empty, or an error that a tap
 * retries.
 */
public class StatusLayout extends FrameLayout {

    private TextView hintView;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(@StringRes int hint, OnRetryListener listener) {
        // The hint view is made on the first show and reused after that.
        if (hintView == null) {
            hintView = new TextView(getContext());
            hintView.setGravity(Gravity.CENTER);
            hintView.setBackgroundColor(Color.WHITE);
            hintView.setTextColor(Color.DKGRAY);
            addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        hintView.setText(hint);
        // setOnClickListener makes the view clickable even when given null, so the next line is
        // what leaves it unclickable when there is no listener.
        hintView.setOnClickListener(listener == null ? null : view -> listener.onRetry(this));
        hintView.setClickable(listener != null);
        // Keeps the hint above any children added after it was created.
        hintView.bringToFront();
        hintView.setVisibility(VISIBLE);
    }

    public void hide() {
        // Before any show there is nothing to hide.
        if (hintView != null) {
            hintView.setVisibility(GONE);
        }
    }

    public interface OnRetryListener {

        void onRetry(StatusLayout layout);
    }
}
