/*
 * Adapts whatever a tween animates to TweenTarget. An object that already is a TweenTarget is used
 * as is. A View gets a fixed set of properties. Any other object is reached by reflection through
 * its public getX and setX methods. After release both adapters drop their reference, so writes do
 * nothing and reads return the caller's fallback value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tweentarget

import android.view.View
import java.lang.reflect.Method
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/** 为补间的目标对象创建读写适配 */
object TweenTargetFactory {

    fun create(target: Any): TweenTarget = when (target) {
        is TweenTarget -> target
        is View -> ViewTarget(target)
        else -> BeanTarget(target)
    }

    /** 视图：x、y、scaleX、scaleY、rotation、rotationX、rotationY、alpha */
    private class ViewTarget(private var view: View?) : TweenTarget {
        override fun putValue(fieldName: String, value: Double) {
            val view = view ?: return
            val v = value.toFloat()
            // A name outside the eight listed is ignored.
            when (fieldName) {
                "x" -> view.x = v
                "y" -> view.y = v
                "scaleX" -> view.scaleX = v
                "scaleY" -> view.scaleY = v
                "rotation" -> view.rotation = v
                "rotationX" -> view.rotationX = v
                "rotationY" -> view.rotationY = v
                "alpha" -> view.alpha = v
            }
        }

        override fun numberFor(fieldName: String, toValue: Double): Number {
            // After release, or for an unknown name, the caller's toValue is returned instead of a
            // view property.
            val view = view ?: return toValue
            return when (fieldName) {
                "x" -> view.x
                "y" -> view.y
                "scaleX" -> view.scaleX
                "scaleY" -> view.scaleY
                "rotation" -> view.rotation
                "rotationX" -> view.rotationX
                "rotationY" -> view.rotationY
                "alpha" -> view.alpha
                else -> toValue
            }
        }

        override fun release() {
            view = null
        }
    }

    /** 其他对象：通过 getXxx/setXxx 读写数值属性 */
    private class BeanTarget(private var target: Any?) : TweenTarget {
        private fun accessor(prefix: String, fieldName: String, parameters: Int): Method? {
            // The accessor name is built by uppercasing the first letter, so set plus scaleX gives
            // setScaleX. The first public method with that name and parameter count is taken,
            // inherited methods included.
            val name = prefix + fieldName.replaceFirstChar { it.uppercaseChar() }
            return target?.javaClass?.methods?.firstOrNull { it.name == name && it.parameterTypes.size == parameters }
        }

        override fun putValue(fieldName: String, value: Double) {
            val setter = accessor("set", fieldName, 1) ?: return
            // The value is converted to the setter's parameter type: 2.5 becomes 2.5f for a float,
            // or 3 for an int or long because ties round up. Any other type receives the Double
            // unchanged.
            setter.invoke(target, when (setter.parameterTypes[0]) {
                Float::class.javaPrimitiveType, Float::class.javaObjectType -> value.toFloat()
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> value.roundToInt()
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> value.roundToLong()
                else -> value
            })
        }

        override fun numberFor(fieldName: String, toValue: Double): Number {
            // A missing getter, a null result or a non-numeric result falls back to toValue.
            return accessor("get", fieldName, 0)?.invoke(target) as? Number ?: toValue
        }

        override fun release() {
            target = null
        }
    }
}
