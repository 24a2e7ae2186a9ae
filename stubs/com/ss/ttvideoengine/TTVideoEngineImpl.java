/* Stand-in for the video engine (ttvideoengine.TTVideoEngineImpl), with only the snapshot step the app
 * calls: an RGBA frame buffer becomes a bitmap for the listener. */
package com.ss.ttvideoengine;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public final class TTVideoEngineImpl {
    private TTVideoEngineImpl() {
    }

    public static void _lambda$snapshot$d0aa4498$1(SnapshotListener listener, ByteBuffer buffer, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
        listener.onSnapShot(bitmap, width, height);
    }
}
