/*
 * Works out the soft keyboard state from layout passes. with registers a global layout listener on
 * the window's decor view, and each pass compares the root view's height with the bottom of the
 * visible frame. The listener hears only changes between open and closed, not every change of
 * height.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pd;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard of a screen: the visible part of its window shrinks while the keyboard
 * is open.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View contentView;
    private SoftKeyboardStateListener listener;
    private int keyboardHeight;

    private KeyboardWatcher(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        // Example: a root 2400 px tall with the visible frame ending at 1500 gives 900, reported
        // as open; a frame ending at 2400 gives 0, reported as closed.
        int height = contentView.getRootView().getHeight() - visible.bottom;
        // Also returns while no listener is set, so keyboardHeight is not updated until one is.
        if (listener == null || (height > 0) == (keyboardHeight > 0)) {
            return;
        }
        keyboardHeight = height;
        if (height > 0) {
            listener.onSoftKeyboardOpened(height);
        } else {
            listener.onSoftKeyboardClosed();
        }
    }

    public interface SoftKeyboardStateListener {

        /** The keyboard closed. */
        void onSoftKeyboardClosed();

        /** The keyboard opened, this tall. */
        void onSoftKeyboardOpened(int height);
    }
}
