/*
 * A one-button CommonDialog for a turntable prize in yuan. The money text is formatted into the
 * money string, and the cancel view is hidden so only confirm shows.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.ui.dialog.CommonDialog;

/**
 * The turntable's prize in yuan.
 */
public final class TurntableMoneyDialog {

    public static final class Builder<B extends Builder<?>> extends CommonDialog.Builder<B> {

        public Builder(Context context, String money) {
            super(context);
            setTitle(context.getString(R.string.welfare_won));
            setMessage(context.getString(R.string.welfare_money, money));
            cancelView.setVisibility(View.GONE);
        }
    }
}
