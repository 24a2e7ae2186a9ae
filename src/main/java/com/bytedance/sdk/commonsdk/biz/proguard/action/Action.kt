/*
 * Plain settings holder that ViewAction reads when it plays a step: each property is read-only
 * from outside and is changed through its own set method, so a step is filled one call at a time.
 * Child steps are kept as factories, so each run builds fresh Action objects.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action

/**
 * 动作：一个带名字的步骤（"moveTo"、"scaleBy"、"fadeIn"、"sequence"、"spawn"、"callFunc" 等），
 * 没有名字的动作只等待 [time] 毫秒。NaN 表示该属性未给出。
 */
open class Action {
    var name: String? = null
        private set
    /**
     * Milliseconds; ViewAction passes it to the tween as its duration.
     */
    var time: Long = 0
        private set
    var x = Float.NaN
        private set
    var y = Float.NaN
        private set
    var scaleX = Float.NaN
        private set
    var scaleY = Float.NaN
        private set
    var rotation = Float.NaN
        private set
    var rotationX = Float.NaN
        private set
    var rotationY = Float.NaN
        private set
    var alpha = Float.NaN
        private set
    /**
     * When null, ViewAction plays the step with linear easing.
     */
    var easing: ((Double) -> Double)? = null
        private set
    var callback: (() -> Unit)? = null
        private set

    /** "sequence" 与 "spawn" 的子动作，开始执行时才创建 */
    val actions = mutableListOf<() -> Action>()

    fun setName(name: String) { this.name = name }
    fun setTime(time: Long) { this.time = time }
    fun setX(x: Float) { this.x = x }
    fun setY(y: Float) { this.y = y }
    fun setScaleX(scaleX: Float) { this.scaleX = scaleX }
    fun setScaleY(scaleY: Float) { this.scaleY = scaleY }
    fun setRotation(rotation: Float) { this.rotation = rotation }
    fun setRotationX(rotationX: Float) { this.rotationX = rotationX }
    fun setRotationY(rotationY: Float) { this.rotationY = rotationY }
    fun setAlpha(alpha: Float) { this.alpha = alpha }
    fun setEasing(easing: ((Double) -> Double)?) { this.easing = easing }
    fun setCallback(callback: () -> Unit) { this.callback = callback }

    fun setActions(actions: List<() -> Action>) {
        this.actions.clear()
        this.actions.addAll(actions)
    }

    /**
     * Appends after any existing children, unlike setActions, which replaces them.
     */
    fun addActions(actions: List<() -> Action>) {
        this.actions.addAll(actions)
    }
}
