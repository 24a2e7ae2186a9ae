/*
 * Starts the drama SDK through SdkInitializer, hosts the feed widget's fragment in a bare
 * activity, taps the feed's entry text and checks the activity start it requests. The extras
 * checked are the episode and unlock settings the feed hands to DramaDetailActivity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.config.SdkInitializer;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.hjq.demo.AppStart;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.ui.activity.DramaDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drama feed that the SDK start-up makes available. */
@RunWith(RobolectricTestRunner.class)
public class DjxHolderTest {

    @Test
    public void feedOpensTheDramaPlayerWithItsEpisodeAndUnlockSettings() {
        SdkInitializer.init(AppApplication.instance);
        // SDK start finishes asynchronously; TestBackend.await polls until isStartSuccess reports
        // true.
        TestBackend.await(DJXSdk::isStartSuccess);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IDJXWidget feed = DjxHolder.INSTANCE.createDrawWidget(null, null, null);
        // commitNow attaches the fragment's views at once, so the text search below can reach
        // them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed.getFragment()).commitNow();

        AppStart.find(host.getWindow().getDecorView(), "进入短剧").performClick();

        // Robolectric records requested activity starts instead of launching them, so the intent
        // is read back here.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The drama itself is read from a static field of DramaDetailActivity, not from the
        // intent.
        assertEquals(1, DramaDetailActivity.outerDrama.id);
        assertEquals(1, intent.getIntExtra("ji", -1));
        assertEquals(5, intent.getIntExtra("freeset", -1));
        assertEquals(2, intent.getIntExtra("lockset", -1));
        assertEquals(1, intent.getIntExtra("fromgid", -1));
    }
}
