package com.bytedance.sdk.commonsdk.biz.proguard.action

import android.os.Looper
import android.view.View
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

/** View actions started through ViewActionManager run on the app's frame clock to their end. */
@RunWith(RobolectricTestRunner::class)
class ViewActionManagerTest {

    /** Builds a step factory the way ActionBuilder does. */
    private fun step(name: String?, time: Long = 0, setup: Action.() -> Unit = {}): () -> Action = {
        Action().also {
            if (name != null) it.setName(name)
            it.setTime(time)
            it.setup()
        }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun sequenceAnimatesViewToItsEndAndDropsItsRecord() {
        val view = View(RuntimeEnvironment.getApplication())
        var called = false
        ViewActionManager.startViewAction(view, step("sequence") {
            setActions(listOf(
                step("moveTo", 320) { setX(120f) },
                step(null, 100),
                step("spawn") {
                    setActions(listOf(
                        step("fadeTo", 200) { setAlpha(0.5f) },
                        step("scaleBy", 200) { setScaleX(2f); setScaleY(3f) }))
                },
                step("callFunc") { setCallback { called = true } }))
        })
        assertTrue(ViewActionManager.hasViewAction(view))

        idle(160)
        assertTrue(view.x > 20f && view.x < 100f)

        idle(1000)
        assertEquals(120f, view.x, 0f)
        assertEquals(0.5f, view.alpha, 0f)
        assertEquals(2f, view.scaleX, 0f)
        assertEquals(3f, view.scaleY, 0f)
        assertTrue(called)
        assertFalse(ViewActionManager.hasViewAction(view))
    }

    class PlainActivity : AppActivity() {
        override fun getLayoutId() = 0
        override fun initView() {}
        override fun initData() {}
    }

    @Test
    fun restartingAViewOrDestroyingItsActivityCancelsTheRunningAction() {
        val controller = Robolectric.buildActivity(PlainActivity::class.java).setup()
        val view = View(controller.get())
        ViewActionManager.startViewAction(view, step("moveBy", 500) { setX(100f) })
        idle(100)
        ViewActionManager.startViewAction(view, step("rotateBy", 500) { setRotation(90f) })
        val x = view.x
        idle(100)
        assertEquals(x, view.x, 0f)
        assertTrue(ViewActionManager.hasActivityActions(controller.get()))

        controller.destroy()
        val rotation = view.rotation
        idle(1000)
        assertEquals(rotation, view.rotation, 0f)
        assertFalse(ViewActionManager.hasViewAction(view))
    }

    @Test
    fun startBeforeInitThrows() {
        val initialized = ActionManager::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }
        val wasInitialized = initialized.getBoolean(ActionManager.instance)
        initialized.setBoolean(ActionManager.instance, false)
        try {
            val error = assertThrows(Error::class.java) {
                ViewActionManager.startViewAction(View(RuntimeEnvironment.getApplication()), step("fadeIn", 100))
            }
            assertTrue(error.message!!.contains("ActionManager.init"))
        } finally {
            initialized.setBoolean(ActionManager.instance, wasInitialized)
        }
    }
}
