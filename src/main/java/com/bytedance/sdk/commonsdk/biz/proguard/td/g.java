package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * After a turntable unlock video: the gold won and how to unlock the draw, with "keep watching".
 */
public final class g {

    @SuppressWarnings("unchecked")
    public static final class a<B extends a<?>> extends CommonDialog.Builder<B> {

        private a_2 listener;

        public a(Context context, int gold, String text) {
            super(context);
            setTitle(context.getString(R.string.welfare_gold_got, gold));
            setMessage(text);
            setConfirm(context.getString(R.string.welfare_go_watch));
        }

        public B d0(a_2 listener) {
            this.listener = listener;
            return (B) this;
        }

        @Override
        protected void onConfirm() {
            if (listener != null) {
                listener.onClick();
            }
        }

        public interface a_2 {

            void onClick();
        }
    }
}
