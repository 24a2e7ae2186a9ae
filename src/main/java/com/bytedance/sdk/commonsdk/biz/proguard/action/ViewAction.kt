/*
 * start builds the root step and passes it to run, which chooses by name how to play it. Each step
 * takes a done continuation that carries completion back up to start's "end". Playing tweens are
 * kept in tweens so cancel can stop them, and the cancelled flag keeps later steps from starting.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action

import android.view.View
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.EventBus
import com.bytedance.sdk.commonsdk.biz.proguard.tween.Easings
import com.bytedance.sdk.commonsdk.biz.proguard.tween.Tween
import com.bytedance.sdk.commonsdk.biz.proguard.tween.TweenSettings

/**
 * 视图动作：开始时才创建动作，把它变成时间线上作用于 [view] 的补间，整个动作完成后发出 "end"。
 * "sequence" 依次执行子动作，"spawn" 同时执行，子动作在该步开始时才创建；
 * "xxBy" 在当前值上增加（缩放为相乘），没有名字的动作只等待它的时间。
 */
class ViewAction(private val view: View, private val action: () -> Action) : EventBus() {

    private val tweens = mutableListOf<Tween>()
    /**
     * Never reset, so after cancel a later start does nothing.
     */
    private var cancelled = false

    fun start() {
        run(action()) {
            // A completion that arrives after cancel emits no "end".
            if (!cancelled) {
                emit("end")
            }
        }
    }

    fun cancel() {
        cancelled = true
        tweens.toList().forEach { it.cancel() }
        tweens.clear()
    }

    private fun run(action: Action, done: () -> Unit) {
        // A step reached after cancel neither plays nor calls done, so its chain stops here.
        if (cancelled) {
            return
        }
        when (action.name) {
            "sequence" -> runInTurn(action.actions.toList().iterator(), done)
            "spawn" -> {
                // The last child to finish calls done; with no children, done runs at once, since
                // no child would call it.
                var left = action.actions.size
                if (left == 0) {
                    done()
                }
                action.actions.toList().forEach { child ->
                    run(child()) {
                        if (--left == 0) {
                            done()
                        }
                    }
                }
            }
            "callFunc" -> {
                action.callback?.invoke()
                done()
            }
            else -> runTween(action, done)
        }
    }

    /**
     * For example, [a, b] plays a, then b, then calls done; an empty sequence calls done at once.
     */
    private fun runInTurn(steps: Iterator<() -> Action>, done: () -> Unit) {
        if (steps.hasNext()) {
            run(steps.next()()) { runInTurn(steps, done) }
        } else {
            done()
        }
    }

    private fun runTween(action: Action, done: () -> Unit) {
        val tween = Tween(view, ActionManager.instance.timeline)
        val by = action.name?.endsWith("By") == true
        val toValues = mutableMapOf<String, Number>()
        mapOf(
            "x" to action.x, "y" to action.y, "scaleX" to action.scaleX, "scaleY" to action.scaleY,
            "rotation" to action.rotation, "rotationX" to action.rotationX,
            "rotationY" to action.rotationY, "alpha" to action.alpha
        ).forEach { (key, value) ->
            if (!value.isNaN()) {
                val current = tween.animationHandle.numberFor(key, value.toDouble()).toDouble()
                // For "By" steps, a current x of 100 with x 10 gives 110, and a current scaleX of
                // 1.5 with scaleX 2 gives 3.0; otherwise the given value is the target.
                toValues[key] = when {
                    !by -> value
                    key.startsWith("scale") -> current * value
                    else -> current + value
                }
            }
        }
        tweens.add(tween)
        tween.setDuration(if (TweenSettings.instance.isDisabled) 0 else action.time)
            .setToValues(toValues)
            .setEasing(action.easing ?: Easings.linear())
            .addOneTimeListener("end") {
                tweens.remove(tween)
                done()
            }
            .play()
    }
}
