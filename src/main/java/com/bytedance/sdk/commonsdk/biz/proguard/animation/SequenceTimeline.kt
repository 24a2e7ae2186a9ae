/*
 * A plain step list marked SEQUENCE, meant to be nested through addSequence.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation

class SequenceTimeline : AnimationBuilder<SequenceTimeline>() {
    override val type: BuilderType
        get() = BuilderType.SEQUENCE

}
