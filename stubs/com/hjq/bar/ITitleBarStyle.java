package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the TitleBar library's style contract: how a title bar looks by default.
 */
public interface ITitleBarStyle {

    Drawable getTitleBarBackground(Context context);

    Drawable getBackButtonDrawable(Context context);

    int getTitleColor(Context context);

    int getTitleBarHeight(Context context);
}
