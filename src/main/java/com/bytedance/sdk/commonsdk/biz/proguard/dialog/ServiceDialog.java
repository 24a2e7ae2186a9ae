/*
 * A CommonDialog that shows the service address as its message and opens it in BrowserActivity on
 * confirm.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * Customer service: its address, opened in the in-app browser.
 */
public final class ServiceDialog {

    public static final class Builder<B> extends CommonDialog.Builder<Builder<B>> {

        private final String url;

        public Builder(FragmentActivity activity, String url) {
            super(activity);
            this.url = url;
            setTitle(activity.getString(R.string.account_service_title));
            // A null or empty url shows account_service_none instead.
            setMessage(TextUtils.isEmpty(url) ? activity.getString(R.string.account_service_none) : url);
        }

        @Override
        protected void onConfirm() {
            // Without a url, confirm opens nothing; this check matches the message choice above.
            if (!TextUtils.isEmpty(url)) {
                BrowserActivity.start(getContext(), url);
            }
        }
    }
}
