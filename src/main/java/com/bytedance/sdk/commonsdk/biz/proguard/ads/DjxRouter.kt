package com.bytedance.sdk.commonsdk.biz.proguard.ads

import com.bytedance.sdk.djx.IDJXRouter

/** The short-drama SDK's router; the SDK asks it for nothing the app handles. */
class DjxRouter : IDJXRouter
