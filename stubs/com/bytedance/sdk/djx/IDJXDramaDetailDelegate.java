/* Stand-in for the short-drama SDK's "enter drama" hook of the feed (IDJXDramaDetailDelegate). */
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaDetailDelegate {
    void onEnter(Context context, DJXDrama drama, int playDuration);
}
