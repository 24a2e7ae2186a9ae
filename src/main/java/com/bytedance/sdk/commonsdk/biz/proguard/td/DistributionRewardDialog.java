/*
 * A CommonDialog that shows the turntable reward text as its message, with a confirm button
 * relabelled to go to distribution. onConfirm forwards to the listener when one is set. The
 * self-typed B lets chained setters return the subclass type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * The turntable reward taken as distribution money, with the way to the distribution centre.
 */
public final class DistributionRewardDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder<B extends Builder<?>> extends CommonDialog.Builder<B> {

        private OnListener listener;

        public Builder(Context context, String reward) {
            super(context);
            setTitle(context.getString(R.string.welfare_reward_title));
            setMessage(reward);
            setConfirm(context.getString(R.string.welfare_go_distribution));
        }

        /**
         * The unchecked cast holds only when B is this builder's own type, which the recursive
         * bound asks callers to supply.
         */
        public B setListener(OnListener listener) {
            this.listener = listener;
            return (B) this;
        }

        @Override
        protected void onConfirm() {
            // With no listener set, confirm triggers nothing here.
            if (listener != null) {
                listener.onConfirm();
            }
        }

        public interface OnListener {

            void onConfirm();
        }
    }
}
