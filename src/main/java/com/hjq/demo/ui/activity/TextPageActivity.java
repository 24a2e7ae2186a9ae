/*
 * Base for plain text pages: initView puts the activity's title in the title view and the
 * subclass's string resource in the text view. initData does nothing.
 */
package com.hjq.demo.ui.activity;

import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

/**
 * A page of text under the screen's label.
 */
public abstract class TextPageActivity extends AppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.text_page_activity;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(getTitle());
        ((TextView) findViewById(R.id.tv_page_text)).setText(getPageText());
    }

    @Override
    public void initData() {
    }

    protected abstract int getPageText();
}
