package com.bytedance.sdk.commonsdk.biz.proguard.ads;

/**
 * Seconds as a readable duration: "1小时5分钟", "10分钟", "30秒".
 */
public final class DurationFormat {

    public static String format(long seconds) {
        // Negative input counts as 0.
        long rest = Math.max(seconds, 0);
        StringBuilder text = new StringBuilder();
        if (rest >= 3600) {
            text.append(rest / 3600).append("小时");
        }
        if (rest % 3600 >= 60) {
            text.append(rest % 3600 / 60).append("分钟");
        }
        // Seconds show when they are nonzero or when nothing else was written: 0 gives "0秒", 3600
        // gives "1小时", and 3661 gives "1小时1分钟1秒".
        if (rest % 60 > 0 || text.length() == 0) {
            text.append(rest % 60).append("秒");
        }
        return text.toString();
    }
}
