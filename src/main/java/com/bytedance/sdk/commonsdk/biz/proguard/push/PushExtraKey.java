package com.bytedance.sdk.commonsdk.biz.proguard.push;

/**
 * Keys of the push extras kept by {@link PendingRecords}.
 */
public enum PushExtraKey {
    COS_REG_ID
}
