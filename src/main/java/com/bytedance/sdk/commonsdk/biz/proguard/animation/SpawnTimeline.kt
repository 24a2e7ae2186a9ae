/*
 * A plain step list marked SPAWN, meant to be nested through addSpawn.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation

class SpawnTimeline : AnimationBuilder<SpawnTimeline>() {

    override val type: BuilderType
        get() = BuilderType.SPAWN
}
