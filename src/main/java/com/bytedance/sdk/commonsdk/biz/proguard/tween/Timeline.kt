/*
 * Steps tweens on the handler's thread. addTween only registers a tween; requestFrame must be
 * called to start the loop, and it posts onFrame 16 ms later. Each frame updates every active,
 * unexpired tween by the elapsed time and drops ended or expired ones. It asks for another frame
 * while any tween still runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tween

import android.os.Handler
import android.os.SystemClock

/**
 * 时间线：在 [handler] 的线程上按帧（约 16 ms）推进其中的补间，移除已结束或过期的补间。
 */
class Timeline(private val handler: Handler) {

    private val tweens = mutableListOf<Tween>()
    private var frameRequested = false
    private var lastFrameMs = 0L
    private val frame = Runnable { onFrame() }

    fun addTween(tween: Tween) {
        if (!tweens.contains(tween)) {
            tweens.add(tween)
        }
    }

    fun removeTween(tween: Tween) {
        tweens.remove(tween)
    }

    /** 请求下一帧；已请求时不重复 */
    fun requestFrame() {
        if (frameRequested) {
            return
        }
        frameRequested = true
        lastFrameMs = SystemClock.uptimeMillis()
        handler.postDelayed(frame, FRAME_MS)
    }

    private fun onFrame() {
        // The flag is cleared before the updates, so a tween listener that calls requestFrame
        // posts the next frame, and the call at the end then returns early.
        frameRequested = false
        // The delta runs from the request to now, for example 18.0 when the frame runs 2 ms late.
        val deltaMs = (SystemClock.uptimeMillis() - lastFrameMs).toDouble()
        // 复制一份：补间的监听可能在更新时增删补间
        for (tween in tweens.toList()) {
            if (tween.isActive() && !tween.expire) {
                tween.update(deltaMs)
            }
            if (tween.ended || tween.expire) {
                tweens.remove(tween)
            }
        }
        if (tweens.any { it.running }) {
            requestFrame()
        }
    }

    companion object {
        private const val FRAME_MS = 16L

        /** 全局暂停：暂停时所有补间都不活跃，也不推进 */
        @JvmStatic
        var paused = false

        @JvmStatic
        fun isPaused(): Boolean = paused
    }
}
