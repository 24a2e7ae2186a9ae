/*
 * Forwards toasts and the loading dialog to the host AppActivity, so the fragment's requests share
 * the host's one dialog counter with the host's own requests. Every forward first checks
 * getAttachActivity() for null: before onAttach the calls do nothing and isShowDialog returns
 * false. onStart and onEnd pair showDialog with hideDialog in the same way the host does, and
 * onFail shows the exception message.
 */
package com.hjq.demo.app;

import com.bytedance.sdk.commonsdk.biz.proguard.me.OnHttpListener;
import com.hjq.base.BaseFragment;

import okhttp3.Call;

/**
 * The app's base fragment: toasts and the host's loading dialog for its requests.
 */
public abstract class AppFragment<A extends AppActivity> extends BaseFragment<A> implements OnHttpListener<Object> {

    public void toast(CharSequence text) {
        if (getAttachActivity() != null) {
            getAttachActivity().toast(text);
        }
    }

    public boolean isShowDialog() {
        return getAttachActivity() != null && getAttachActivity().isShowDialog();
    }

    public void showDialog() {
        if (getAttachActivity() != null) {
            getAttachActivity().showDialog();
        }
    }

    public void hideDialog() {
        if (getAttachActivity() != null) {
            getAttachActivity().hideDialog();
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
}
