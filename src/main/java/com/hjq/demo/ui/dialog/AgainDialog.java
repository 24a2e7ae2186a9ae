/*
 * Fills a CommonDialog with the lost-prize title, retry message and go-watch button text, and
 * turns a confirm tap into one call to the optional listener.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.demo.R;

/**
 * No prize this time: watch a video to spin again.
 */
public final class AgainDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private OnAgainListener listener;

        public Builder(Context context) {
            super(context);
            setTitle(context.getString(R.string.welfare_lost));
            setMessage(context.getString(R.string.welfare_try_again));
            setConfirm(context.getString(R.string.welfare_go_watch));
        }

        public Builder setListener(OnAgainListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            if (listener != null) {
                listener.onAgain();
            }
        }
    }

    public interface OnAgainListener {

        void onAgain();
    }
}
