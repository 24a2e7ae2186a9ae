/* Stand-in for the Pangle ad SDK's ad manager (TTAdManager): creates ad loaders. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in reads no device data, so there is no permission to ask for. */
    public void requestPermissionIfNecessary(Context context) {
        Log.i(TTAdSdk.TAG, "requestPermissionIfNecessary: nothing to request");
    }
}
