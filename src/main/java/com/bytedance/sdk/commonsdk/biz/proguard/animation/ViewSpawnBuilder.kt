/*
 * Binds a step list to one View and starts it through ViewActionManager as a single "spawn"
 * action, which is created by a factory the manager invokes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation

import android.view.View
import com.bytedance.sdk.commonsdk.biz.proguard.action.ViewActionManager
import com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils

class ViewSpawnBuilder(private val view: View) : AnimationBuilder<ViewSpawnBuilder>() {


    fun startSpawn(): ViewSpawnBuilder {
        ViewActionManager.startViewAction(view) {
            val spawn = CommonUtils.createAction("spawn")
            spawn.addActions(actions)
            spawn
        }
        return this
    }

    /**
     * The manager is told only the view, not which builder started the action.
     */
    fun cancel(): ViewSpawnBuilder {
        ViewActionManager.cancelViewAction(view)
        return this
    }

    override val type: BuilderType
        get() = BuilderType.SPAWN
}
