package com.bytedance.sdk.commonsdk.biz.proguard.ads

import com.bytedance.sdk.djx.IDJXPrivacyController

/** The short-drama SDK's privacy settings: the SDK defaults. */
class PrivacyControllerImpl : IDJXPrivacyController()
