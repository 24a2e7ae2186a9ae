/* Stand-in for the short-drama SDK's unlock method (DJXDramaUnlockMethod). */
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
