/* Stand-in for Umeng push (PushAgent): registration succeeds on the main looper with a device token
 * made once per run. */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public final class PushAgent {
    private static PushAgent instance;
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        // Always succeeds with a token made in this process; Umeng gets the token from its push
        // service and may call onFailure.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
    }

    public void setResourcePackageName(String packageName) {
        Log.i("PushAgent", "resource package " + packageName);
    }

    public void onAppStart() {
        Log.i("PushAgent", "app start, device token " + deviceToken);
    }
}
