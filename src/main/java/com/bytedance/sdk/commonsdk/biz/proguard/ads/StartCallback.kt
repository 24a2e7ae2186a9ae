package com.bytedance.sdk.commonsdk.biz.proguard.ads

import com.bytedance.sdk.openadsdk.TTAdSdk

/** Hands the ad SDK's start result on to the caller's callback, when there is one. */
class StartCallback(private val callback: TTAdSdk.Callback?) : TTAdSdk.Callback {

    override fun success() {
        callback?.success()
    }

    override fun fail(code: Int, msg: String?) {
        callback?.fail(code, msg)
    }
}
