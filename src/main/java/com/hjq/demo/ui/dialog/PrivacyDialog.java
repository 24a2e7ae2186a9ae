/*
 * Shows the privacy message with the agreement and privacy links made visible, and cannot be
 * dismissed by back or an outside tap. Link taps go straight to the listener and leave the dialog
 * open; the two buttons close it through CommonDialog and then reach the listener.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.View;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * Asks for consent to the user agreement and the privacy policy, with a link to each.
 */
public final class PrivacyDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private final View agreementView;
        private final View privacyView;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setMessage(context.getString(R.string.account_privacy_message));
            // The links row is made visible only here, so other dialogs using common_dialog keep
            // it hidden.
            findViewById(R.id.ll_dialog_links).setVisibility(View.VISIBLE);
            agreementView = findViewById(R.id.tv_dialog_agreement);
            privacyView = findViewById(R.id.tv_dialog_privacy);
            setOnClickListener(agreementView, privacyView);
            // With back and outside taps disabled, the only ways out are the two buttons.
            setCancelable(false);
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Handled before super so a link tap does not dismiss the dialog.
            if (view == agreementView) {
                listener.onAgreementClick(getDialog());
            } else if (view == privacyView) {
                listener.onPrivacyClick(getDialog());
            } else {
                super.onClick(view);
            }
        }

        @Override
        protected void onConfirm() {
            // Reached after CommonDialog has dismissed the dialog; the listener is called without
            // a null check.
            listener.onConfirm(getDialog());
        }

        @Override
        protected void onCancel() {
            listener.onCancel(getDialog());
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        /**
         * Empty by default, so a caller need only handle confirm and the two links.
         */
        default void onCancel(BaseDialog dialog) {
        }

        void onAgreementClick(BaseDialog dialog);

        void onPrivacyClick(BaseDialog dialog);
    }
}
