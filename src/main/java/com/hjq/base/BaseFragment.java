/*
 * Gives fragments a fixed setup order and a set of shortcuts. onAttach keeps the host, cast to A.
 * onCreateView inflates getLayoutId() and then runs initView() before initData(), and the helpers
 * below work through that saved host and root view. findViewById reads rootView, so it works from
 * initView() onward; before onCreateView it throws a NullPointerException. The fragment is its own
 * click listener, so setOnClickListener sends the given views to onClick, which subclasses
 * override.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment: inflates {@link #getLayoutId()}, then runs {@link #initView()} and
 * {@link #initData()}.
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements View.OnClickListener {

    private A activity;
    private View rootView;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Through erasure this cast checks only for BaseActivity, the bound of A. A host that is
        // not a BaseActivity fails here with ClassCastException; a BaseActivity of the wrong
        // subtype fails later, where the value is used as A.
        activity = (A) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initData();
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    public A getAttachActivity() {
        return activity;
    }

    public <V extends View> V findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    /** A String argument of this fragment. */
    public String getString(String key) {
        Bundle arguments = getArguments();
        // Returns null both when the fragment has no arguments Bundle and when the Bundle holds no
        // String under key.
        return arguments == null ? null : arguments.getString(key);
    }

    public boolean post(Runnable runnable) {
        // Goes through the host saved in onAttach, so the fragment must be attached before this is
        // called.
        return activity.postDelayed(runnable, 0);
    }

    /** Finishes the host activity. */
    public void finish() {
        // The isFinishing check keeps a second finish from being asked of a host that is already
        // closing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
