/*
 * Reuses CommonDialog with its input line shown and empty, and hands the typed text to the
 * listener on confirm. setContent and setHint change the input after construction.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 * One line of text to edit.
 */
public final class InputDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private OnListener listener;

        public Builder(Context context) {
            super(context);
            // Null hint and text show the line blank; setHint and setContent fill it later.
            showInput(null, null);
        }

        public Builder setContent(CharSequence content) {
            inputView.setText(content);
            return this;
        }

        public Builder setHint(CharSequence hint) {
            inputView.setHint(hint);
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            if (listener != null) {
                // The text is read at confirm time, after the dialog is dismissed, and passed
                // untrimmed along with the dialog.
                listener.onConfirm(getDialog(), inputView.getText().toString());
            }
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog, String content);
    }
}
