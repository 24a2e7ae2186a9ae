/*
 * Every event is passed unchanged to the wrapped listener; with a null listener, each call does
 * nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener

/** Hands the feed's events on to [listener], when there is one. */
class DrawListenerWrapper(private val listener: IDJXDrawListener?) : IDJXDrawListener() {

    /**
     * With no listener, the SDK gets null instead of a custom view for the container.
     */
    override fun createCustomView(container: ViewGroup?, map: Map<String, Any>?): View? {
        return listener?.createCustomView(container, map)
    }

    override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
        listener?.onDJXPageChange(position, map)
    }

    override fun onDJXVideoPlay(map: Map<String, Any>?) {
        listener?.onDJXVideoPlay(map)
    }

    override fun onDJXVideoContinue(map: Map<String, Any>?) {
        listener?.onDJXVideoContinue(map)
    }

    override fun onDJXVideoCompletion(map: Map<String, Any>?) {
        listener?.onDJXVideoCompletion(map)
    }

    override fun onDJXVideoOver(map: Map<String, Any>?) {
        listener?.onDJXVideoOver(map)
    }
}
