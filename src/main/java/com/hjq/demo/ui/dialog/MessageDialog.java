/*
 * Uses CommonDialog's title, message and buttons as they are set, and reports only a confirm tap
 * to the optional listener.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 * A message the user confirms or cancels.
 */
public final class MessageDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private OnConfirmListener listener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            // Cancel needs no override: CommonDialog has already closed the dialog.
            if (listener != null) {
                listener.onConfirm(getDialog());
            }
        }
    }

    public interface OnConfirmListener {

        void onConfirm(BaseDialog dialog);
    }
}
