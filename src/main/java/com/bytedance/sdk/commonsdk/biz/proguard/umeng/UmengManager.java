/*
 * Sets up Umeng analytics, push, sharing and third-party login. init first runs preInit, which
 * sets the analytics page mode, the WeChat and QQ credentials, the file provider authority and the
 * log switch. It then runs the full UMConfigure.init, sets up the push agent and registers for
 * push, keeping the device token in a static field when registration succeeds. share2 and
 * getUserInfo first check that the target platform's app is installed. If it is not, they report a
 * NameNotFoundException to the listener, or do nothing when the listener is null.
 * onActivityResult2 passes Activity results on to UMShareAPI.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.umengpush.UmengPushHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.common.UPushNotificationChannel;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

/**
 * desc   : Umeng 登录管理类
 */
public final class UmengManager {

    public static void init(Application application, boolean debug, String channel) {
        // Applies the preInit configuration before the full UMConfigure.init call.
        preInit(application, debug, channel);
        UMConfigure.init(application, AppKeys.umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");

        UPushNotificationChannel.getDefaultMode(application);
        UPushNotificationChannel.getSilenceMode(application);
        PushAgent pushAgent = PushAgent.getInstance(application);
        UmengPushHelper.setup(pushAgent);
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String token) {
                Log.i("TAG", "deviceToken: " + token);
                // The token is set from the registration callback, so getDeviceToken returns null
                // until onSuccess has run.
                deviceToken = token;
                UmengPushHelper.onRegisterSuccess(application);
            }

            @Override
            public void onFailure(String code, String desc) {
                Log.e("TAG", "register failed! code:" + code + ",desc:" + desc);
            }
        });
    }
    private static String deviceToken = null;

    public static String getDeviceToken() {
        return deviceToken;
    }

    /**
     * 预初始化
     */
    public static void preInit(Application application, boolean debug, String channel) {
        UMConfigure.preInit(application, AppKeys.umengAppKey, channel);

        // 启动页面自动统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 微信配置
        PlatformConfig.setWeixin(AppKeys.wechatAppId, AppKeys.wechatAppSecret);
        // QQ 配置
        PlatformConfig.setQQZone(AppKeys.qqAppId, AppKeys.qqAppKey);

        // The authority is the package name plus ".provider", for example
        // "com.example.app.provider". The same string is given to both WeChat and QQ.
        String authority = application.getPackageName() + ".provider";
        PlatformConfig.setWXFileProvider(authority);
        PlatformConfig.setQQFileProvider(authority);

        // 日志开关
        UMConfigure.setLogEnabled(debug);
    }

    /**
     * 是否安装了指定平台的 APP
     */
    public static boolean isInstalled(Context context, SharePlatform platform) {
        return isPackageInstalled(context, platform.getPackageName());
    }

    private static boolean isPackageInstalled(Context context, @NonNull final String packageName) {
        try {
            // Flags 0 asks for no extra info. An uninstalled package makes this call throw
            // NameNotFoundException, which becomes a false result.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 分享
     */
    public static void share2(Activity context, SharePlatform platform, ShareAction shareAction, @Nullable UmengShare.ShareListener listener) {
        if (!isPackageInstalled(context, platform.getPackageName())) {
            if (listener == null) {
                return;
            }
            listener.onError(platform, new PackageManager.NameNotFoundException("Is not installed"));
            return;
        }
        // The platform and the listener are wrapped in a ShareCallback, which receives the share
        // result for this platform.
        shareAction.setPlatform(platform.getThirdParty())
                .setCallback(new UmengShare.ShareCallback(platform.getThirdParty(), listener))
                .share();
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(Activity context, SharePlatform platform,
                                   @Nullable UmengAuth.AuthListener listener) {
        if (!isInstalled(context, platform)) {
            if (listener == null) {
                return;
            }
            listener.onError(platform, new PackageManager.NameNotFoundException("Is not installed"));
            return;
        }
        try {
            // Clears any stored authorization for the platform before getPlatformInfo runs. The
            // calling thread then sleeps 200 ms between the two calls. If that sleep is
            // interrupted, getPlatformInfo is skipped and the listener gets no callback.
            UMShareAPI.get(context).deleteOauth(context, platform.getThirdParty(), null);
            Thread.sleep(200);
            UMShareAPI.get(context).getPlatformInfo(context, platform.getThirdParty(),
                    new UmengAuth.AuthCallback(platform.getThirdParty(), listener));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 授权回调结果
     */
    public static void onActivityResult2(Activity context, int requestCode, int resultCode, @Nullable Intent data) {
        // Call this from the Activity's onActivityResult so UMShareAPI receives the result of the
        // login or share screen.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
