/*
 * Drives Tween by hand: update takes elapsed milliseconds, so the test sets time exactly, and
 * listeners added by event name record when start, pingpong, repeat and end fire.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tween

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** A tween moves a plain object's field from its value to the target, with delay, ping-pong and repeat. */
class TweenTest {

    class Point {
        var x = 10.0
    }

    @Test
    fun interpolatesWithDelayPingPongAndRepeat() {
        val point = Point()
        val events = mutableListOf<String>()
        // The 1000 ms duration covers both legs of a ping-pong cycle, 500 ms each way, and repeat
        // 1 adds one more cycle after the first.
        val tween = Tween(point)
            .setToValues(mutableMapOf("x" to 110))
            .setDuration(1000)
            .setDelay(100)
            .setPingPong(true)
            .setRepeat(1)
        listOf("start", "pingpong", "repeat", "end").forEach { name -> tween.addListener(name) { events.add(name) } }
        tween.play()

        // These first 100 ms are the delay, so x has not moved.
        tween.update(100.0)
        assertEquals(10.0, point.x, 0.0)
        tween.update(250.0)
        // Halfway through the 500 ms forward leg: 10 + 100 × 0.5 = 60, so the motion is linear.
        assertEquals(60.0, point.x, 1e-9)
        tween.update(250.0)
        // The forward leg ends at 110, which fires pingpong.
        assertEquals(110.0, point.x, 1e-9)
        tween.update(125.0)
        // 125 ms into the return leg: 110 − 100 × 0.25 = 85.
        assertEquals(85.0, point.x, 1e-9)
        tween.update(375.0)
        // The cycle ends back at 10 and fires repeat; end does not fire, since one repeat is left.
        assertEquals(10.0, point.x, 1e-9)
        assertEquals(listOf("start", "pingpong", "repeat"), events)

        tween.update(500.0)
        // The repeat cycle runs 500 ms out and 500 ms back; end fires after it and the tween stops
        // being active.
        tween.update(500.0)
        assertEquals(10.0, point.x, 1e-9)
        assertEquals(listOf("start", "pingpong", "repeat", "pingpong", "end"), events)
        assertFalse(tween.isActive())
    }

    @Test
    fun tweenNotYetPlayedDoesNothing() {
        val point = Point()
        val tween = Tween(point).setToValues(mutableMapOf("x" to 110)).setDuration(100)
        var started = false
        tween.addListener("start") { started = true }
        // Without play, update neither moves the field nor fires start.
        tween.update(50.0)
        assertEquals(10.0, point.x, 0.0)
        assertFalse(started)
    }
}
