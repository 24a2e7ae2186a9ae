/*
 * A CommonDialog for the gold won from a turntable unlock video. The title formats the gold
 * amount, and the message is the caller's text unchanged. Confirm is relabelled to keep watching
 * and forwards to the listener's onClick if one is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * After a turntable unlock video: the gold won and how to unlock the draw, with "keep watching".
 */
public final class TurntableGoldDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder<B extends Builder<?>> extends CommonDialog.Builder<B> {

        private OnListener listener;

        public Builder(Context context, int gold, String text) {
            super(context);
            setTitle(context.getString(R.string.welfare_gold_got, gold));
            setMessage(text);
            setConfirm(context.getString(R.string.welfare_go_watch));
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
