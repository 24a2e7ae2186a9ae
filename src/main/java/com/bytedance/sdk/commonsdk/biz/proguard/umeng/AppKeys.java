/*
 * Compile-time constants for the build, the Umeng app key, and the WeChat and QQ login credentials
 * that UmengManager reads.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.umeng;

public final class AppKeys {

  // Build 信息
  public static final boolean debugEnabled = false;
  public static final String packageName = "com.hjq.umeng";
  public static final String buildType = "release";

  // 第三方 SDK key
  public static final String umengAppKey = "YOUR_UMENG_APP_KEY";

  // 第三方登录 key
  public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
  public static final String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
  public static final String qqAppId = "YOUR_QQ_APP_ID";
  public static final String qqAppKey = "YOUR_QQ_APP_KEY";
}
