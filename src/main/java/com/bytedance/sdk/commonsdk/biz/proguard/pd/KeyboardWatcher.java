package com.bytedance.sdk.commonsdk.biz.proguard.pd;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard of a screen: the visible part of its window shrinks while the keyboard
 * is open.
 */
public final class f implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View contentView;
    private a listener;
    private int keyboardHeight;

    private f(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static f b(Activity activity) {
        return new f(activity);
    }

    public void a(a listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int height = contentView.getRootView().getHeight() - visible.bottom;
        if (listener == null || (height > 0) == (keyboardHeight > 0)) {
            return;
        }
        keyboardHeight = height;
        if (height > 0) {
            listener.X(height);
        } else {
            listener.L();
        }
    }

    public interface a {

        /** The keyboard closed. */
        void L();

        /** The keyboard opened, this tall. */
        void X(int height);
    }
}
