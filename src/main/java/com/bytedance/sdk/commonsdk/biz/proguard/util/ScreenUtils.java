/*
 * Reads the screen size in pixels from the context's display metrics, and detaches a view from its
 * parent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size and view helpers.
 */
public final class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void removeFromParent(View view) {
        // Only a ViewGroup parent can remove a child; a null view, or one with no parent, is left
        // alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
