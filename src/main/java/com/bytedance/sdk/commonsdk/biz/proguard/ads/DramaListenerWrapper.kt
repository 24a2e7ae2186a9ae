/*
 * Play, continue and over events go to the wrapped listener and are dropped when it is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.hjq.demo.ui.activity.AbsDramaListener

/** Hands the drama player's events on to [listener], when there is one. */
class DramaListenerWrapper(private val listener: IDJXDramaListener?) : IDJXDramaListener() {

    override fun onDJXVideoPlay(map: Map<String, Any>?) {
        listener?.onDJXVideoPlay(map)
    }

    override fun onDJXVideoContinue(map: Map<String, Any>?) {
        listener?.onDJXVideoContinue(map)
    }

    override fun onDJXVideoOver(map: Map<String, Any>?) {
        listener?.onDJXVideoOver(map)
    }

    /**
     * The continue-unlock prompt is passed on only when the listener is an AbsDramaListener, whose
     * showContinuesDialog receives the callback; otherwise this method never calls the callback.
     */
    override fun onDJXUnlockContinue(
        drama: DJXDrama, startIndex: Int, endIndex: Int?, callback: IDJXDramaUnlockListener.UnlockCallback
    ) {
        (listener as? AbsDramaListener)?.showContinuesDialog(drama, startIndex, endIndex, callback)
    }
}
