package com.bytedance.sdk.commonsdk.biz.proguard.config;

import android.view.Gravity;

/**
 * Where the app's toasts show: in the middle of the screen.
 */
public class ToastStyle {

    public int getGravity() {
        return Gravity.CENTER;
    }
}
