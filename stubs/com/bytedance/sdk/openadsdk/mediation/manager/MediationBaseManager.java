/* Stand-in for GroMore's per-ad mediation manager (MediationBaseManager). */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    /** Null until the ad has been shown. */
    MediationAdEcpmInfo getShowEcpm();
}
