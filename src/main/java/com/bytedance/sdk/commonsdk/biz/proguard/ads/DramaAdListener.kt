package com.bytedance.sdk.commonsdk.biz.proguard.ads

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

/** Ad listener of the drama player (the SDK reports no ad events to it). */
class DramaAdListener : IDJXAdListener()
