/*
 * Base class for items that supply a value but no title; getTitle returns null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hg;

/**
 * @describe: 基Item类
 */
public abstract class BaseItem implements Item {
    @Override
    public String getTitle() {
        return null;
    }
}
