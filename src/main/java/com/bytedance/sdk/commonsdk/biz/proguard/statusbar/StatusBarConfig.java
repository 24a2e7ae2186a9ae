/*
 * Collects status bar settings through chained setters and applies them to the activity's window
 * only when init runs. Setters called after init change nothing until init is called again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.statusbar;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * A screen's status bar: hidden, or in a colour. {@link #init()} applies it.
 */
public class StatusBarConfig {

    private final Activity activity;
    private StatusBarFlag flag;
    private int colorRes;

    public StatusBarConfig(Activity activity) {
        this.activity = activity;
    }

    public StatusBarConfig hideBar(StatusBarFlag flag) {
        this.flag = flag;
        return this;
    }

    public StatusBarConfig barColor(@ColorRes int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public void init() {
        // Only FLAG_HIDE_BAR makes the window fullscreen; a null flag, when hideBar was never
        // called, leaves the bar shown.
        if (flag == StatusBarFlag.FLAG_HIDE_BAR) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Zero means no colour was set, so with barColor(0) the window keeps its current status
        // bar colour.
        if (colorRes != 0) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
