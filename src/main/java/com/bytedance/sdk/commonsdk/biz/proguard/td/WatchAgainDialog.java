/*
 * A CommonDialog shown after a watch-ad reward that offers one more video. The title formats the
 * gold just won, the message formats the remaining count, and confirm forwards to the listener's
 * onClick when one is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * After a watch-ad reward: watch one more video to claim the reward again.
 */
public final class WatchAgainDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder<B extends Builder<?>> extends CommonDialog.Builder<B> {

        private OnListener listener;

        public Builder(Context context, int remaining, int gold) {
            super(context);
            setTitle(context.getString(R.string.welfare_gold_got, gold));
            // The remaining count is formatted as given; no check for zero or negative values is
            // made here.
            setMessage(context.getString(R.string.welfare_again_left, remaining));
            setConfirm(context.getString(R.string.welfare_again));
        }

        /**
         * The recursive B lets chained calls return the caller's subclass type.
         */
        public B setListener(OnListener listener) {
            this.listener = listener;
            return (B) this;
        }

        @Override
        protected void onConfirm() {
            if (listener != null) {
                listener.onClick();
            }
        }

        public interface OnListener {

            void onClick();
        }
    }
}
