package com.bytedance.sdk.commonsdk.biz.proguard.collection

/** 把数组（如 vararg 参数）复制为列表 */
fun <T> Array<out T>.toItemList(): List<T> = toList()
