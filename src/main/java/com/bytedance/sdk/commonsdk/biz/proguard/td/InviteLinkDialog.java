/*
 * A two-button dialog for an invite URL. Cancel copies the URL to the clipboard, and confirm
 * shares it as a web link to the WECHAT platform through UmengManager. The builder is its own
 * share callback, so the copy path and share results end in the same toasts. onSuccess shows the
 * done toast, onError shows the failure toast, and a cancelled share shows nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.umeng.SharePlatform;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengManager;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengShare;
import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

/**
 * The invite link: copied, or shared to a WeChat friend.
 */
public final class InviteLinkDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> implements UmengShare.ShareListener {

        private final String url;

        public Builder(FragmentActivity activity, String url) {
            super(activity);
            this.url = url;
            setTitle(activity.getString(R.string.account_share_title));
            setMessage(url);
            setCancel(activity.getString(R.string.account_share_copy));
            setConfirm(activity.getString(R.string.account_share_wechat));
        }

        @Override
        protected void onCancel() {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The label is the clip's description and the URL is its content.
            clipboard.setPrimaryClip(ClipData.newPlainText("invite", url));
            // The copy reuses the share success callback with a null platform, only to show the
            // done toast.
            onSuccess(null);
        }

        @Override
        protected void onConfirm() {
            // The cast relies on the dialog's context being the activity passed to the
            // constructor.
            Activity activity = (Activity) getContext();
            UmengManager.share2(activity, SharePlatform.WECHAT, new ShareAction(activity).withMedia(new UMWeb(url)), this);
        }

        @Override
        public void onSuccess(SharePlatform platform) {
            Toast.makeText(getContext(), R.string.account_done, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SharePlatform platform, Throwable t) {
            Toast.makeText(getContext(), R.string.account_share_failed, Toast.LENGTH_SHORT).show();
        }

        /**
         * A cancelled share is deliberately silent.
         */
        @Override
        public void onCancel(SharePlatform platform) {
        }
    }
}
