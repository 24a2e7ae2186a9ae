package com.bytedance.sdk.commonsdk.biz.proguard.push;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.log.PushLog;

/**
 * COS push helpers: whether a client exists, intents forwarded to it, its saved registration id.
 */
public class PushUtils {

    public static boolean isSupported(Context context) {
        return PushServiceRegistry.getInstance(context).getClient(PushType.ASSEMBLE_PUSH_COS) != null;
    }

    public static void handleIntent(Intent intent) {
        PushLog.info("ASSEMBLE_PUSH : forwarded intent " + intent);
    }

    public static void saveRegId(Context context, PushType type, String regId) {
        PendingRecords.getInstance(context).putExtra(type.regIdKey, regId);
    }
}
