package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * The turntable's videos are watched: take the distribution reward ({@code a()}) or spin
 * ({@code onClick()}).
 */
public final class l {

    @SuppressWarnings("unchecked")
    public static final class a<B extends a<?>> extends CommonDialog.Builder<B> {

        private a_2 listener;

        public a(Context context, String code) {
            super(context);
            setTitle(context.getString(R.string.welfare_choose_title));
            setMessage(context.getString(R.string.welfare_choose_message));
            setCancel(context.getString(R.string.welfare_go_distribution));
            setConfirm(context.getString(R.string.welfare_go_spin));
        }

        public B d0(a_2 listener) {
            this.listener = listener;
            return (B) this;
        }

        @Override
        protected void onCancel() {
            if (listener != null) {
                listener.a();
            }
        }

        @Override
        protected void onConfirm() {
            if (listener != null) {
                listener.onClick();
            }
        }

        public interface a_2 {

            void a();

            void onClick();
        }
    }
}
