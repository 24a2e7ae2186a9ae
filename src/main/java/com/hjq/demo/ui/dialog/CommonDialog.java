/*
 * Inflates common_dialog, keeps its title, message, input and two button views, and routes every
 * click through one handler. That handler closes the dialog first and then calls the confirm or
 * cancel hook that subclasses override. Setters return the self type so calls chain on subclass
 * builders.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * A title, a message and cancel/confirm buttons; the dialogs built on it show the extra parts of
 * the layout they use (links, an input line).
 */
public final class CommonDialog {

    /**
     * B is the concrete subclass builder; each setter casts this to B, which is correct only when
     * a subclass passes itself as B.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        protected final TextView titleView;
        protected final TextView messageView;
        protected final EditText inputView;
        protected final TextView cancelView;
        protected final TextView confirmView;

        public Builder(Context context) {
            super(context);
            // Must run before the lookups below, which search this layout.
            setContentView(R.layout.common_dialog);
            titleView = findViewById(R.id.tv_dialog_title);
            messageView = findViewById(R.id.tv_dialog_message);
            inputView = findViewById(R.id.et_dialog_input);
            cancelView = findViewById(R.id.tv_dialog_cancel);
            confirmView = findViewById(R.id.tv_dialog_confirm);
            // Only cancel and confirm are registered here; subclasses register any extra views and
            // handle them in their own onClick.
            setOnClickListener(cancelView, confirmView);
        }

        public B setTitle(CharSequence title) {
            titleView.setText(title);
            return (B) this;
        }

        public B setMessage(CharSequence message) {
            messageView.setText(message);
            return (B) this;
        }

        public B setCancel(CharSequence text) {
            cancelView.setText(text);
            return (B) this;
        }

        public B setConfirm(CharSequence text) {
            confirmView.setText(text);
            return (B) this;
        }

        /** Shows the input line with this hint and text. */
        protected B showInput(CharSequence hint, CharSequence text) {
            // The input line is changed only through these calls; subclasses that need it call
            // showInput in their constructor.
            inputView.setVisibility(View.VISIBLE);
            inputView.setHint(hint);
            inputView.setText(text);
            return (B) this;
        }

        @Override
        public void onClick(View view) {
            // Closing comes first, so onConfirm and onCancel run with the dialog already
            // dismissed; a subclass that must stay open overrides onClick instead.
            dismiss();
            if (view == confirmView) {
                onConfirm();
            } else if (view == cancelView) {
                onCancel();
            }
        }

        /**
         * Empty by default, so a button with no override only closes the dialog.
         */
        protected void onConfirm() {
        }

        protected void onCancel() {
        }
    }
}
