package com.hjq.demo.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that counts seconds down: {@link #setTime(int, int)} gives the full span and the seconds
 * left, {@link #start()} ticks once a second until none are left. The ring shows the part left.
 */
public class CircleCountDownView extends View {

    private static final long TICK_MILLIS = 1000;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Runnable tick = this::tick;

    private int total;
    private int remaining;
    private boolean running;
    private OnCountDownListener listener;

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#55FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.parseColor("#FFC107"));
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    /** The full span and the seconds left of it. */
    public void setTime(int total, int remaining) {
        this.total = total;
        this.remaining = remaining;
        invalidate();
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        if (listener != null) {
            listener.onStart();
        }
        postDelayed(tick, TICK_MILLIS);
    }

    /** Stops ticking; {@link #resume()} goes on from the seconds left. */
    public void pause() {
        running = false;
        removeCallbacks(tick);
    }

    public void resume() {
        if (remaining > 0) {
            start();
        }
    }

    public void stop() {
        pause();
    }

    public void cancel() {
        pause();
    }

    /** Stops ticking and fills the ring again. */
    public void reset() {
        pause();
        remaining = total;
        invalidate();
    }

    private void tick() {
        if (!running) {
            return;
        }
        remaining--;
        invalidate();
        if (listener != null) {
            listener.onTick(remaining);
            listener.onUpdate(remaining);
            listener.onProgress(remaining * TICK_MILLIS);
            listener.onRestTimeChanged(remaining);
        }
        if (remaining <= 0) {
            running = false;
            if (listener != null) {
                listener.onFinish();
                listener.onFinish(total);
            }
        } else if (running) {
            postDelayed(tick, TICK_MILLIS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        if (total > 0) {
            canvas.drawArc(bounds, -90, 360f * remaining / total, false, progressPaint);
        }
    }

    /**
     * Hears the count: {@link #onTick(long)} with the seconds left after each second; the other
     * callbacks are there for listeners that want the start, the same count under their own name,
     * or the end.
     */
    public interface OnCountDownListener {

        void onTick(long currentCountDownValue);

        default void onStart() {
        }

        default void onUpdate(long currentCountDownValue) {
        }

        default void onProgress(long millisUntilFinished) {
        }

        default void onRestTimeChanged(long rest) {
        }

        default void onFinish() {
        }

        default void onFinish(long totalCountDownValue) {
        }
    }
}
