/* Stand-in for the short-drama SDK's feed listener (IDJXDrawListener). The map describes the page's
 * episode: drama_id, group_id, index, title, desc, total, cover_image, type. */
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class IDJXDrawListener {
    /** A view laid over the page, or null for none. */
    public View createCustomView(ViewGroup container, Map<String, Object> map) {
        return null;
    }

    public void onDJXPageChange(int position, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    public void onDJXVideoContinue(Map<String, Object> map) {
    }

    /** The video has played to its end. */
    public void onDJXVideoCompletion(Map<String, Object> map) {
    }

    /** The video stops because its page is left. */
    public void onDJXVideoOver(Map<String, Object> map) {
    }
}
