/*
 * A dialog anchored to the bottom that fills in the last drama's title, episode line and cover
 * once, in the builder's constructor. Both buttons are routed to onClick. onClick always dismisses
 * first, and only for the continue button with a listener set does it then report onContinue; the
 * close button just dismisses.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * "Continue watching" prompt for the last drama watched.
 */
public final class ContinueWatchDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /** The user chose to go on watching. */
        public interface OnListener {
            void onContinue();
        }

        private final TextView continueView;
        private final TextView closeView;
        private OnListener listener;

        public Builder(Context context, String episodeNum, String title, String cover) {
            // The content view must be set before the findViewById calls below, because they
            // search inside it.
            super(context);
            setContentView(R.layout.continue_dialog);
            setGravity(Gravity.BOTTOM);
            ((TextView) findViewById(R.id.tv_continue_title)).setText(title);
            ((TextView) findViewById(R.id.tv_continue_episode))
                    .setText(context.getString(R.string.lists_continue_episode, episodeNum));
            ImageLoader.with(context).load(cover).placeholder(R.drawable.lists_cover_placeholder)
                    .into((ImageView) findViewById(R.id.iv_continue_cover));
            continueView = findViewById(R.id.tv_continue_play);
            closeView = findViewById(R.id.tv_continue_close);
            // Registers both buttons, so their taps arrive at onClick below.
            setOnClickListener(continueView, closeView);
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            dismiss();
            // The check uses view identity, so only the continue view triggers the callback. The
            // listener is read at tap time, so one set after show still receives it.
            if (view == continueView && listener != null) {
                listener.onContinue();
            }
        }
    }
}
