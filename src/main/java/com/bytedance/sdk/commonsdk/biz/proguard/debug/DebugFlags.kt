package com.bytedance.sdk.commonsdk.biz.proguard.debug

import com.bytedance.sdk.commonsdk.biz.proguard.config.AppConfig

/** Whether the SDKs run in debug mode: the app's debug setting. */
object DebugFlags {

    fun isDebug(): Boolean = AppConfig.isDebug()
}
