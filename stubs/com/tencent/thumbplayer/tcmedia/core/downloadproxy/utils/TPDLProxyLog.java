/* Stand-in for the Tencent player download proxy's logger (thumbplayer...downloadproxy.utils.TPDLProxyLog). */
package com.tencent.thumbplayer.tcmedia.core.downloadproxy.utils;

import android.util.Log;

public final class TPDLProxyLog {
    private TPDLProxyLog() {
    }

    public static void e(String fileName, int line, String tag, String message) {
        Log.e(tag, fileName + ":" + line + " " + message);
    }
}
