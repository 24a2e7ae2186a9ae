package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * The announcement that Home shows at start when the app config has one.
 */
public final class NoticeDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Activity activity, String desc) {
            super(activity);
            setContentView(R.layout.notice_dialog);
            ((TextView) findViewById(R.id.tv_notice_desc)).setText(desc);
            setOnClickListener(findViewById(R.id.tv_notice_confirm));
        }

        @Override
        public void onClick(View view) {
            dismiss();
        }
    }
}
