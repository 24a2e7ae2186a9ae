/*
 * Enum of five named regions, marked deprecated, with no fields or behavior.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bh;

@Deprecated
public enum Region {
    China,
    Global,
    Europe,
    Russia,
    India,
}
