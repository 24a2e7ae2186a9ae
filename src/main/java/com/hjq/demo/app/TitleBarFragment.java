package com.hjq.demo.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment that reads the login state before it builds its views and again each time it
 * comes back, and may hide its title bar.
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readLoginState();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View titleBar = AppActivity.findTitleBar(view);
        if (titleBar != null && isTitleBarHidden()) {
            titleBar.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        readLoginState();
    }

    public boolean isTitleBarHidden() {
        return false;
    }

    /** Reads whether the user is logged in. */
    public void readLoginState() {
    }
}
