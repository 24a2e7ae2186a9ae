/* Stand-in for the short-drama SDK's unlock flow listener (IDJXDramaUnlockListener): the player asks
 * the app on a locked episode, the app answers through UnlockCallback, and the player reports the end. */
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXRewardAdResult;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    /** The drama is at the locked episode. */
    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> extras);

    /** errCode is null when the episodes were unlocked. */
    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errCode, Map<String, Object> extras);

    /** MODE_SPECIFIC only: the app shows its own ad and reports through the callback. */
    void showCustomAd(DJXDrama drama, CustomAdCallback callback);

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        void onShow(String adId);

        void onRewardVerify(DJXRewardAdResult result);

        void onError();
    }

    enum UnlockErrorStatus {
        USER_CANCEL,
        AD_ERROR,
        REWARD_NOT_VERIFIED
    }
}
