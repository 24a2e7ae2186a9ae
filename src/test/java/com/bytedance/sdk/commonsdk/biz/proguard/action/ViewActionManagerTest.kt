/*
 * Runs view actions under Robolectric and checks them by advancing the paused main looper, whose
 * clock drives the actions' frames. Actions are built with asTarget or asHolder on a view and
 * started with startSequence or startSpawn; isViewAlive and isActivityAlive report whether a view
 * or activity still has a live record. The last test switches off a private flag on the shared
 * ActionManager instance by reflection and restores it in finally.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action

import android.os.Looper
import android.view.View
import com.bytedance.sdk.commonsdk.biz.proguard.animation.SpawnTimeline
import com.bytedance.sdk.commonsdk.biz.proguard.viewext.asHolder
import com.bytedance.sdk.commonsdk.biz.proguard.viewext.asTarget
import com.bytedance.sdk.commonsdk.biz.proguard.viewext.isActivityAlive
import com.bytedance.sdk.commonsdk.biz.proguard.viewext.isViewAlive
import com.hjq.demo.app.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** View animations chained on a view run on the app's frame clock to their end. */
@RunWith(RobolectricTestRunner::class)
class ViewActionManagerTest {

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that span,
     * which is how animation frames get delivered here.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun chainAnimatesViewToItsEndAndDropsItsRecord() {
        val view = View(RuntimeEnvironment.getApplication())
        var called = false
        // The steps run one after another: 320 ms to x 120, a 100 ms pause, a 200 ms fade and
        // scale run together, then the callback, 620 ms in all.
        view.asTarget()
            .moveTo(320, 120f)
            .wait(100)
            .addSpawn(SpawnTimeline().fadeTo(200, 0.5f).scaleBy(200, 2f, 3f))
            .addCallback { called = true }
            .startSequence()
        assertTrue(view.isViewAlive())

        idle(160)
        // 160 ms is half of the move; the loose bounds leave room for whatever easing the move
        // uses.
        assertTrue(view.x > 20f && view.x < 100f)

        // The 1160 ms now elapsed cover the whole 620 ms sequence, so every property sits at its
        // end value.
        idle(1000)
        assertEquals(120f, view.x, 0f)
        assertEquals(0.5f, view.alpha, 0f)
        assertEquals(2f, view.scaleX, 0f)
        assertEquals(3f, view.scaleY, 0f)
        assertTrue(called)
        // When the sequence ends, the view's record is dropped.
        assertFalse(view.isViewAlive())
    }

    /**
     * An activity with no layout, so Robolectric can drive a real lifecycle for the actions to
     * watch.
     */
    class PlainActivity : AppActivity() {
        override fun getLayoutId() = 0
        override fun initView() {}
        override fun initData() {}
    }

    @Test
    fun restartingAViewOrDestroyingItsActivityCancelsTheRunningAction() {
        val controller = Robolectric.buildActivity(PlainActivity::class.java).setup()
        val view = View(controller.get())
        view.asTarget().moveBy(500, 100f).startSequence()
        idle(100)
        // A new action on the same view 100 ms into the 500 ms move cancels the move, so x stays
        // where it was.
        view.asHolder().rotateBy(500, 90f).startSpawn()
        val x = view.x
        idle(100)
        assertEquals(x, view.x, 0f)
        assertTrue(controller.get().isActivityAlive())

        // Destroying the activity cancels the rotation still running on its view.
        controller.destroy()
        val rotation = view.rotation
        idle(1000)
        assertEquals(rotation, view.rotation, 0f)
        assertFalse(view.isViewAlive())
    }

    @Test
    fun startBeforeInitThrows() {
        // Reflection reaches the private flag so the uninitialized path can be hit in a running
        // app.
        val initialized = ActionManager::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }
        val wasInitialized = initialized.getBoolean(ActionManager.instance)
        initialized.setBoolean(ActionManager.instance, false)
        try {
            val error = assertThrows(Error::class.java) {
                View(RuntimeEnvironment.getApplication()).asTarget().fadeIn(100).startSequence()
            }
            assertTrue(error.message!!.contains("ActionManager.init"))
        } finally {
            // Restoring the flag keeps later tests in this process on an initialized manager.
            initialized.setBoolean(ActionManager.instance, wasInitialized)
        }
    }
}
