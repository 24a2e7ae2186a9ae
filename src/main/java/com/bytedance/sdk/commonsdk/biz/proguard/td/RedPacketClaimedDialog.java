/*
 * An information-only CommonDialog. The title says the packet was claimed. The message formats the
 * amount with the money string when type is 1 and with the gold string for any other type. The
 * cancel button is hidden, so only confirm remains.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * The new-user red packet claimed: its amount, in yuan (type 1) or gold.
 */
public final class RedPacketClaimedDialog {

    public static final class Builder<B extends Builder<?>> extends CommonDialog.Builder<B> {

        public Builder(Context context, String money, int type) {
            super(context);
            setTitle(context.getString(R.string.welfare_claimed));
            setMessage(context.getString(type == 1 ? R.string.welfare_money : R.string.welfare_gold, money));
            cancelView.setVisibility(View.GONE);
        }
    }
}
