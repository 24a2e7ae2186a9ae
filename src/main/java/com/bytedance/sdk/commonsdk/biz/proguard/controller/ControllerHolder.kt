package com.bytedance.sdk.commonsdk.biz.proguard.controller

import com.bytedance.sdk.openadsdk.TTCustomController

/** The ad SDK's privacy switches: the SDK's defaults. */
object ControllerHolder {

    fun customController(): TTCustomController = object : TTCustomController() {}
}
