package com.hjq.demo.ui.activity;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;

/**
 * Drama player listener with a hook for offering a continued unlock.
 */
public abstract class AbsDramaListener extends IDJXDramaListener {

    /** Episodes startIndex.. are unlocked; offers to unlock on from endIndex. */
    public void showContinuesDialog(DJXDrama drama, int startIndex, Integer endIndex,
                                    IDJXDramaUnlockListener.UnlockCallback callback) {
    }
}
