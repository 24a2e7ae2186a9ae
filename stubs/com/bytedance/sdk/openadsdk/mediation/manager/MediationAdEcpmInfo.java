/* Stand-in for GroMore's eCPM report of a shown ad (MediationAdEcpmInfo). The stand-in network is
 * "pangle" and bids nothing, so the eCPM is "0"; fields it has no value for are empty. */
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Map;

public final class MediationAdEcpmInfo {
    private final String slotId;
    private final String requestId;
    private final Map<String, String> customData;

    public MediationAdEcpmInfo(String slotId, String requestId, Map<String, String> customData) {
        this.slotId = slotId;
        this.requestId = requestId;
        this.customData = customData;
    }

    public String getSdkName() {
        return "pangle";
    }

    public String getCustomSdkName() {
        return "";
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return "0";
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getErrorMsg() {
        return "";
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRitType() {
        return "";
    }

    public String getAbTestId() {
        return "";
    }

    public String getScenarioId() {
        return "";
    }

    public String getSegmentId() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getSubChannel() {
        return "";
    }

    public Map<String, String> getCustomData() {
        return customData;
    }
}
