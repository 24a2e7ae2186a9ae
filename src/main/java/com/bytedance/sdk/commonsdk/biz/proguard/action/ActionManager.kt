/*
 * A single shared instance holds the timeline. init must run before any ViewAction plays, because
 * reading timeline earlier throws UninitializedPropertyAccessException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action

import android.app.Application
import android.os.Handler
import com.bytedance.sdk.commonsdk.biz.proguard.tween.Timeline

/**
 * 视图动画的全局入口：[init] 在应用主线程上启动所有视图动作共用的时间线。
 */
class ActionManager private constructor() {

    var isInitialized = false
        private set

    /** 视图动作的补间都挂在这条时间线上 */
    lateinit var timeline: Timeline
        private set

    companion object {
        @JvmStatic
        val instance = ActionManager()

        @JvmStatic
        fun init(application: Application) {
            // Calling init again replaces the timeline that later tweens use.
            instance.timeline = Timeline(Handler(application.mainLooper))
            instance.isInitialized = true
        }
    }
}
