package com.bytedance.sdk.commonsdk.biz.proguard.video;

import com.ss.texturerender.VideoSurface;
import com.ss.ttvideoengine.SnapshotListener;
import com.ss.ttvideoengine.TTVideoEngineImpl;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * Passes each saved frame's buffer, width and height to TTVideoEngineImpl with the stored
 * SnapshotListener.
 */
public final class SnapshotSaveCallback implements VideoSurface.SaveFrameCallback, Serializable {
    public final SnapshotListener snapshotListener;

    public SnapshotSaveCallback(SnapshotListener snapshotListener) {
        this.snapshotListener = snapshotListener;
    }

    @Override
    public final int onFrame(ByteBuffer buffer, int w, int h) {
        TTVideoEngineImpl._lambda$snapshot$d0aa4498$1(this.snapshotListener, buffer, w, h);
        // Always returns 0, whatever the listener does.
        return 0;
    }
}
