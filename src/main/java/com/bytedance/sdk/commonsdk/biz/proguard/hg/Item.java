/*
 * Contract for an entry that exposes a title and an untyped value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hg;

/**
 * @describe: 轮播Item接口定义
 */
public interface Item {

    String getTitle();

    Object getValue();

}
