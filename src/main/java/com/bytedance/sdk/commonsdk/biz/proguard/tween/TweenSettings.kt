/*
 * There is one shared instance, reached through instance; the private constructor prevents any
 * other.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tween

/** 补间动画的全局设置 */
class TweenSettings private constructor() {
    /** 关闭后视图动画直接跳到终点 */
    var isDisabled = false

    companion object {
        @JvmStatic
        val instance = TweenSettings()
    }
}
