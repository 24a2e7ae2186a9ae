package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * The turntable is locked: the videos still to watch (a count or the server's message).
 */
public final class k {

    @SuppressWarnings("unchecked")
    public static final class a<B extends a<?>> extends CommonDialog.Builder<B> {

        private a_2 listener;

        public a(Context context, String text, String code) {
            super(context);
            setTitle(code);
            setMessage(TextUtils.isDigitsOnly(text) ? context.getString(R.string.welfare_ads_needed, text) : text);
            setConfirm(context.getString(R.string.welfare_go_watch));
        }

        public B d0(a_2 listener) {
            this.listener = listener;
            return (B) this;
        }

        @Override
        protected void onConfirm() {
            if (listener != null) {
                listener.a();
            }
        }

        public interface a_2 {

            void a();
        }
    }
}
