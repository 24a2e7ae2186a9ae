/* Stand-in for the Pangle ad SDK's reward video (TTRewardVideoAd) with GroMore's server-side reward
 * data: showing it reports, one main-looper turn each, shown, video complete, reward verified, reward
 * arrived (with a fresh transaction id) and closed. No video is played. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Unlike the real SDK, which reports these events as the user watches, skips or taps the ad, this
 * stub posts them all back to back on the main looper as soon as show is called. The reward is
 * therefore always verified and granted, and the skip, bar-click and video-error callbacks never
 * fire.
 */
public final class TTRewardVideoAd {
    private final AdSlot adSlot;
    private final String requestId = UUID.randomUUID().toString();
    private RewardAdInteractionListener listener;
    private MediationAdEcpmInfo showEcpm;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad plays once; a second show is ignored. */
    public void showRewardVideoAd(Activity activity) {
        if (showEcpm != null) {
            Log.w(TTAdSdk.TAG, "reward ad " + requestId + " was already shown");
            return;
        }
        MediationAdSlot mediation = adSlot.mediationAdSlot;
        Map<String, String> extras = new HashMap<>();
        if (mediation != null) {
            for (Map.Entry<String, Object> entry : mediation.getExtraObject().entrySet()) {
                extras.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        showEcpm = new MediationAdEcpmInfo(adSlot.codeId, requestId, extras);
        String rewardName = mediation == null ? "" : mediation.getRewardName();
        int rewardAmount = mediation == null ? 0 : mediation.getRewardAmount();

        Bundle reward = new Bundle();
        reward.putBoolean("isGroMoreServerSideVerify", true);
        reward.putInt("reason", 0);
        reward.putInt("errorCode", 0);
        reward.putString("errorMsg", "");
        reward.putString("gromoreExtra", extras.get("gromoreExtra"));
        reward.putString("transId", UUID.randomUUID().toString().replace("-", ""));

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onVideoComplete();
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardVerify(true, rewardAmount, rewardName, 0, "");
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardArrived(true, 0, reward);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }

    /** The show eCPM is there once the ad has been shown. */
    public MediationBaseManager getMediationManager() {
        return () -> showEcpm;
    }
}
