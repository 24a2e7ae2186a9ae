/* Stand-in for the Pangle ad SDK's ad loader (TTAdNative): splash and reward-video loads answer on the
 * main looper; System property stub.ads.fail=true makes every load fail through the error callback. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdNative {
    /** Pangle's "no ad filled" code. */
    private static final int NO_AD = 20001;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /** The timeout never runs out: the stand-in answers on the next turn of the main looper. */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        if (loadsFail()) {
            handler.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, noAdMessage(adSlot))));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(context, adSlot);
        handler.post(() -> listener.onSplashLoadSuccess(ad));
        handler.post(() -> listener.onSplashRenderSuccess(ad));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (loadsFail()) {
            handler.post(() -> listener.onError(NO_AD, noAdMessage(adSlot)));
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
        handler.post(() -> listener.onRewardVideoAdLoad(ad));
        handler.post(listener::onRewardVideoCached);
        handler.post(() -> listener.onRewardVideoCached(ad));
    }

    private static boolean loadsFail() {
        return Boolean.getBoolean("stub.ads.fail");
    }

    private static String noAdMessage(AdSlot adSlot) {
        return "no ad for code id " + adSlot.codeId + " (stub.ads.fail=true)";
    }
}
