package com.hjq.demo.app;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ch.DaoMaster;
import com.bytedance.sdk.commonsdk.biz.proguard.ch.DaoSession;
import com.bytedance.sdk.commonsdk.biz.proguard.ge.HttpConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.ActivityManager;
import com.hjq.demo.ui.activity.SplashActivity;
import com.tencent.mmkv.MMKV;

/**
 * The app: its key/value store, local database, open-activity list, the saved login token, and
 * the SDKs once the user has agreed to the privacy policy.
 */
public class AppApplication extends Application {

    public static AppApplication instance;

    private DaoSession session;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        ActionManager.init(this);
        session = DaoMaster.newDevSession(this, "reward.db");
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
        String token = (String) PreferenceUtils.get(this, "nymaite_token", "");
        if (!TextUtils.isEmpty(token)) {
            HttpConfig.getInstance().addHeader("token", token);
        }
        // Once the user has agreed to the privacy policy, the SDKs start with the app, not only
        // from the consent dialog.
        if ((boolean) PreferenceUtils.get(this, "privacy", false)) {
            SplashActivity.startSdks(this, null);
        }
    }

    public DaoSession getSession() {
        return session;
    }
}
