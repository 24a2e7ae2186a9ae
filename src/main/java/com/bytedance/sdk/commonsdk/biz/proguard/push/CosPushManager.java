/*
 * Re-registers the COS push client when the network changes, but only while a static enable flag
 * is set and at most once every five minutes. The remaining methods pass support checks, intents
 * and registration ids through to PushUtils. onNetworkChanged checks the flag, then compares
 * elapsed realtime with lastRegisterTime. If enough time has passed it calls registerCos, which
 * fetches the client from PushServiceRegistry and registers it when one exists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.push;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.bytedance.sdk.commonsdk.biz.proguard.log.PushLog;

public class CosPushManager {
    private static long lastRegisterTime;
    /**
     * Volatile so that isEnabled, which takes no lock, sees writes made by the synchronized
     * setEnabled.
     */
    private static volatile boolean enable;

    public CosPushManager() {
    }

    public static void onCosCommand(Context context, String data) {
    }
    public static void onCosMessage(Context context, String data) {
    }

    public static boolean isPushSupported(Context context) {
        return PushUtils.isSupported(context);
    }

    public static void onNetworkChanged(Context context) {
        if (isEnabled()) {
            long currentTime = SystemClock.elapsedRealtime();
            // The interval is 300000 ms, which is five minutes. For example, after a register at
            // 1,000,000, a change at 1,200,000 is skipped and one at 1,300,000 proceeds. A value
            // of 0 means the client has never registered.
            if (lastRegisterTime <= 0L || lastRegisterTime + 300000L <= currentTime) {
                lastRegisterTime = currentTime;
                registerCos(context);
            }
        }
    }

    public static void registerCos(Context context) {
        PushClient cosService = PushServiceRegistry.
                getInstance(context).getClient(PushType.ASSEMBLE_PUSH_COS);
        if (cosService != null) {
            PushLog.info("ASSEMBLE_PUSH :  register cos when network change!");
            cosService.register();
        }
    }

    public static void forwardIntent(Intent intent) {
        PushUtils.handleIntent(intent);
    }

    public static void saveRegId(Context context, String regId) {
        PushUtils.saveRegId(context, PushType.ASSEMBLE_PUSH_COS, regId);
    }

    public static synchronized void setEnabled(boolean isEnabled) {
        enable = isEnabled;
    }

    public static boolean isEnabled() {
        return enable;
    }
}
