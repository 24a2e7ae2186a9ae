/*
 * Checks that DurationScroller replaces the scroll duration: both startScroll forms report the
 * constructor's 500 ms.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every scroll takes the duration given to the scroller, whatever the caller asks. */
@RunWith(RobolectricTestRunner.class)
public class DurationScrollerTest {

    @Test
    public void everyScrollTakesTheFixedDuration() {
        DurationScroller scroller = new DurationScroller(RuntimeEnvironment.getApplication(), 500);
        scroller.startScroll(0, 0, 300, 0);
        assertEquals(500, scroller.getDuration());
        // The 2000 ms asked for is ignored while the distance still applies, so the final x is 0
        // plus 300.
        scroller.startScroll(0, 0, 300, 0, 2000);
        assertEquals(500, scroller.getDuration());
        assertEquals(300, scroller.getFinalX());
    }
}
