/*
 * Tracks live activities through the application's lifecycle callbacks, adding each created
 * activity and removing each destroyed one. finishAllActivities then finishes whatever is still
 * listed. It only works once registered with the Application, and only sees activities created
 * after that.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the open activities (AppApplication registers it) so that they can be finished together.
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /** Finishes every open activity except those of the given classes. */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        // Classes must match exactly, so a subclass of a kept class is still finished. With no
        // arguments, every activity is finished.
        List<Class<? extends Activity>> kept = Arrays.asList(keep);
        // Iterates a copy, so the loop stays valid even if onActivityDestroyed removes entries
        // while it runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!kept.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
