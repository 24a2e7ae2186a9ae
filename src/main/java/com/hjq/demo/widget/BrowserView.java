/*
 * A WebView with JavaScript and DOM storage enabled that ties itself to a lifecycle owner. After
 * setLifecycleOwner, resume and pause events pass through to the WebView, and destroy ends it. The
 * two callback setters install a page client and a chrome client.
 */
package com.hjq.demo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Web page view that follows its screen's lifecycle: paused in the background, freed at the end.
 */
public class BrowserView extends WebView implements LifecycleEventObserver {

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // If the owner is already resumed, the lifecycle replays the missed events at once, so
        // onResume runs during this call.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Unregisters first so no later event reaches the view. The view must not be used once
            // destroy has run.
            source.getLifecycle().removeObserver(this);
            stopLoading();
            destroy();
        }
    }

    public void setPageCallbacks(ViewPageCallbacks callbacks) {
        // Replaces any page client set earlier.
        setWebViewClient(callbacks);
    }

    public void setChromeCallbacks(ViewChromeCallbacks callbacks) {
        setWebChromeClient(callbacks);
    }

    /** Page events: start, finish, errors and links. */
    public static class ViewPageCallbacks extends WebViewClient {
    }

    /** Browser events (dialogs, progress, title) of the given view. */
    public static class ViewChromeCallbacks extends WebChromeClient {

        public ViewChromeCallbacks(BrowserView view) {
        }
    }
}
