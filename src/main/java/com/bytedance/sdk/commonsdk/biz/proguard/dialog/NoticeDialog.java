package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Activity;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * The announcement that Home shows at start when the app config has one.
 */
public final class NoticeDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        public Builder(Activity activity, String desc) {
            super(activity);
            setTitle(activity.getString(R.string.home_notice));
            setMessage(desc);
            cancelView.setVisibility(View.GONE);
        }
    }
}
