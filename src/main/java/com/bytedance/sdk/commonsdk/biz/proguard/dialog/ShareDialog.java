/*
 * A full-width bottom sheet whose WeChat and QQ buttons each build a ShareAction, dismiss the
 * sheet and hand the action to UmengManager.share2 with the listener. Subclasses can set an image
 * to share instead of the page, show an extra button through setMoreText and handle it in onMore,
 * and run code before each share in onBeforeShare.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.umeng.SharePlatform;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengManager;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengShare;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Share sheet: shares a web page (or an image) to WeChat or QQ through Umeng.
 */
public final class ShareDialog {

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final Activity activity;
        /**
         * Its layout sets its visibility until setMoreText makes it visible.
         */
        private final TextView moreView;
        private UMWeb web;
        /**
         * When set, the image is shared in place of the web page.
         */
        private UMImage image;
        private UmengShare.ShareListener listener;

        public Builder(Activity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.share_dialog);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            moreView = findViewById(R.id.tv_share_more);
            // All three views report to onClick below.
            setOnClickListener(findViewById(R.id.tv_share_wechat), findViewById(R.id.tv_share_qq), moreView);
        }

        public Builder setShareWeb(UMWeb web) {
            this.web = web;
            return this;
        }

        public Builder setShareListener(UmengShare.ShareListener listener) {
            this.listener = listener;
            return this;
        }

        protected void setShareImage(UMImage image) {
            this.image = image;
        }

        /** Shows the sheet's extra button with this text. */
        protected void setMoreText(CharSequence text) {
            moreView.setText(text);
            moreView.setVisibility(View.VISIBLE);
        }

        /** The extra button was tapped. */
        protected void onMore() {
        }

        /** A platform was chosen; the share starts next. */
        protected void onBeforeShare() {
        }

        @Override
        public void onClick(View view) {
            // The extra button neither shares nor dismisses the sheet.
            if (view == moreView) {
                onMore();
                return;
            }
            onBeforeShare();
            // Any view other than the QQ button counts as WeChat.
            SharePlatform platform = view.getId() == R.id.tv_share_qq ? SharePlatform.QQ : SharePlatform.WECHAT;
            ShareAction action = new ShareAction(activity);
            if (image != null) {
                action.withMedia(image);
            } else {
                action.withMedia(web);
            }
            // The sheet is dismissed before the share starts.
            dismiss();
            // listener is passed as set, null included.
            UmengManager.share2(activity, platform, action, listener);
        }
    }
}
