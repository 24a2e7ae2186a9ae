/*
 * Keeps toast state in static fields: init stores the application and config, setStyle replaces
 * the default ToastStyle, and show reads these on each call. Until init has supplied an
 * application, show only logs in debug mode and returns without a toast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.config.ToastConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.config.ToastStyle;

/**
 * Toasts from anywhere, once {@link #init} has run; in debug mode each text is also logged.
 */
public final class ToastUtils {

    private static Application application;
    private static ToastConfig config;
    private static ToastStyle style = new ToastStyle();
    private static boolean debugMode;

    public static void init(Application application, ToastConfig config) {
        ToastUtils.application = application;
        ToastUtils.config = config;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setStyle(ToastStyle toastStyle) {
        style = toastStyle;
    }

    public static void show(CharSequence text) {
        // The log comes before the application check, so debug output appears even before init.
        if (debugMode) {
            Log.d("ToastUtils", String.valueOf(text));
        }
        if (application == null) {
            return;
        }
        // Once the application is set, config must be set as well, because its duration is read
        // here; gravity comes from the style with no x or y offset.
        Toast toast = Toast.makeText(application, text, config.getDuration());
        toast.setGravity(style.getGravity(), 0, 0);
        toast.show();
    }
}
