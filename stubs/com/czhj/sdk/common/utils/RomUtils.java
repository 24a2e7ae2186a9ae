/* Stand-in for the Sigmob SDK's ROM detection (czhj.sdk.common.utils.RomUtils): the device maker as
 * the ROM name, with the build's incremental version. */
package com.czhj.sdk.common.utils;

import android.os.Build;

public final class RomUtils {
    private RomUtils() {
    }

    public static RomInfo getRomInfo() {
        return new RomInfo(Build.MANUFACTURER, Build.VERSION.INCREMENTAL);
    }

    public static final class RomInfo {
        private final String name;
        private final String version;

        RomInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        /** The ROM's name. */
        public static String a(RomInfo info) {
            return info.name;
        }
    }
}
