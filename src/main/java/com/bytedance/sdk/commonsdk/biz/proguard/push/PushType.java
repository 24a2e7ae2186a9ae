package com.bytedance.sdk.commonsdk.biz.proguard.push;

/**
 * Vendor push channels, each with the extra that keeps its registration id.
 */
public enum PushType {
    ASSEMBLE_PUSH_COS(PushExtraKey.COS_REG_ID);

    public final PushExtraKey regIdKey;

    PushType(PushExtraKey regIdKey) {
        this.regIdKey = regIdKey;
    }
}
