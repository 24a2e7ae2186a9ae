/*
 * Tracks running view animations in a map keyed by context and then by view, and keeps at most one
 * action per view. startViewAction cancels any earlier action on the view, records the new one,
 * attaches an "end" listener that removes the view and then any empty context entry, and starts
 * it. ActionManager must be initialized first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action

import android.app.Activity
import android.content.Context
import android.view.View
import com.bytedance.sdk.commonsdk.biz.proguard.tween.TweenSettings

/*
 * 描述：为每个 Activity(Context)管理视图动画.
 */
object ViewActionManager {

    private val viewActions = mutableMapOf<Context, MutableMap<View, ViewAction>>()

    fun hasActivityActions(activity: Activity): Boolean {
        // Reports false whenever tweening is disabled, even if actions are still recorded.
        return !(TweenSettings.instance.isDisabled) && viewActions[activity] != null
    }

    fun hasViewAction(view: View): Boolean {
        return viewActions[view.context]?.get(view) != null
    }

    fun startViewAction(view: View, action: () -> Action) {
        // 请先调用 ActionManager.init(application),否则无法开始执行动画！
        if (!ActionManager.instance.isInitialized) {
            throw Error("请先调用  ActionManager.init(application),否则无法开始执行动画！")
        }
        // 当前view无法添加动画
        if (view.context == null) {
            throw Error("当前 ${view.javaClass.name} 的 context 为空！无法执行动画！")
        }
        // 取消当前正在执行的视图的动画
        cancelViewAction(view)
        ViewAction(view, action).also {
            // A linked map keeps start order, so cancelActivityActions cancels actions in the
            // order they began.
            val map = viewActions.getOrPut(view.context) { linkedMapOf() }
            map[view] = it
            // The callback holds this inner map, not a fresh lookup by context.
            it.addListener("end", ViewRemovalCallback(map, view))
        }.start()
    }

    /**
     * 用于动画结束后清理记录
     */
    private class ViewRemovalCallback(
        private val map: MutableMap<View, ViewAction>,
        private val view: View
    ) : (List<Any?>) -> Unit {
        override fun invoke(it: List<Any?>) {
            map.remove(view)
            if (map.isEmpty()) {
                viewActions.remove(view.context)
            }
        }
    }


    /**
     * 用于 [Activity] 销毁后的清理
     */
    fun cancelActivityActions(activity: Activity) {
        viewActions[activity]?.forEach { it.value.cancel() }
        viewActions[activity]?.clear()
        viewActions.remove(activity)
    }

    fun cancelViewAction(view: View) {
        // Does nothing if the view's context has no map; otherwise it cancels the action, removes
        // the view, and drops the context entry once its map is empty.
        viewActions[view.context]?.also {
            val action = it[view]
            action?.cancel()
        }?.also {
            it.remove(view)
        }?.takeIf { it.isEmpty() }?.also { viewActions.remove(view.context) }
    }

}
