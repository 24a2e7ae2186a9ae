/*
 * Builds the daily sign-in dialog on the common dialog builder. The constructor turns the two
 * parallel lists into one message with a line per day and sets the title and confirm text.
 * Pressing confirm calls the listener given to setListener, if there is one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Activity;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

import java.util.List;

/**
 * Daily sign-in: the cycle's days with their gifts, and a button that signs in.
 */
public final class SignDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder<B extends Builder<?>> extends CommonDialog.Builder<B> {

        private OnSignClickListener listener;

        /**
         * days and gifts are read by the same index, so gifts needs at least as many entries as
         * days or get throws. An empty days list gives an empty message.
         */
        public Builder(Activity activity, List<String> days, List<String> gifts) {
            super(activity);
            setTitle(activity.getString(R.string.home_sign));
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < days.size(); i++) {
                text.append(days.get(i)).append("  ").append(gifts.get(i)).append('\n');
            }
            // trim drops the newline that follows the last day.
            setMessage(text.toString().trim());
            setConfirm(activity.getString(R.string.home_sign_now));
        }

        public B setListener(OnSignClickListener listener) {
            this.listener = listener;
            return (B) this;
        }

        @Override
        protected void onConfirm() {
            if (listener != null) {
                listener.onClick();
            }
        }

        public interface OnSignClickListener {

            void onClick();
        }
    }
}
