/*
 * A CommonDialog titled home_red_packet, whose message puts amount, a string shown as given, into
 * welfare_money.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Activity;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * Shows the amount of the claimed new-user red packet.
 */
public final class RedPacketDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        public Builder(Activity activity, String amount) {
            super(activity);
            setTitle(activity.getString(R.string.home_red_packet));
            setMessage(activity.getString(R.string.welfare_money, amount));
            // The cancel button is hidden, so the dialog shows no second choice.
            cancelView.setVisibility(View.GONE);
        }
    }
}
