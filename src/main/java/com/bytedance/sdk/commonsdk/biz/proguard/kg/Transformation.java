/*
 * Enum naming fourteen page-switch effects; the constants carry no data or behavior.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.kg;

/**
 * @describe: Banner 切换效果枚举类
 */
public enum Transformation {

    Default, Alpha, Rotate, Cube,

    Flip, Accordion, ZoomFade, ZoomCenter,

    ZoomStack, Stack, Depth, Zoom,

    Scale, OverLap

}
