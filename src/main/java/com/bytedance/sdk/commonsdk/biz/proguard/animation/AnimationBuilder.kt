/*
 * Collects animation steps as an ordered list of action factories through a fluent API, and lets
 * subclasses decide how the steps are combined. Each step method appends a factory, either from
 * ActionBuilder or as a closure around CommonUtils.createAction, and returns the builder typed as
 * the subclass so that calls can chain. Adding a step builds no Action; the list is read later
 * through actions, either by a parent timeline's nested factory or by a view builder's start call.
 * A nested timeline becomes a single step wrapped in a "sequence" or "spawn" action, so timelines
 * can be composed to any depth.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation

import com.bytedance.sdk.commonsdk.biz.proguard.action.Action
import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionBuilder
import com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils

/**
 * T must be the subclass itself, as in SequenceTimeline : AnimationBuilder<SequenceTimeline>, so
 * every this as T below returns the concrete builder and chaining keeps its type.
 */
@Suppress("UNCHECKED_CAST")
abstract class AnimationBuilder<T> {
    enum class BuilderType {
        SPAWN,
        SEQUENCE
    }

    /**
     * Each subclass fixes this to SEQUENCE or SPAWN, matching the kind of wrapper action used for
     * its steps.
     */
    abstract val type: BuilderType

    /**
     * Steps are kept in the order they were added; each entry is a factory, so its Action is
     * created only when the entry is invoked.
     */
    private val actionList = mutableListOf<() -> Action>()
    /**
     * Returns the live list itself, not a copy, so a reader that holds it still sees steps added
     * afterwards.
     */
    val actions: List<() -> Action>
        get() = actionList

    fun rotateXBy(time: Long, rotation: Float): T {
        return rotateXBy(time, rotation, null)
    }

    /**
     * Every step method follows this pattern: append ActionBuilder's factory, then return this as
     * T; the overload without easing forwards null.
     */
    fun rotateXBy(time: Long, rotation: Float, easing: Easing? = null): T {
        actionList.add(ActionBuilder.rotateXBy(time, rotation, easing))
        return this as T
    }

    fun rotateXTo(time: Long, rotation: Float): T {
        return rotateXTo(time, rotation, null)
    }

    fun rotateXTo(time: Long, rotation: Float, easing: Easing? = null): T {
        actionList.add(ActionBuilder.rotateXTo(time, rotation, easing))
        return this as T
    }

    fun rotateYBy(time: Long, rotation: Float): T {
        return rotateYBy(time, rotation, null)
    }

    fun rotateYBy(time: Long, rotation: Float, easing: Easing? = null): T {
        actionList.add(ActionBuilder.rotateYBy(time, rotation, easing))
        return this as T
    }

    fun rotateYTo(time: Long, rotation: Float): T {
        return rotateYTo(time, rotation, null)
    }

    fun rotateYTo(time: Long, rotation: Float, easing: Easing? = null): T {
        actionList.add(ActionBuilder.rotateYTo(time, rotation, easing))
        return this as T
    }

    /**
     * An axis that is left out reaches ActionBuilder as Float.NaN; scaleTo, moveBy and moveTo use
     * the same default.
     */
    fun scaleBy(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN
    ): T {
        return scaleBy(time, x, y, null)
    }

    fun scaleBy(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN,
        easing: Easing? = null
    ): T {
        actionList.add(
            ActionBuilder.scaleBy(time, x, y, easing)
        )
        return this as T
    }

    fun scaleTo(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN
    ): T {
        return scaleTo(time, x, y, null)
    }

    fun scaleTo(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN,
        easing: Easing? = null
    ): T {
        actionList.add(
            ActionBuilder.scaleTo(time, x, y, easing)
        )
        return this as T
    }

    // Wraps the given timeline's actions into one nested "sequence" action
    fun addSequence(action: SequenceTimeline): T {
        // The closure reads action.actions only when it is invoked, so steps added to the nested
        // timeline after this call, but before the factory runs, are included.
        actionList.add {
            val sequence = CommonUtils.createAction("sequence")
            sequence.addActions(action.actions)
            sequence
        }
        return this as T
    }

    /**
     * actionFunc runs right away, when the step is added, not when the step's Action is built.
     */
    fun addSequenceLazy(actionFunc: () -> SequenceTimeline): T {
        return addSequence(actionFunc())
    }

    // Wraps the given timeline's actions into one nested "spawn" action
    fun addSpawn(action: SpawnTimeline): T {
        // Same deferred read as in addSequence, but the wrapper is a "spawn" action.
        actionList.add {
            val spawn = CommonUtils.createAction("spawn")
            spawn.addActions(action.actions)
            spawn
        }
        return this as T
    }

    fun addSpawnLazy(actionFunc: () -> SpawnTimeline): T {
        return addSpawn(actionFunc())
    }

    fun wait(time: Long): T {
        actionList.add(ActionBuilder.wait(time))
        return this as T
    }

    fun addCallback(callback: () -> Unit): T {
        actionList.add(ActionBuilder.callFunc(callback))
        return this as T
    }

    fun fadeIn(time: Long): T {
        return fadeIn(time, null)
    }

    fun fadeIn(time: Long, easing: Easing? = null): T {
        actionList.add(ActionBuilder.fadeIn(time, easing))
        return this as T
    }

    fun fadeOut(time: Long): T {
        return fadeOut(time, null)
    }

    fun fadeOut(time: Long, easing: Easing? = null): T {
        actionList.add(ActionBuilder.fadeOut(time, easing))
        return this as T
    }

    fun fadeTo(time: Long, alpha: Float): T {
        return fadeTo(time, alpha, null)
    }

    fun fadeTo(time: Long, alpha: Float, easing: Easing? = null): T {
        actionList.add(ActionBuilder.fadeTo(time, alpha, easing))
        return this as T
    }

    fun moveBy(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN
    ): T {
        return moveBy(time, x, y, null)
    }

    fun moveBy(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN,
        easing: Easing? = null
    ): T {
        actionList.add(ActionBuilder.moveBy(time, x, y, easing))
        return this as T
    }

    fun moveTo(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN
    ): T {
        return moveTo(time, x, y, null)
    }

    fun moveTo(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN,
        easing: Easing? = null
    ): T {
        actionList.add(ActionBuilder.moveTo(time, x, y, easing))
        return this as T
    }

    fun rotateBy(time: Long, rotation: Float): T {
        return rotateBy(time, rotation, null)
    }

    fun rotateBy(time: Long, rotation: Float, easing: Easing? = null): T {
        actionList.add(ActionBuilder.rotateBy(time, rotation, easing))
        return this as T
    }

    fun rotateTo(time: Long, rotation: Float): T {
        return rotateTo(time, rotation, null)
    }

    fun rotateTo(time: Long, rotation: Float, easing: Easing? = null): T {
        actionList.add(ActionBuilder.rotateTo(time, rotation, easing))
        return this as T
    }
}
