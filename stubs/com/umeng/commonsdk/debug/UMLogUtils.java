/* Stand-in for an internal helper of Umeng's common SDK (UMLogUtils): the url is taken as given. */
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    private UMLogUtils() {
    }

    public static String makeUrl(String url) {
        return url;
    }
}
