/* Stand-in for the video engine's snapshot listener (ttvideoengine.SnapshotListener). */
package com.ss.ttvideoengine;

import android.graphics.Bitmap;

public interface SnapshotListener {
    void onSnapShot(Bitmap bitmap, int width, int height);
}
