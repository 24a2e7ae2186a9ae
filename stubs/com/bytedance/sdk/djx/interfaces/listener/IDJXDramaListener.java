/* Stand-in for the short-drama SDK's drama player listener (IDJXDramaListener). The map describes the
 * episode: drama_id, group_id, index, title, desc, total, cover_image, type. */
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public abstract class IDJXDramaListener {
    /** An episode starts playing. */
    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    /** The episode plays on after a pause. */
    public void onDJXVideoContinue(Map<String, Object> map) {
    }

    /** The episode stops: played to its end, or left. */
    public void onDJXVideoOver(Map<String, Object> map) {
    }

    /**
     * After an ad unlocked episodes startIndex.. of drama, locked episodes follow from endIndex: the
     * player offers to unlock on. The answer goes to callback, as for an unlock flow.
     */
    public void onDJXUnlockContinue(DJXDrama drama, int startIndex, Integer endIndex,
                                    IDJXDramaUnlockListener.UnlockCallback callback) {
    }
}
