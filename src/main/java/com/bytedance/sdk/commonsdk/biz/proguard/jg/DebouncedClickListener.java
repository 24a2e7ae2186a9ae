/*
 * Click listener that passes a click on to onSafeClick only when more than intervalMillis has gone
 * by since the last click it passed on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jg;

import android.view.View;

/**
 * 防抖动点击
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private int intervalMillis = 1000;// 点击锁时长，默认1s
    private long lastClickTime = 0;

    public DebouncedClickListener() {
    }

    public DebouncedClickListener(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long curTime = System.currentTimeMillis();
        // The comparison is strictly greater: with 1000 ms, clicks at t=0 and t=1000 pass only the
        // first. Only clicks that pass update lastClickTime, so rapid taps inside the window do
        // not extend the lock. Because lastClickTime starts at 0, the very first click passes,
        // since epoch milliseconds far exceed any int interval.
        if (curTime - lastClickTime > intervalMillis)
        {
            lastClickTime = curTime;
            onSafeClick(v);
        }
    }

    /**
     * 安全的点击方法
     */
    public abstract void onSafeClick(View v);
}
