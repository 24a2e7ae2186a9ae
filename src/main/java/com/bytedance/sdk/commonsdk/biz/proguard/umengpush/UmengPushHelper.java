package com.bytedance.sdk.commonsdk.biz.proguard.umengpush;

import android.app.Application;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengManager;
import com.hjq.demo.app.AppApplication;
import com.umeng.message.PushAgent;

/**
 * Umeng push set-up of the app.
 */
public final class UmengPushHelper {

    /** Before registering: notifications take their resources from the app's package. */
    public static void setup(PushAgent pushAgent) {
        pushAgent.setResourcePackageName(AppApplication.instance.getPackageName());
    }

    public static void onRegisterSuccess(Application application) {
        Log.i("UmengPush", application.getPackageName() + " registered, device token " + UmengManager.getDeviceToken());
    }
}
