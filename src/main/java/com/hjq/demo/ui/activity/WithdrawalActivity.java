package com.hjq.demo.ui.activity;

import com.hjq.demo.R;

/**
 * Withdrawal: where cash is taken out.
 */
public final class WithdrawalActivity extends TextPageActivity {

    @Override
    protected int getPageText() {
        return R.string.account_withdrawal_text;
    }
}
