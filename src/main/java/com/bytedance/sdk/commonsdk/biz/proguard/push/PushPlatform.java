/*
 * Push platforms the SDK distinguishes, with OTHER for any platform not listed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.push;

public enum PushPlatform
{
  HUAWEI,
  MEIZU,
  FCM,
  OPPO,
  VIVO,
  OTHER
}
