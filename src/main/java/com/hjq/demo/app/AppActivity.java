/*
 * Applies the status bar before the base onCreate, links the first TitleBar found in the content
 * view to the back action, and acts as the listener for its own requests. All requests share one
 * loading dialog through dialogCount: onStart shows the dialog and raises the count, onEnd lowers
 * it, and the dialog is dismissed only when the count reaches zero. Overlapping requests therefore
 * keep it up until the last one ends. onDestroy dismisses the dialog whatever the count, then
 * hands this activity to ViewActionManager.cancelActivityActions before the base teardown.
 */
package com.hjq.demo.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ViewActionManager;
import com.bytedance.sdk.commonsdk.biz.proguard.me.OnHttpListener;
import com.bytedance.sdk.commonsdk.biz.proguard.statusbar.StatusBarConfig;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

import okhttp3.Call;

/**
 * The app's base activity: status bar, title bar, toasts, and the loading dialog that its
 * requests show while they run.
 */
public abstract class AppActivity extends BaseActivity implements OnTitleBarListener, OnHttpListener<Object> {

    private TitleBar titleBar;
    private BaseDialog.Builder<?> loadingDialog;
    private int dialogCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the status bar setup comes ahead of everything the base
        // onCreate does. Subclasses change it by overriding createStatusBarConfig.
        createStatusBarConfig().init();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initActivity() {
        super.initActivity();
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
    }

    @NonNull
    public StatusBarConfig createStatusBarConfig() {
        return new StatusBarConfig(this);
    }

    /** The title bar in this screen's layout, or null. */
    public TitleBar getTitleBar() {
        if (titleBar == null) {
            // The field is cached only once a bar is found; a null result is searched for again on
            // the next call.
            titleBar = findTitleBar(findViewById(android.R.id.content));
        }
        return titleBar;
    }

    /**
     * Searches depth-first in child order and checks the view itself first, so a TitleBar at the
     * root is returned at once. A null view passes neither instanceof test and yields null.
     */
    static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar bar = findTitleBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(@StringRes int id) {
        toast(getString(id));
    }

    public boolean isShowDialog() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /** Shows the loading dialog; each call needs its own {@link #hideDialog()}. */
    public void showDialog() {
        // A closing activity returns here without counting. The matching hideDialog then finds the
        // count at zero, which its guard absorbs.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // For example, two requests start and the count reaches 2. When the first ends it drops to
        // 1 and the dialog stays; when the second ends it drops to 0 and the dialog is dismissed.
        dialogCount++;
        if (loadingDialog == null) {
            // Built on first use and kept for later calls, so every request reuses the same
            // dialog.
            loadingDialog = new BaseDialog.Builder<>(this)
                    .setContentView(R.layout.loading_dialog)
                    .setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideDialog() {
        // Keeps the count at zero or above, so an extra hideDialog cannot push it negative and
        // block a later dismissal.
        if (dialogCount > 0) {
            dialogCount--;
        }
        if (dialogCount == 0 && isShowDialog()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onStart(Call call) {
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here whatever dialogCount is, so a request still running when the activity is
        // destroyed does not leave its dialog open.
        if (isShowDialog()) {
            loadingDialog.dismiss();
        }
        ViewActionManager.INSTANCE.cancelActivityActions(this);
        super.onDestroy();
    }
}
