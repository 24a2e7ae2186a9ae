package com.bytedance.sdk.commonsdk.biz.proguard.config;

import android.widget.Toast;

/**
 * How long the app's toasts stay.
 */
public class ToastConfig {

    public int getDuration() {
        return Toast.LENGTH_SHORT;
    }
}
