package com.bytedance.sdk.commonsdk.biz.proguard.tweentarget

/** 补间的目标：按属性名读写数值 */
interface TweenTarget {
    /** 写入属性值 */
    fun putValue(fieldName: String, value: Double)

    /** 属性的当前值；读不到时返回 [toValue] */
    fun numberFor(fieldName: String, toValue: Double): Number

    /** 不再写入，释放目标 */
    fun release()
}
