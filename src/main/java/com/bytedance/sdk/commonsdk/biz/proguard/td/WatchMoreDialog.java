/*
 * A CommonDialog shown after a watch-ad reward. The title formats the gold won and the message
 * formats the plays left today from remaining. Confirm is relabelled to watch another and forwards
 * to the listener's onClick when set. It is built the same way as WatchAgainDialog, apart from its
 * message and confirm strings.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * After a watch-ad reward: the gold won and the plays left today, with "watch another".
 */
public final class WatchMoreDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder<B extends Builder<?>> extends CommonDialog.Builder<B> {

        private OnListener listener;

        public Builder(Context context, int remaining, int gold) {
            super(context);
            setTitle(context.getString(R.string.welfare_gold_got, gold));
            setMessage(context.getString(R.string.welfare_watch_left, remaining));
            setConfirm(context.getString(R.string.welfare_watch_more));
        }

        /**
         * The recursive B lets chained calls return the caller's subclass type; the cast holds
         * when B is that type.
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
