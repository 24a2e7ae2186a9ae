package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

import java.util.List;

/**
 * Daily sign-in: the cycle's days with their gifts, and a button that signs in.
 */
public final class SignDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        private OnSignClickListener listener;

        public Builder(Activity activity, List<String> days, List<String> gifts) {
            super(activity);
            setContentView(R.layout.sign_dialog);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < days.size(); i++) {
                text.append(days.get(i)).append("  ").append(gifts.get(i)).append('\n');
            }
            ((TextView) findViewById(R.id.tv_sign_days)).setText(text.toString().trim());
            setOnClickListener(findViewById(R.id.tv_sign_confirm));
        }

        public B setListener(OnSignClickListener listener) {
            this.listener = listener;
            return (B) this;
        }

        @Override
        public void onClick(View view) {
            dismiss();
            if (listener != null) {
                listener.onClick();
            }
        }

        public interface OnSignClickListener {

            void onClick();
        }
    }
}
