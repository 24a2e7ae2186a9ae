/*
 * Binds a step list to one View and passes it to ViewActionManager as a single "sequence" action,
 * which is built from a factory whenever the manager invokes it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation

import android.view.View
import com.bytedance.sdk.commonsdk.biz.proguard.action.ViewActionManager
import com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils

class ViewSequenceBuilder(private val view: View) : AnimationBuilder<ViewSequenceBuilder>() {

    fun startSequence(): ViewSequenceBuilder {
        ViewActionManager.startViewAction(view) {
            val sequence = CommonUtils.createAction("sequence")
            sequence.addActions(actions)
            sequence
        }
        return this
    }

    /**
     * The manager is told only the view, not which builder started the action.
     */
    fun cancel(): ViewSequenceBuilder {
        ViewActionManager.cancelViewAction(view)
        return this
    }

    override val type: BuilderType
        get() = BuilderType.SEQUENCE
}
