/* Stand-in for the video engine's render logger (texturerender.TextureRenderLog). */
package com.ss.texturerender;

import android.util.Log;

public final class TextureRenderLog {
    private TextureRenderLog() {
    }

    public static void i(int renderId, String tag, String message) {
        Log.i(tag, "[" + renderId + "] " + message);
    }
}
