/* Stand-in for Umeng push's notification channels (UPushNotificationChannel): creates and returns the
 * default and the silent channel. */
package com.umeng.message.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class UPushNotificationChannel {
    private UPushNotificationChannel() {
    }

    public static NotificationChannel getDefaultMode(Context context) {
        return create(context, "upush_default", "推送通知", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getSilenceMode(Context context) {
        return create(context, "upush_silence", "静默通知", NotificationManager.IMPORTANCE_LOW);
    }

    private static NotificationChannel create(Context context, String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        return channel;
    }
}
