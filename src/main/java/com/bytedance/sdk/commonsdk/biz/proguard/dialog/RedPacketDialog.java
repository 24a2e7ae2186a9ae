package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * Shows the amount of the claimed new-user red packet.
 */
public final class RedPacketDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Activity activity, String amount) {
            super(activity);
            setContentView(R.layout.red_packet_dialog);
            ((TextView) findViewById(R.id.tv_red_packet_amount)).setText(amount + "元");
            setOnClickListener(findViewById(R.id.tv_red_packet_confirm));
        }

        @Override
        public void onClick(View view) {
            dismiss();
        }
    }
}
