package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.Button;

import com.hjq.demo.R;

/**
 * Shown once, on the first start after consent; its button opens the home screen.
 */
public final class GuideActivity extends TextPageActivity {

    @Override
    public void initView() {
        super.initView();
        Button button = findViewById(R.id.btn_page);
        button.setText(R.string.account_guide_start);
        button.setVisibility(View.VISIBLE);
        setOnClickListener(button);
    }

    @Override
    public void onClick(View view) {
        HomeActivity.startHome(this);
        finish();
    }

    @Override
    protected int getPageText() {
        return R.string.account_guide_text;
    }
}
