package com.bytedance.sdk.commonsdk.biz.proguard.animation

/** 缓动函数：输入 0..1 的进度，返回变换后的进度 */
typealias Easing = (Double) -> Double
