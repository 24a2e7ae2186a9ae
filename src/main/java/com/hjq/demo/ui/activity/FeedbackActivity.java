package com.hjq.demo.ui.activity;

import com.hjq.demo.R;

/**
 * Feedback: where to send it.
 */
public final class FeedbackActivity extends TextPageActivity {

    @Override
    protected int getPageText() {
        return R.string.account_feedback_text;
    }
}
