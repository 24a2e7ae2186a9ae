package com.hjq.demo.ui.activity;

import com.hjq.demo.R;

/**
 * Password reset: the app signs in with an SMS code, so there is no password to reset.
 */
public final class PasswordForgetActivity extends TextPageActivity {

    @Override
    protected int getPageText() {
        return R.string.account_password_forget_text;
    }
}
