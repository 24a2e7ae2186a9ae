/*
 * Opens web content: start() packs the url into the intent, and initData places a BrowserFragment
 * built from that url in the layout's container.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.fragment.BrowserFragment;

/**
 * Shows a web page (extra "url") in a BrowserFragment.
 */
public final class BrowserActivity extends AppActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        // A context that is not an Activity, such as an Application or Service, has no task to
        // join, so startActivity needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_browser_container, BrowserFragment.newInstance(getString("url")))
                .commit();
    }
}
