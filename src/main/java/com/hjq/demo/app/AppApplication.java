package com.hjq.demo.app;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ch.DaoMaster;
import com.bytedance.sdk.commonsdk.biz.proguard.ch.DaoSession;
import com.bytedance.sdk.commonsdk.biz.proguard.ge.a;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.ActivityManager;
import com.tencent.mmkv.MMKV;

/**
 * The app: its key/value store, local database, open-activity list and the saved login token.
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
            a.f().b("token", token);
        }
    }

    public DaoSession getSession() {
        return session;
    }
}
