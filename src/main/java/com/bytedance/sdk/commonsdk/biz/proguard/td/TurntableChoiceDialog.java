/*
 * A two-way CommonDialog offered once the turntable's videos are watched. Cancel is relabelled as
 * the distribution choice and routes to onDistribution; confirm is relabelled as spin and routes
 * to onClick. Both callbacks are skipped while no listener is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * The turntable's videos are watched: take the distribution reward ({@code onDistribution()}) or spin
 * ({@code onClick()}).
 */
public final class TurntableChoiceDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder<B extends Builder<?>> extends CommonDialog.Builder<B> {

        private OnListener listener;

        /**
         * Distribution is placed on the cancel button and spin on the confirm button, which
         * matches the two overrides below.
         */
        public Builder(Context context, String code) {
            super(context);
            setTitle(context.getString(R.string.welfare_choose_title));
            setMessage(context.getString(R.string.welfare_choose_message));
            setCancel(context.getString(R.string.welfare_go_distribution));
            setConfirm(context.getString(R.string.welfare_go_spin));
        }

        /**
         * Returns B so a chain keeps the caller's subclass type; the cast holds when B is that
         * type.
         */
        public B setListener(OnListener listener) {
            this.listener = listener;
            return (B) this;
        }

        @Override
        protected void onCancel() {
            if (listener != null) {
                listener.onDistribution();
            }
        }

        @Override
        protected void onConfirm() {
            if (listener != null) {
                listener.onClick();
            }
        }

        public interface OnListener {

            void onDistribution();

            void onClick();
        }
    }
}
