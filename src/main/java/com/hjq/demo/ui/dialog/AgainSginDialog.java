/*
 * Fills a CommonDialog with the watch-again title, message and button text, and passes a confirm
 * tap to the optional callback.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.demo.R;

/**
 * Watch-time sign-in done: watch a video to claim its reward again.
 */
public final class AgainSginDialog {

    /**
     * Self-typed so setCallback returns the caller's builder type; the unchecked cast holds only
     * when B is that actual builder class.
     */
    @SuppressWarnings("unchecked")
    public static final class Builder<B extends Builder<?>> extends CommonDialog.Builder<B> {

        private Callback callback;

        public Builder(Context context) {
            super(context);
            setTitle(context.getString(R.string.welfare_again_sign));
            setMessage(context.getString(R.string.welfare_again_message));
            setConfirm(context.getString(R.string.welfare_again));
        }

        public B setCallback(Callback callback) {
            this.callback = callback;
            return (B) this;
        }

        @Override
        protected void onConfirm() {
            // The dialog is already dismissed here; with no callback set, confirm just closes it.
            if (callback != null) {
                callback.onClick();
            }
        }

        public interface Callback {

            void onClick();
        }
    }
}
