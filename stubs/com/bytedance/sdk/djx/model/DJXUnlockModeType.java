/* Stand-in for the short-drama SDK's unlock type (DJXUnlockModeType): a first unlock or a continued one. */
package com.bytedance.sdk.djx.model;

public enum DJXUnlockModeType {
    UNLOCKTYPE_DEFAULT,
    UNLOCKTYPE_CONTINUES
}
