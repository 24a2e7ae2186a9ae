/*
 * Walks the app screen by screen under Robolectric: it resolves the launcher activity of its own
 * package, starts it, and idles the main looper in one-second steps, printing a description
 * whenever what is shown changes. A screen is left when it asks to start another activity, which
 * becomes the next screen, or when a dialog is showing, which is either tapped through or ends the
 * run. describe and collect build the printed text from visible text views; find, also used by
 * other tests, locates a view by its exact text.
 */
package com.hjq.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app in its host, the way a user starts it: the backend stand-in, then the manifest's
 * launcher activity with the app's Application under Robolectric. It prints what each screen shows
 * (activity and visible texts, and the dialog on top) as the app moves on, until a screen waits
 * for the user. With -Dstart.agree=true it taps "同意" on the privacy dialog and goes on. Not a
 * test that CI counts: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in on port " + TestBackend.start().getPort());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity resolved for MAIN and LAUNCHER within this package; a package
        // with none fails here with an index error.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Intent intent = main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        String shown = "";
        // At most 20 screens; the loop also stops once a screen starts nothing.
        for (int step = 0; step < 20 && intent != null; step++) {
            Activity activity = start(intent);
            Dialog dialog = null;
            // Each screen gets up to 10 simulated seconds to move on.
            for (int second = 0; second < 10; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                TestBackend.await(() -> true);
                String screen = describe(activity, ShadowDialog.getLatestDialog());
                // Only changed descriptions are printed, so a screen that stays still appears
                // once.
                if (!screen.equals(shown)) {
                    System.out.println(screen);
                    shown = screen;
                }
                dialog = ShadowDialog.getLatestDialog();
                intent = shadowOf(activity).getNextStartedActivity();
                // A requested activity or a showing dialog ends the wait on this screen.
                if (intent != null || (dialog != null && dialog.isShowing())) {
                    break;
                }
            }
            // A showing dialog ends the run unless the start.agree property is true and the dialog
            // has a view with the exact text "同意".
            if (dialog != null && dialog.isShowing()) {
                // Boolean.getBoolean is true only when the system property is set to "true",
                // ignoring case.
                View agree = Boolean.getBoolean("start.agree") ? find(dialog.getWindow().getDecorView(), "同意") : null;
                if (agree == null) {
                    System.out.println("waits for the user on this dialog");
                    return;
                }
                System.out.println("(taps 同意)");
                agree.performClick();
                Activity current = activity;
                // After the tap, waits up to 10 more seconds for the screen to request the next
                // activity; if none comes, intent stays null and the outer loop ends.
                for (int second = 0; second < 10 && intent == null; second++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    intent = shadowOf(current).getNextStartedActivity();
                }
            }
        }
        System.out.println("waits for the user on this screen");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name; building with the intent hands its
        // extras to the new activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // setup takes the activity through create, start and resume and makes it visible.
        return controller.setup().get();
    }

    private static String describe(Activity activity, Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // The activity's simple name in brackets, then its texts joined by " | "; a showing dialog
        // adds its texts on an indented line below.
        String screen = "[" + activity.getClass().getSimpleName() + "] " + String.join(" | ", texts);
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            screen += "\n    [dialog] " + String.join(" | ", dialogTexts);
        }
        return screen;
    }

    /** The first text view below this view that shows exactly this text, or null. */
    public static View find(View view, String text) {
        // contentEquals compares characters, so styled text matches too; the search is depth-first
        // in child order and ignores visibility.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each text stays on one line of output.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
