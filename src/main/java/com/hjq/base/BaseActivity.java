/*
 * Base for activities. onCreate runs initActivity, which sets the layout when getLayoutId is
 * positive, then calls initView and initData in that order so views exist before data fills them.
 * It also offers shortcuts for starting activities, routing clicks, hiding the keyboard and
 * reading intent extras. Delayed tasks go on a shared main-thread handler and are cancelled in
 * onDestroy.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

/**
 * Base activity: sets the layout, then runs {@link #initView()} and {@link #initData()}.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The handler is static and shared by all activities. Each post uses the posting activity as
     * its token, so onDestroy removes only that activity's tasks.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    public void initActivity() {
        // A layout id of zero or less sets no content view, but initView and initData still run.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Each view's clicks reach onClick, which does nothing unless a subclass overrides it.
     */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    /** Runs the task on the main thread after the delay, unless this activity is destroyed first. */
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        // The task is scheduled at uptime plus the delay, so at uptime 10000 with a delay of 500
        // it runs at 10500, with this activity as the token. The call returns false if the main
        // looper cannot accept the task.
        return HANDLER.postAtTime(runnable, this, SystemClock.uptimeMillis() + delayMillis);
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A String extra of the launching intent. */
    public String getString(String key) {
        // Returns null when the launching intent has no such extra.
        return getIntent().getStringExtra(key);
    }

    /** A Serializable extra of the launching intent. */
    public Serializable getSerializable(String key) {
        return getIntent().getSerializableExtra(key);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HANDLER.removeCallbacksAndMessages(this);
    }
}
