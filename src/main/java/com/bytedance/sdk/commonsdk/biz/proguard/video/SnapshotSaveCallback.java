/*
 * Adapts VideoSurface's frame-save callback to a SnapshotListener. onFrame creates an ARGB_8888
 * bitmap of the reported width and height, fills it from the buffer, and passes bitmap and size
 * on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.video;

import android.graphics.Bitmap;

import com.ss.texturerender.VideoSurface;
import com.ss.ttvideoengine.SnapshotListener;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * Turns each saved frame's RGBA buffer into a bitmap for the stored SnapshotListener.
 */
public final class SnapshotSaveCallback implements VideoSurface.SaveFrameCallback, Serializable {
    public final SnapshotListener snapshotListener;

    public SnapshotSaveCallback(SnapshotListener snapshotListener) {
        this.snapshotListener = snapshotListener;
    }

    @Override
    public final int onFrame(ByteBuffer buffer, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Rewinding sets the buffer position to 0 so the copy starts at the first pixel. The
        // buffer needs at least w*h*4 bytes, for example 3,686,400 for 1280×720, or
        // copyPixelsFromBuffer throws.
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
        this.snapshotListener.onSnapShot(bitmap, w, h);
        // Returns 0 on every frame that reaches this line.
        return 0;
    }
}
