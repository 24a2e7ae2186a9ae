/*
 * Checks EventBus delivery by recording each listener call as a string, in call order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventbus

import org.junit.Assert.assertEquals
import org.junit.Test

/** Listeners hear each emit with its arguments; one-time listeners hear only the first. */
class EventBusTest {

    @Test
    fun oneTimeListenersFireOnceAndRemovedListenersNotAtAll() {
        val bus = EventBus()
        val heard = mutableListOf<String>()
        // Held in a val so the same function instance goes to both addListener and removeListener,
        // which removes by that instance.
        val removed: (List<Any>) -> Unit = { heard.add("removed") }
        bus.addListener("tick") { heard.add("every ${it[0]}") }
        bus.addOneTimeListener("tick") { heard.add("once ${it[0]}") }
        bus.addListener("tick", removed)
        bus.removeListener("tick", removed)

        bus.emit("tick", 1)
        bus.emit("tick", 2)
        bus.emit("other", 3)

        // Listeners fire in the order added; the one-time listener is gone by the second emit, and
        // "other" has no listeners at all.
        assertEquals(listOf("every 1", "once 1", "every 2"), heard)
    }
}
