/*
 * Extension functions that give Android views and activities direct access to the animation
 * builders and ViewActionManager. wrapAsTarget and asTarget both return a ViewSequenceBuilder over
 * the view, and asHolder returns a ViewSpawnBuilder; the rest forward to the manager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.viewext

import android.app.Activity
import android.view.View
import com.bytedance.sdk.commonsdk.biz.proguard.action.Action
import com.bytedance.sdk.commonsdk.biz.proguard.action.ViewActionManager
import com.bytedance.sdk.commonsdk.biz.proguard.animation.ViewSequenceBuilder
import com.bytedance.sdk.commonsdk.biz.proguard.animation.ViewSpawnBuilder

/** 将 View 封装成动画目标 */
fun View.wrapAsTarget(): ViewSequenceBuilder {
    return ViewSequenceBuilder(this)
}

/** 动画目标属性写法 */
fun View.asTarget(): ViewSequenceBuilder {
    return wrapAsTarget()
}

/** 动画容器属性写法 */
fun View.asHolder(): ViewSpawnBuilder {
    return ViewSpawnBuilder(this)
}

/** 判断当前宿主页面是否存活且存在动画 */
fun Activity.isActivityAlive(): Boolean {
    return ViewActionManager.hasActivityActions(this)
}

/** 判断当前视图是否存活且存在动画 */
fun View.isViewAlive(): Boolean {
    return ViewActionManager.hasViewAction(this)
}

/** 在布局完成后执行动作 */
fun View.runOnLayout(action: () -> Action) {
    // The action factory is passed on unevaluated inside post, so the manager call runs later from
    // the view's message queue rather than during this call.
    post { ViewActionManager.startViewAction(this, action) }
}

/** 取消当前视图相关动画 */
fun View.clearAnimations() {
    ViewActionManager.cancelViewAction(this)
}
