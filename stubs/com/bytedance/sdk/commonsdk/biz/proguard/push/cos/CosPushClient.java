/* Stand-in for the COS push client of the vendor's push SDK, which cannot be had: registering gives a
 * registration id, made once per install and kept in its own preferences, to CosPushManager; unregistering
 * drops it from the push preferences. No messages arrive. */
package com.bytedance.sdk.commonsdk.biz.proguard.push.cos;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.push.CosPushManager;
import com.bytedance.sdk.commonsdk.biz.proguard.push.PushClient;

import java.util.UUID;

public final class CosPushClient implements PushClient {
    private final Context context;

    private CosPushClient(Context context) {
        this.context = context;
    }

    public static CosPushClient newInstance(Context context) {
        return new CosPushClient(context);
    }

    @Override
    public void register() {
        SharedPreferences preferences = context.getSharedPreferences("cos_push_client", Context.MODE_PRIVATE);
        String regId = preferences.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            preferences.edit().putString("reg_id", regId).apply();
        }
        CosPushManager.saveRegId(context, regId);
    }

    @Override
    public void unregister() {
        CosPushManager.saveRegId(context, "");
    }
}
