/* Stand-in for the short-drama SDK's result of an app-shown unlock ad (DJXRewardAdResult). */
package com.bytedance.sdk.djx.model;

public final class DJXRewardAdResult {
    public final boolean success;

    public DJXRewardAdResult(boolean success) {
        this.success = success;
    }
}
