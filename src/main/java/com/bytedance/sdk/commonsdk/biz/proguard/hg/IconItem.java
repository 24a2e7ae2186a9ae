/*
 * Item whose value is a drawable resource id, boxed to Integer by getValue; its title stays null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hg;

import androidx.annotation.DrawableRes;

/**
 * @describe: 图片Item
 */
public class IconItem extends BaseItem {
    private @DrawableRes
    int resId;

    public IconItem(@DrawableRes int resId) {
        this.resId = resId;
    }

    @Override
    public Integer getValue() {
        return resId;
    }
}
