/* Stand-in for the Pangle ad SDK's load type (TTAdLoadType). */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
