/*
 * Shows a CommonDialog with the invite title and an input line carrying the invite hint, and hands
 * the trimmed code to the optional listener on confirm.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.demo.R;

/**
 * Asks for a friend's invite code.
 */
public final class YaoqingDialog {

    /**
     * B is not used in any member; the builder's own type is Builder<B>.
     */
    public static final class Builder<B> extends CommonDialog.Builder<Builder<B>> {

        private OnConfirmListener listener;

        public Builder(Context context) {
            super(context);
            setTitle(context.getString(R.string.account_invite_title));
            showInput(context.getString(R.string.account_invite_hint), null);
        }

        public Builder<B> setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            if (listener != null) {
                // Leading and trailing spaces are dropped, so "  AB12 " arrives as "AB12"; empty
                // input arrives as an empty string.
                listener.onConfirm(inputView.getText().toString().trim());
            }
        }

        public interface OnConfirmListener {

            void onConfirm(String code);
        }
    }
}
