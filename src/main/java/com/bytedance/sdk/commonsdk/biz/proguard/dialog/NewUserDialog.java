/*
 * Builds a CommonDialog with text as the title, amount formatted into welfare_new_user_amount as
 * the message, and a claim button; confirming calls the listener set with setListener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * The new-user red packet offer: its title or amount and its count, with a claim button.
 */
public final class NewUserDialog {

    /**
     * B is the builder's own type, so the unchecked cast in setListener lets chained calls keep a
     * subclass type.
     */
    @SuppressWarnings("unchecked")
    public static final class Builder<B extends Builder<?>> extends CommonDialog.Builder<B> {

        private OnClickListener listener;

        public Builder(Context context, String text, int amount) {
            super(context);
            setTitle(text);
            setMessage(context.getString(R.string.welfare_new_user_amount, amount));
            setConfirm(context.getString(R.string.welfare_claim_now));
        }

        public B setListener(OnClickListener listener) {
            this.listener = listener;
            return (B) this;
        }

        @Override
        protected void onConfirm() {
            // With no listener set, this override does nothing.
            if (listener != null) {
                listener.onClick();
            }
        }

        public interface OnClickListener {

            void onClick();
        }
    }
}
