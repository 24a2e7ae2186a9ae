/*
 * Configures the ad SDK from the given site id, with mediation, a ControllerHolder custom
 * controller and DebugFlags debug mode, then initializes and starts it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads

import android.app.Application
import com.bytedance.sdk.commonsdk.biz.proguard.controller.ControllerHolder
import com.bytedance.sdk.commonsdk.biz.proguard.debug.DebugFlags
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/** 穿山甲相关配置 */
object CsjHolder {
    private const val TAG = "CsjAdHolder"

    fun init(siteId: String, application: Application, callback: TTAdSdk.Callback?) {
        val config =
            TTAdConfig.Builder().appId(siteId).appName("示例应用").useMediation(true).customController(ControllerHolder.customController())
                .titleBarTheme(1)
                .allowShowNotify(false).supportMultiProcess(true).directDownloadNetworkType().debug(DebugFlags.isDebug())
                .build()
        TTAdSdk.init(application, config)
        // Start follows init so the SDK already holds this config; the nullable callback goes in
        // wrapped by StartCallback.
        TTAdSdk.start(StartCallback(callback))
    }
}
