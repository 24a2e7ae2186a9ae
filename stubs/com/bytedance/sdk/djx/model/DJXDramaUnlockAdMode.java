/* Stand-in for the short-drama SDK's unlock mode (DJXDramaUnlockAdMode): MODE_COMMON, the SDK shows its
 * own ad; MODE_SPECIFIC, the app shows the ad and reports the reward through CustomAdCallback. */
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON,
    MODE_SPECIFIC
}
