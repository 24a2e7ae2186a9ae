/*
 * Builds deferred animation actions. Each public method returns a lambda that, when invoked, calls
 * createAction with a fixed type name, fills in duration, target values and an optional easing
 * curve through setters, and returns that Action. Overloads without an easing parameter delegate
 * to the full version with null. sequence and spawn take such lambdas as children, so composite
 * actions nest builders rather than built Actions. The object holds no fields of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action

import com.bytedance.sdk.commonsdk.biz.proguard.collection.toItemList
import com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.createAction

object ActionBuilder {

    fun rotateXTo(
        time: Long,
        rotation: Float
    ): () -> Action {
        // A two-argument call resolves here rather than to the defaulted overload, because Kotlin
        // prefers the candidate that needs no default values. It then passes null easing
        // explicitly.
        return rotateXTo(time, rotation, null)
    }

    fun rotateXTo(
        time: Long,
        rotation: Float,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        // Nothing is created yet; createAction and the setters run only each time the returned
        // lambda is invoked.
        return {
            createAction("rotateXTo").also {
                it.setTime(time)
                // The X variants differ from the Y variants only in which rotation setter they
                // call. The "To" and "By" variants set the same fields and differ only in the name
                // string given to createAction.
                it.setRotationX(rotation)
                // easing maps a Double to a Double and is stored as given; null is passed through
                // when no curve is wanted.
                it.setEasing(easing)
            }
        }
    }

    fun rotateYBy(
        time: Long,
        rotation: Float
    ): () -> Action {
        return rotateYBy(time, rotation, null)
    }

    fun rotateYBy(
        time: Long,
        rotation: Float,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        return {
            createAction("rotateYBy").also {
                it.setTime(time)
                it.setRotationY(rotation)
                it.setEasing(easing)
            }
        }
    }

    fun rotateYTo(
        time: Long,
        rotation: Float
    ): () -> Action {
        return rotateYTo(time, rotation, null)
    }

    fun rotateYTo(
        time: Long,
        rotation: Float,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        return {
            createAction("rotateYTo").also {
                it.setTime(time)
                it.setRotationY(rotation)
                it.setEasing(easing)
            }
        }
    }

    fun scaleBy(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN
    ): () -> Action {
        // Omitted axes arrive as Float.NaN and are forwarded unchanged. For example, scaleBy(300,
        // x = 2f) sets scaleX to 2 and scaleY to NaN.
        return scaleBy(time, x, y, null)
    }

    //x y 是缩放量
    fun scaleBy(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        return {
            createAction("scaleBy").also {
                it.setTime(time)
                // Both axes are always set, including NaN ones; how a NaN axis is treated is left
                // to Action.
                it.setScaleX(x)
                it.setScaleY(y)
                it.setEasing(easing)
            }
        }
    }

    fun scaleTo(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN
    ): () -> Action {
        return scaleTo(time, x, y, null)
    }

    //x y 是具体的大小值
    fun scaleTo(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        return {
            createAction("scaleTo").also {
                it.setTime(time)
                it.setScaleX(x)
                it.setScaleY(y)
                it.setEasing(easing)
            }
        }
    }

    /**
     * Children are builder lambdas, not built Actions, and are handed to toItemList as they are.
     */
    fun sequence(vararg adArr: () -> Action): () -> Action {
        return {
            createAction("sequence").also {
                it.setActions(adArr.toItemList())
            }
        }
    }

    /**
     * Takes the same input as sequence; the two differ only in the type name given to
     * createAction.
     */
    fun spawn(vararg adArr: () -> Action): () -> Action {
        return {
            createAction("spawn").also {
                it.setActions(adArr.toItemList())
            }
        }
    }

    fun wait(time: Long): () -> Action {
        return {
            // Unlike every other builder here, this one calls the Action constructor directly
            // instead of createAction, and sets only a duration.
            Action().also {
                it.setTime(time)
            }
        }
    }

    fun callFunc(callback: () -> Unit): () -> Action {
        return {
            // No duration or easing is set; the only payload is the callback.
            createAction("callFunc").also {
                it.setCallback(callback)
            }
        }
    }

    fun fadeIn(
        time: Long
    ): () -> Action {
        return fadeIn(time, null)
    }

    fun fadeIn(
        time: Long,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        return {
            createAction("fadeIn").also {
                it.setTime(time)
                // The target alpha is fixed at 1f, so fadeIn(t) sets the same fields as fadeTo(t,
                // 1f) but under a different type name.
                it.setAlpha(1f)
                it.setEasing(easing)
            }
        }
    }

    fun fadeOut(
        time: Long
    ): () -> Action {
        return fadeOut(time, null)
    }

    fun fadeOut(
        time: Long,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        return {
            createAction("fadeOut").also {
                it.setTime(time)
                // The target alpha is fixed at 0f, the counterpart of fadeIn.
                it.setAlpha(0f)
                it.setEasing(easing)
            }
        }
    }

    fun fadeTo(
        time: Long,
        alpha: Float
    ): () -> Action {
        return fadeTo(time, alpha, null)
    }

    fun fadeTo(
        time: Long,
        alpha: Float,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        return {
            createAction("fadeTo").also {
                it.setTime(time)
                // alpha is forwarded without any range check.
                it.setAlpha(alpha)
                it.setEasing(easing)
            }
        }
    }

    /**
     * Same NaN-default pattern as scaleBy. moveBy(200, y = 50f) leaves x as NaN and sets y to 50.
     */
    fun moveBy(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN
    ): () -> Action {
        return moveBy(time, x, y, null)
    }

    fun moveBy(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        return {
            createAction("moveBy").also {
                it.setTime(time)
                it.setX(x)
                it.setY(y)
                it.setEasing(easing)
            }
        }
    }

    fun moveTo(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN
    ): () -> Action {
        return moveTo(time, x, y, null)
    }

    fun moveTo(
        time: Long,
        x: Float = Float.NaN,
        y: Float = Float.NaN,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        return {
            createAction("moveTo").also {
                it.setTime(time)
                // The "To" and "By" move variants write the same x and y fields; only the
                // createAction name tells them apart.
                it.setX(x)
                it.setY(y)
                it.setEasing(easing)
            }
        }
    }

    fun rotateBy(
        time: Long,
        rotation: Float
    ): () -> Action {
        return rotateBy(time, rotation, null)
    }

    fun rotateBy(
        time: Long,
        rotation: Float,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        return {
            createAction("rotateBy").also {
                it.setTime(time)
                // This is the plain rotation setter, separate from the per-axis setRotationX and
                // setRotationY.
                it.setRotation(rotation)
                it.setEasing(easing)
            }
        }
    }

    fun rotateTo(
        time: Long,
        rotation: Float
    ): () -> Action {
        return rotateTo(time, rotation, null)
    }

    fun rotateTo(
        time: Long,
        rotation: Float,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        return {
            createAction("rotateTo").also {
                it.setTime(time)
                it.setRotation(rotation)
                it.setEasing(easing)
            }
        }
    }

    fun rotateXBy(
        time: Long,
        rotation: Float
    ): () -> Action {
        return rotateXBy(time, rotation, null)
    }

    /**
     * The full overload that rotateXBy(time, rotation) delegates to, in the same way as the other
     * rotation builders.
     */
    fun rotateXBy(
        time: Long,
        rotation: Float,
        easing: ((Double) -> Double)? = null
    ): () -> Action {
        return {
            createAction("rotateXBy").also {
                it.setTime(time)
                it.setRotationX(rotation)
                it.setEasing(easing)
            }
        }
    }
}
