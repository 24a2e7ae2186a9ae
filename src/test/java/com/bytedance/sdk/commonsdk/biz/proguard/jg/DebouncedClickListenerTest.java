package com.bytedance.sdk.commonsdk.biz.proguard.jg;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

/** Clicks within the interval after an accepted click are dropped. */
public class DebouncedClickListenerTest {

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
        Counter second = new Counter();
        second.onClick(null);
        second.onClick(null);
        second.onClick(null);
        assertEquals(1, second.clicks);

        Counter short30 = new Counter(30);
        short30.onClick(null);
        short30.onClick(null);
        Thread.sleep(60);
        short30.onClick(null);
        assertEquals(2, short30.clicks);
    }
}
