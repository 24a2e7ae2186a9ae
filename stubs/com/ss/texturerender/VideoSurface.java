/* Stand-in for the video engine's render surface (texturerender.VideoSurface); only its frame
 * callback type is used. */
package com.ss.texturerender;

import java.nio.ByteBuffer;

public class VideoSurface {
    public interface SaveFrameCallback {
        int onFrame(ByteBuffer buffer, int width, int height);
    }
}
