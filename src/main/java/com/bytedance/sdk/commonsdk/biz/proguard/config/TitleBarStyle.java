/*
 * Gives the title bar library a white background, a black title and a fixed height.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.ITitleBarStyle;

/**
 * The app's title bar: white, black title, a text back button.
 */
public class TitleBarStyle implements ITitleBarStyle {

    @Override
    public Drawable getTitleBarBackground(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public Drawable getBackButtonDrawable(Context context) {
        // null leaves the back button without an icon.
        return null;
    }

    @Override
    public int getTitleColor(Context context) {
        return Color.BLACK;
    }

    @Override
    public int getTitleBarHeight(Context context) {
        // 48 dp in pixels, truncated: density 1.5 gives 72, and density 3 gives 144.
        return (int) (48 * context.getResources().getDisplayMetrics().density);
    }
}
