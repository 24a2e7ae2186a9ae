/* Stand-in for the Pangle (CSJ) ad SDK entry point with its GroMore mediation layer: init keeps the
 * config, start answers on the main looper, getAdManager hands out the ad loaders. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class TTAdSdk {
    static final String TAG = "TTAdSdk";
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        Log.i(TAG, "init appId=" + adConfig.appId + ", appName=" + adConfig.appName);
    }

    /** Succeeds once init has run; without it the callback gets fail(4000, ...). */
    public static void start(Callback callback) {
        final TTAdConfig startConfig = config;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (startConfig == null) {
                callback.fail(4000, "TTAdSdk.init has not been called");
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
