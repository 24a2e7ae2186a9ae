/*
 * Shows a web page in a BrowserView that sits inside a pull-to-refresh layout and a status layout;
 * the URL comes from the arguments that newInstance sets. initView binds the views and registers
 * the fragment as the refresh listener. initData then attaches the page and chrome callbacks,
 * starts loading and shows the loading state. BrowserWebCallback keeps every link tap out of this
 * WebView: http and https links open a new BrowserActivity, and other schemes are dropped. A
 * finished page ends the refresh and shows the content, while a load error shows an error state
 * whose retry calls reload.
 */
package com.hjq.demo.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction;
import com.bytedance.sdk.commonsdk.biz.proguard.annotation.EventHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.annotation.Log;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.widget.BrowserView;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 *    desc   : 网页加载
 */
public final class BrowserFragment extends AppFragment<AppActivity> implements StatusAction, OnRefreshListener {


    /**
     * Argument key that newInstance writes and initData reads back with getString.
     */
    private static final String URL_KEY = "url";

    private StatusLayout statusLayout;

    private SmartRefreshLayout refreshLayout;

    private BrowserView browserView;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Reloads the current page; this fragment is passed to refreshLayout.setOnRefreshListener in
     * initView.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    public class BrowserWebCallback extends BrowserView.ViewPageCallbacks {

        private BrowserWebCallback() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = Uri.parse(url).getScheme();
            // A URL with no scheme, such as a bare relative path, returns true, so the WebView
            // does not load it.
            if (scheme == null) {
                return true;
            }
            // 只有 http / https 链接才在新的浏览器页面中打开
            switch (scheme.toLowerCase()) {
                case "http":
                case "https":
                    BrowserActivity.start(getAttachActivity(), url);
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 空实现
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends the pull indicator when a swipe started this load; showComplete replaces the
            // loading or error state.
            refreshLayout.finishRefresh();
            showComplete();
        }

        public void onRetryClick(StatusLayout layout) {
            reload();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // showError goes through post, so it runs after this WebView callback returns, not
            // inside it.
            post(()->retryLoad());
        }
        private void retryLoad() {
            // The listener passed to showError is retryFromHint, so tapping retry on the error
            // state reloads the current page.
            showError(this::retryFromHint);
        }
        private void retryFromHint(StatusLayout layout) {
            reload();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_fragment;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        refreshLayout = findViewById(R.id.sl_browser_refresh);
        browserView = findViewById(R.id.wv_browser_view);
        // Passes this fragment to BrowserView as its lifecycle owner.
        browserView.setLifecycleOwner(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        browserView.setPageCallbacks(new BrowserWebCallback());
        browserView.setChromeCallbacks(new BrowserView.ViewChromeCallbacks(browserView));
        // Needs the fragment to be created through newInstance, because the URL is read from the
        // arguments under URL_KEY.
        browserView.loadUrl(getString(URL_KEY));
        // The loading state stays until onPageFinished or onReceivedError replaces it.
        showLoading();
    }

    @EventHandler
    private void reload(){
        browserView.reload();
    }

    @Log
    public static BrowserFragment newInstance(String url) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        fragment.setArguments(bundle);
        return fragment;
    }

}
