package com.hjq.demo.ui.activity;

import com.hjq.demo.R;

/**
 * Account cancellation: how to ask for it.
 */
public final class CancellationActivity extends TextPageActivity {

    @Override
    protected int getPageText() {
        return R.string.account_cancellation_text;
    }
}
