package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * The turntable reward taken as distribution money, with the way to the distribution centre.
 */
public final class m {

    @SuppressWarnings("unchecked")
    public static final class a<B extends a<?>> extends CommonDialog.Builder<B> {

        private a_2 listener;

        public a(Context context, String reward) {
            super(context);
            setTitle(context.getString(R.string.welfare_reward_title));
            setMessage(reward);
            setConfirm(context.getString(R.string.welfare_go_distribution));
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
