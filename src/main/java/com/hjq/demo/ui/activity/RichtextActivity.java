/*
 * Reads the "title" and "content" values through getString, shows the title as it is and renders
 * the content's HTML as styled text.
 */
package com.hjq.demo.ui.activity;

import android.text.Html;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

/**
 * Shows a rich-text page (agreement, privacy policy, rules): the "title" and the HTML "content"
 * extras.
 */
public final class RichtextActivity extends AppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.richtext_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        TextView titleView = findViewById(R.id.tv_richtext_title);
        TextView contentView = findViewById(R.id.tv_richtext_content);
        titleView.setText(getString("title"));
        String content = getString("content");
        // A null content gives an empty body and never reaches Html.fromHtml. Compact mode
        // separates block elements with single line breaks.
        contentView.setText(content == null ? "" : Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
    }
}
