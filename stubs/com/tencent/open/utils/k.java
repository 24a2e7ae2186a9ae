/* Stand-in for a QQ SDK internal helper (open.utils.k): the text's UTF-8 bytes. */
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public final class k {
    private k() {
    }

    public static byte[] j(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
