/* Stand-in for the Pangle ad SDK's splash ad (CSJSplashAd): its view is a plain labelled panel; once the
 * app puts it on screen the ad reports shown, then closed by the end of its countdown (close type 2). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class CSJSplashAd {
    private static final int CLOSE_COUNTDOWN_END = 2;

    private final TextView splashView;
    private SplashAdListener listener;
    private boolean shown;

    CSJSplashAd(Context context, AdSlot adSlot) {
        splashView = new TextView(context);
        splashView.setText("开屏广告 " + adSlot.codeId);
        splashView.setGravity(Gravity.CENTER);
        splashView.setTextColor(Color.WHITE);
        splashView.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        splashView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                show();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    private void show() {
        if (shown) {
            return;
        }
        shown = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        // The close is posted straight after the show, with no countdown wait, unlike a real
        // Pangle splash ad, which stays up until its countdown ends or the user skips;
        // onSplashAdClick never fires here.
        handler.post(() -> {
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_COUNTDOWN_END);
            }
        });
    }
}
