/*
 * Animates numeric fields of a target object over time and writes each computed value through a
 * TweenTarget made for that target. The setters configure duration, delay, easing, repeat,
 * ping-pong and the from and to maps, and each returns the same instance so calls can be chained.
 * play marks the tween running and asks its Timeline for a frame; the timeline then drives
 * progress by calling update with elapsed milliseconds. Progress is reported through a private
 * EventBus as start, restart, update, pingpong, repeat, stop and end events. When a tween ends,
 * any chained tween is attached to the same timeline and played.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tween

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.EventBus
import com.bytedance.sdk.commonsdk.biz.proguard.tweentarget.TweenTarget
import com.bytedance.sdk.commonsdk.biz.proguard.tweentarget.TweenTargetFactory

/**
 * 补间动画
 */
class Tween(target: Any, manager: Timeline? = null) {

    // 目标
    var target: Any = target
    /**
     * The handle is created once from the constructor argument; assigning a new target later does
     * not replace it.
     */
    var animationHandle: TweenTarget = TweenTargetFactory.create(target)

    // 动画时间线
    @JvmField
    var timeline: Timeline? = null

    // 常用的变量
    private var durationMs: Long = 0
    @JvmField
    var running: Boolean = false
    @JvmField
    var ended: Boolean = false
    @JvmField
    var expire: Boolean = false
    private var repeatCount: Int = 0
    private var infiniteRepeat: Boolean = false
    private var delayMs: Long = 0
    private var pingPong: Boolean = false
    private var started: Boolean = false
    private var restarting: Boolean = false
    /**
     * Milliseconds counted toward the delay. Once this reaches delayMs it stops growing until
     * rewind or reset.
     */
    private var elapsed: Double = 0.0
    /**
     * Milliseconds into the current forward or backward leg, kept between 0 and the leg length.
     */
    private var elapsedInSegment: Double = 0.0
    private var repeatIndex: Int = 0
    /**
     * True during the backward leg of a ping-pong, while fromValues and toValues hold swapped
     * maps.
     */
    private var reversed: Boolean = false

    private var chained: Tween? = null

    private var updateDeltaOffsetFun: ((deltaMS: Double) -> Double)? = null

    private val eventBus = EventBus()
    private var easing: (d: Double) -> Double = Easings.linear()

    private var fromValues: MutableMap<String, Number> = mutableMapOf()
    private var toValues: MutableMap<String, Number> = mutableMapOf()

    /**
     * Attaching happens before reset, and reset leaves the timeline alone, so a manager passed
     * here stays set.
     */
    init {
        if (manager != null) {
            this.attach(manager)
        }
        this.reset()
    }

    private fun putValue(fieldName: String, value: Double) {
        animationHandle.putValue(fieldName, value)
    }

    /**
     * Each key in the to map that has no from entry gets one from the target handle, so
     * interpolate can read from[key] for every to key. Existing from entries are kept.
     */
    private fun initMissingValues(to: MutableMap<String, Number>, from: MutableMap<String, Number>, target: Any) {
        to.forEach {(key, value) ->
            if (from[key] == null) {
                from.put(key, this.createNumber(key, value.toDouble()))
            }
        }
    }

    private fun interpolate(
        to: Map<String, Number>, from: Map<String, Number>,
        target: Any, time: Long, elapsed: Double, easing: (d: Double) -> Double
    ) {
        // 根据经过的时间执行更新
        to.forEach {(key, value) ->
            val fromDoubleValue = from[key]!!.toDouble()
            val toDoubleValue = to[key]!!.toDouble()
            // The eased fraction scales the distance. For example, from 0 to 100 with time 400,
            // elapsed 100 and linear easing gives 0 + 100 × 0.25 = 25.
            val delta = toDoubleValue - from[key]!!.toDouble()

            // 根据经历时间推算目标数据
            val value = fromDoubleValue + delta * easing(elapsed / time)
            this.putValue(key, value)
        }
    }


    /**
     * 附加到时间线
     * @param manager
     */
    private fun attach(manager: Timeline?): Tween {
        this.timeline = manager
        manager?.addTween(this)
        return this
    }

    /**
     * 按时间执行当前补间
     * @param time
     */
    private fun applyAt(time: Long) {
        // The leg length is passed as time, so elapsedInSegment / time is the fraction of the leg
        // done, which easing turns into the progress factor.
        this.interpolate(
            this.toValues,
            this.fromValues,
            this.target,
            time,
            this.elapsedInSegment,
            this.easing)
    }

    /**
     * 是否为延迟执行
     * @return
     */
    private fun isInDelay(): Boolean {
        // A delay is handled by this path only when there is no duration. update then counts the
        // delay and calls start, which finishes the tween in one step.
        return this.durationMs <= 0 && this.delayMs > 0 && this.running
    }

    /**
     * 是否为执行
     * @return
     */
    private fun isRunning(): Boolean {
        return this.durationMs != 0L && this.running
    }

    private fun getEventBus(): EventBus {
        return this.eventBus
    }

    private fun createNumber(fieldName: String, toValue: Double): Number {
        return animationHandle.numberFor(fieldName, toValue)
    }

    /**
     * 初始化执行数据
     */
    private fun initValues() {
        if (this.started) {
            return
        }

        this.initMissingValues(this.toValues, this.fromValues, this.target)
    }

    /**
     * 开始执行动画
     */
    fun start() {
        // Finishes the tween at once instead of animating. It emits start, or restart after play
        // on an already started tween, then an update with 0, marks the tween ended and not
        // running, and emits end. Without ping-pong it first writes the values at fraction 1.0
        // (1.0 over time 1) and plays any chained tween; with ping-pong no values are written.
        if (!this.started) {
            // 初始化数据
            this.initValues()
            this.started = true
            this.getEventBus().emit("start")
        } else if (this.restarting) {
            this.getEventBus().emit("restart")
        }

        this.restarting = false
        this.getEventBus().emit("update", 0)
        if (this.pingPong) {
            this.getEventBus().emit("pingpong")
            this.getEventBus().emit("update", 0)
        }

        this.ended = true
        this.running = false
        if (!this.pingPong) {
            this.elapsedInSegment = 1.0
            this.applyAt(1)
            val chained = this.chained
            val timeline = this.timeline
            if (chained != null && timeline != null) {
                chained.attach(timeline)
                chained.play()
            }
        }
        this.getEventBus().emit("end")
    }

    /**
     * 设置是否过期
     * @param expire
     * @return
     */
    fun setExpire(expire: Boolean): Tween {
        this.expire = expire
        return this
    }

    /**
     * 设置过度方程
     * @param updateDeltaOffsetFun
     * @return
     */
    fun setUpdateDeltaOffsetFun(updateDeltaOffsetFun: (deltaMS: Double) -> Double): Tween {
        this.updateDeltaOffsetFun = updateDeltaOffsetFun
        return this
    }

    /**
     * 播放
     */
    fun play(): Tween {
        // Calling play on a running tween has no effect and does not request another frame.
        if (this.running) {
            return this
        }

        this.running = true
        // Makes the next start path emit restart rather than start when the tween has already
        // started once.
        this.restarting = true
        // With neither delay nor duration there is nothing to step through, so the tween completes
        // inside this call.
        if (this.delayMs <= 0 && this.durationMs <= 0) {
            this.start()
        }

        this.timeline?.requestFrame()
        return this
    }

    /**
     * 暂停
     * emits "stop"
     * @return
     */
    fun pause(): Tween {
        if (!this.running) {
            return this
        }

        this.running = false
        // The stop event fires only when a running tween is paused.
        this.getEventBus().emit("stop")
        return this
    }

    /**
     * 设置动画执行时间
     * @param time
     * @return
     */
    fun setDuration(time: Long): Tween {
        this.durationMs = time
        return this
    }

    /**
     * 设置执行的起始数据
     * @param data
     * @return
     */
    fun setFromValues(data: MutableMap<String, Number>): Tween {
        // The map is stored by reference, so initMissingValues, reset and the ping-pong swaps act
        // on the caller's map object.
        this.fromValues = data
        return this
    }

    /**
     * 设置结束后接着播放的补间
     */
    fun chain(tween: Tween): Tween {
        this.chained = tween
        return this
    }

    /**
     * 重置当前实例
     */
    fun reset(): Tween {
        // Returns every setting and progress field to its default and empties both value maps; the
        // timeline, target handle and listeners are kept.
        this.durationMs = 0
        this.running = false
        this.easing = Easings.linear()
        this.expire = false
        this.repeatCount = 0
        this.infiniteRepeat = false
        this.delayMs = 0
        this.pingPong = false
        this.started = false
        this.ended = false
        this.fromValues.clear()
        this.toValues.clear()
        this.elapsed = 0.0
        this.elapsedInSegment = 0.0
        this.repeatIndex = 0
        this.reversed = false
        this.chained = null
        return this
    }

    /**
     * 设置补间延迟执行
     * @param delay milliseconds ms
     * @return
     */
    fun setDelay(delay: Long): Tween {
        this.delayMs = delay
        return this
    }

    /**
     * 设置动画方式
     * @param easingProperty
     * @return
     */
    fun setEasing(easingProperty: (d: Double) -> Double): Tween {
        this.easing = easingProperty
        return this
    }

    /**
     * 设置目标数值
     * @param data
     * @return
     */
    fun setToValues(data: MutableMap<String, Number>): Tween {
        this.toValues = data
        return this
    }

    /**
     * 判断当前补间是否活跃
     * @return boolean
     */
    fun isActive(): Boolean {
        // Timeline.isPaused() is checked on the class, so pausing there makes every tween report
        // inactive. A tween that has never been played counts as active until it ends.
        if (Timeline.isPaused()) {
            return false
        }

        return !this.ended
    }

    fun removeEvent(eventName: String): Tween {
        this.getEventBus().clearEvent(eventName)
        return this
    }

    fun removeListener(eventName: String, listener: (List<Any>) -> Unit): Tween {
        this.getEventBus().removeListener(eventName, listener)
        return this
    }

    fun clearListeners(): Tween {
        this.getEventBus().clearAll()
        return this
    }

    /**
     * 添加监听
     * @param eventName
     * @param listener
     */
    fun addListener(eventName: String, listener: (List<Any>) -> Unit): Tween {
        this.getEventBus().addListener(eventName, listener)
        return this
    }

    /**
     * 添加一次性的监听
     * @param eventName
     * @param listener
     */
    fun addOneTimeListener(eventName: String, listener: (List<Any>) -> Unit): Tween {
        this.getEventBus().addOneTimeListener(eventName, listener)
        return this
    }

    /**
     * 补间动画更新回调
     * @param _deltaMS
     */
    fun update(_deltaMS: Double) {
        // 判断当前是否延迟执行
        if (this.isInDelay()) {
            // The time of the frame that crosses the delay is not carried into the animation;
            // start runs on the next frame that finds the delay has passed.
            if (this.delayMs > this.elapsed) {
                this.elapsed += _deltaMS
                return
            } else {
                this.start()
                return
            }
        }

        // 如果未在运行中，则退出
        if (!this.isRunning()) {
            // Paused and ended tweens return here, and so do zero-duration ones.
            return
        }

        var deltaMS: Double = _deltaMS
        val updateDeltaOffsetFun = this.updateDeltaOffsetFun
        if (updateDeltaOffsetFun != null) {
            // The offset function's result is added to the frame delta rather than replacing it,
            // so returning 0 leaves the delta unchanged. The offset also counts toward the delay
            // below.
            deltaMS += updateDeltaOffsetFun(deltaMS)
        }

        // 检测是否延迟结束
        if (this.delayMs > this.elapsed) {
            // As above, the time of the frame that crosses the delay goes to the delay only, and
            // the animation begins on the following frame.
            this.elapsed += deltaMS
            return
        }

        if (!this.started) {
            // 初始化数据
            this.initValues()
            this.started = true
            this.getEventBus().emit("start")
        } else if (this.restarting) {
            this.getEventBus().emit("restart")
        }

        this.restarting = false

        var realDuration: Long = this.durationMs
        if (this.pingPong) {
            // Each ping-pong leg gets half the duration by integer division, so 1001 ms gives two
            // 500 ms legs.
            realDuration /= 2
        }

        // Once a leg reaches its full length nothing more happens here until a reversal or a
        // repeat resets elapsedInSegment.
        if (realDuration > this.elapsedInSegment) {
            var value = this.elapsedInSegment + deltaMS
            val completed = (value >= realDuration)

            // Clamping makes easing receive exactly 1.0 on the last frame of the leg, however
            // large the delta was.
            value = if (completed) realDuration.toDouble() else value
            this.elapsedInSegment = value

            this.applyAt(realDuration)

            var elapsed = this.elapsedInSegment
            if (this.reversed) {
                // The reported time spans the whole ping-pong. With a 1000 ms duration, 200 ms
                // into the backward leg reports 500 + 200 = 700.
                elapsed = realDuration + this.elapsedInSegment
            }

            this.getEventBus().emit("update", elapsed)

            if (completed) {
                // After the forward leg, swapping from and to makes the next leg interpolate back
                // toward the start values.
                if (this.pingPong && !this.reversed) {
                    this.reversed = true

                    val temp: MutableMap<String, Number> = this.fromValues

                    this.fromValues = this.toValues
                    this.toValues = temp

                    this.getEventBus().emit("pingpong")

                    // 反转后 设置执行位置为0
                    this.elapsedInSegment = 0.0
                } else {
                    // The tween ends once repeatIndex reaches repeatCount. setRepeat(2) gives
                    // repeat events after the first and second runs and the end after the third. A
                    // negative count never ends here.
                    if (!this.infiniteRepeat && this.repeatCount <= this.repeatIndex) {
                        // 执行下一条补间
                        this.ended = true
                        this.running = false
                        this.elapsedInSegment = 0.0
                        this.reversed = false

                        // At this point a ping-pong tween has just finished its backward leg with
                        // swapped maps, so swapping again restores the original from and to.
                        if (this.pingPong) {
                            val temp: MutableMap<String, Number> = this.fromValues
                            this.fromValues = this.toValues
                            this.toValues = temp
                        }

                        this.getEventBus().emit("end")

                        // 开启下一个播放
                        val chained = this.chained
                        val timeline = this.timeline
                        if (chained != null && timeline != null) {
                            // The chained tween is started only when this tween has a timeline to
                            // attach it to.
                            chained.attach(timeline)
                            chained.play()
                        }
                    } else {
                        this.repeatIndex++
                        this.getEventBus().emit("repeat", this.repeatIndex)

                        // Each repeat begins at the start of the segment. A ping-pong repeat also
                        // swaps the maps back, so the next forward leg runs in the original
                        // direction.
                        this.elapsedInSegment = 0.0
                        if (this.pingPong && this.reversed) {
                            val temp: MutableMap<String, Number> = this.fromValues
                            this.fromValues = this.toValues
                            this.toValues = temp
                            this.reversed = false
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置当前补间执行
     * @param pingPong
     * @return
     */
    fun setPingPong(pingPong: Boolean): Tween {
        this.pingPong = pingPong
        return this
    }

    /**
     * 停止当前补间，并从时间线中删除（释放）
     * @return
     */
    fun cancel(): Tween {
        // A tween never attached to a timeline is left as it is, including its listeners and
        // handle.
        if (this.timeline == null) {
            return this
        }

        this.pause()
        this.timeline?.removeTween(this)
        // The target handle is released and the listeners are cleared only after the tween has
        // been removed from the timeline.
        this.animationHandle.release()
        this.clearListeners()
        return this
    }

    /**
     * 设置当前补间动画的重复执行
     * @param repeat
     * @return
     */
    fun setRepeat(repeat: Int): Tween {
        // Any negative count means endless repetition, and 0 plays the tween once.
        this.infiniteRepeat = repeat < 0
        this.repeatCount = repeat
        return this
    }

    /**
     * 重置补间
     * @return
     */
    fun rewind(): Tween {
        // Resets progress so the next run counts delay and duration from zero and emits start
        // again. It also restores the original map order if the tween stopped mid backward leg.
        // running is left as it is, so an ended tween still needs play.
        this.elapsedInSegment = 0.0
        this.repeatIndex = 0
        this.elapsed = 0.0
        this.started = false
        this.ended = false
        if (this.pingPong && this.reversed) {
            val temp: MutableMap<String, Number> = this.fromValues
            this.fromValues = this.toValues
            this.toValues = temp
            this.reversed = false
        }
        return this
    }
}
