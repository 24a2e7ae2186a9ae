package com.bytedance.sdk.commonsdk.biz.proguard.ads

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType

/**
 * Unlock settings of the SDK's own players: a locked episode is unlocked by watching an ad, which
 * opens [lockSet] episodes. [listener], when given, hears how each unlock ends and shows the ad in
 * MODE_SPECIFIC.
 */
class UnlockAdConfig(
    private val lockSet: Int,
    private val listener: IDJXDramaUnlockListener?
) : IDJXDramaUnlockListener {

    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        extras: Map<String, Any>?
    ) {
        callback.onConfirm(
            DJXDramaUnlockInfo(
                drama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null, false,
                DJXUnlockModeType.UNLOCKTYPE_DEFAULT, 0, null
            )
        )
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        extras: Map<String, Any>?
    ) {
        DebugLog.INSTANCE.d("UnlockAdConfig", "unlockFlowEnd: ${drama.id}, code: $errCode")
        listener?.unlockFlowEnd(drama, errCode, extras)
    }

    override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
        if (listener != null) {
            listener.showCustomAd(drama, callback)
        } else {
            callback.onError()
        }
    }
}
