/*
 * A locked-turntable notice titled with the code argument. Its confirm button, relabelled to go
 * watch, forwards to onConfirm when a listener is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * The turntable is locked: the videos still to watch (a count or the server's message).
 */
public final class TurntableLockedDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder<B extends Builder<?>> extends CommonDialog.Builder<B> {

        private OnListener listener;

        public Builder(Context context, String text, String code) {
            super(context);
            setTitle(code);
            // All-digit text such as "3" is formatted into the ads-needed string; any other text,
            // such as a server sentence, is shown as it is.
            setMessage(TextUtils.isDigitsOnly(text) ? context.getString(R.string.welfare_ads_needed, text) : text);
            setConfirm(context.getString(R.string.welfare_go_watch));
        }

        public B setListener(OnListener listener) {
            this.listener = listener;
            return (B) this;
        }

        @Override
        protected void onConfirm() {
            if (listener != null) {
                listener.onConfirm();
            }
        }

        public interface OnListener {

            void onConfirm();
        }
    }
}
