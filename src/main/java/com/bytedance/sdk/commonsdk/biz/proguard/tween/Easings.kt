/*
 * linear returns a function that maps each progress value to itself, so 0.25 gives 0.25.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tween

/** 常用缓动函数 */
object Easings {
    fun linear(): (Double) -> Double = { it }
}
