/*
 * BaseDialog fans its single platform dismiss listener out to any number of BaseDialog listeners.
 * Its Builder collects the content view, window size, gravity, cancel settings and dismiss
 * listeners. On the first show it creates the dialog and applies them; later shows reuse that
 * dialog. Subclass builders pass themselves as B, so chained setters return the subclass type, and
 * they override onClick to handle the views passed to setOnClickListener.
 */
package com.hjq.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base dialog, built with a {@link Builder}.
 */
public class BaseDialog extends AppCompatDialog {

    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
        // The platform keeps only one dismiss listener, so this one dispatches to the list, and a
        // later setOnDismissListener call would replace it. Iterating over a copy lets a listener
        // add others while it runs.
        setOnDismissListener(dialog -> {
            for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
                listener.onDismiss(BaseDialog.this);
            }
        });
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    public interface OnDismissListener {

        void onDismiss(BaseDialog dialog);
    }

    /**
     * Collects the dialog's content and settings, creates the dialog on the first show.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context context;
        private BaseDialog dialog;
        private View contentView;
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * Holds the listeners added before the dialog exists; create passes them on.
         */
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public B setContentView(@LayoutRes int layoutId) {
            // The layout is inflated with no parent, so the root's own layout params from the XML
            // are not applied.
            return setContentView(LayoutInflater.from(context).inflate(layoutId, null, false));
        }

        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        /**
         * This searches the content view, so setContentView must be called first; before that,
         * contentView is null.
         */
        public <V extends View> V findViewById(int id) {
            return contentView.findViewById(id);
        }

        public B setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
            return (B) this;
        }

        @Override
        public void onClick(View view) {
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            // Once the dialog exists, listeners go straight to it, because create has already
            // copied the pending list.
            if (dialog != null) {
                dialog.addOnDismissListener(listener);
            } else {
                dismissListeners.add(listener);
            }
            return (B) this;
        }

        /**
         * Every call builds a new dialog and replaces the stored one. show calls this only while
         * no dialog exists, so settings changed after the first show do not reach the dialog.
         */
        public BaseDialog create() {
            dialog = new BaseDialog(context);
            dialog.setContentView(contentView);
            // setCanceledOnTouchOutside(true) turns cancelable back on, so it follows cancelable
            dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
            // This is called after setCanceledOnTouchOutside so its value stands: with cancelable
            // false and canceledOnTouchOutside true, both calls receive false.
            dialog.setCancelable(cancelable);
            for (OnDismissListener listener : dismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background replaces the theme's window background, so only the
                // content view's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = height;
                params.gravity = gravity;
                window.setAttributes(params);
            }
            return dialog;
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public void show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
        }

        public void dismiss() {
            // Before create there is no dialog, so dismiss does nothing and isShowing returns
            // false.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
