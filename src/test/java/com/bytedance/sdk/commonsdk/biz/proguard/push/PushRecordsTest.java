/*
 * Checks PendingRecords and CosPushManager under Robolectric. PendingRecords, got through
 * getInstance with the application context, holds per-key counters plus string extras;
 * CosPushManager writes the COS registration id into those extras and into the mipush_extra shared
 * preferences. The second test drives re-registration on network changes with Robolectric's system
 * clock, and ends by unregistering and disabling so push is left off.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushRecordsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Counters per key in memory; extras (the COS registration id) in "mipush_extra". */
    @Test
    public void countsPerKeyAndKeepsExtras() {
        PendingRecords records = PendingRecords.getInstance(context);
        records.increment("a");
        records.increment("a");
        records.increment("b");
        assertEquals(2, records.getCount("a"));
        records.reset("a");
        // reset zeroes the counter but keeps the key, while remove drops it.
        assertTrue(records.contains("a"));
        assertEquals(0, records.getCount("a"));
        records.remove("b");
        assertFalse(records.contains("b"));
        // An empty key is not recorded at all.
        records.increment("");
        assertFalse(records.contains(""));

        // An extra never set reads as an empty string, not null.
        assertEquals("", records.getExtra(PushExtraKey.COS_REG_ID));
        CosPushManager.saveRegId(context, "reg-1");
        assertEquals("reg-1", records.getExtra(PushExtraKey.COS_REG_ID));
        // The id is stored under the enum constant's name.
        assertEquals("reg-1", context.getSharedPreferences("mipush_extra", 0)
                .getString(PushExtraKey.COS_REG_ID.name(), null));
    }

    /** Enabled, COS registers through its client; network changes register again at most every 5 minutes. */
    @Test
    public void cosRegistersAndNetworkChangesRegisterAgainAtMostEveryFiveMinutes() {
        PendingRecords records = PendingRecords.getInstance(context);
        // Enabling comes first; registerCos then fills the registration id through the COS client.
        CosPushManager.setEnabled(true);
        CosPushManager.registerCos(context);
        String regId = records.getExtra(PushExtraKey.COS_REG_ID);
        assertFalse(regId.isEmpty());
        assertTrue(CosPushManager.isPushSupported(context));

        PushClient client = PushServiceRegistry.getInstance(context).getClient(PushType.ASSEMBLE_PUSH_COS);
        // Unregistering clears the stored id, so each check below shows whether onNetworkChanged
        // registered again.
        client.unregister();
        // No clock time has passed since registerCos, yet this first network change registers
        // again, so registerCos does not start the five-minute window.
        CosPushManager.onNetworkChanged(context);
        assertEquals(regId, records.getExtra(PushExtraKey.COS_REG_ID));
        client.unregister();
        // A second change with no time passed falls inside the five-minute window and does
        // nothing, leaving the id empty.
        CosPushManager.onNetworkChanged(context);
        assertEquals("", records.getExtra(PushExtraKey.COS_REG_ID));
        // Advancing Robolectric's clock by exactly five minutes is enough to allow the next
        // registration.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        CosPushManager.onNetworkChanged(context);
        assertEquals(regId, records.getExtra(PushExtraKey.COS_REG_ID));

        client.unregister();
        CosPushManager.setEnabled(false);
    }
}
