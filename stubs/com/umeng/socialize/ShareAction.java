/* Stand-in for Umeng share (ShareAction): share() answers on the main looper, start then result; a
 * platform without keys in PlatformConfig, or nothing to share, answers with an error. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public final class ShareAction {
    private final Activity activity;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA sharePlatform) {
        platform = sharePlatform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (callback != null) {
            handler.post(() -> callback.onStart(platform));
        }
        Throwable error = null;
        if (platform == null || !PlatformConfig.isConfigured(platform)) {
            error = new IllegalStateException("no keys for platform " + platform);
        } else if (media == null) {
            error = new IllegalStateException("nothing to share");
        }
        Log.i("ShareAction", "share to " + platform + ": " + media + (error == null ? "" : ", " + error.getMessage()));
        if (callback == null) {
            return;
        }
        Throwable result = error;
        // Answers at once without opening WeChat or QQ; the real share reports after the user
        // comes back and may call onCancel, which this stub never does.
        handler.post(() -> {
            if (result == null) {
                callback.onResult(platform);
            } else {
                callback.onError(platform, result);
            }
        });
    }
}
