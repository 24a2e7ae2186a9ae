/*
 * Checks DebouncedClickListener through a subclass that counts the clicks passed on to
 * onSafeClick.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jg;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

/** Clicks within the interval after an accepted click are dropped. */
public class DebouncedClickListenerTest {

    /**
     * Both constructors are kept so the default interval and an explicit one can be tested side by
     * side.
     */
    private static class Counter extends DebouncedClickListener {
        int clicks;

        Counter() {
        }

        Counter(int intervalMillis) {
            super(intervalMillis);
        }

        @Override
        public void onSafeClick(View v) {
            clicks++;
        }
    }

    @Test
    public void dropsClicksWithinTheInterval() throws InterruptedException {
        Counter defaultInterval = new Counter();
        // onClick gets null because the view is never used here; the three calls come back to
        // back, well inside the default interval.
        defaultInterval.onClick(null);
        defaultInterval.onClick(null);
        defaultInterval.onClick(null);
        assertEquals(1, defaultInterval.clicks);

        Counter thirtyMillis = new Counter(30);
        thirtyMillis.onClick(null);
        thirtyMillis.onClick(null);
        // Sleeping twice the 30 ms interval puts the third click outside it, so two clicks count.
        Thread.sleep(60);
        thirtyMillis.onClick(null);
        assertEquals(2, thirtyMillis.clicks);
    }
}
