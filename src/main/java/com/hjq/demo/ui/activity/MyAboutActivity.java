/*
 * Shows the about text in TextPageActivity's layout, under the screen's label.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;

/**
 * About the app.
 */
public final class MyAboutActivity extends TextPageActivity {

    @Override
    protected int getPageText() {
        return R.string.account_about_text;
    }
}
