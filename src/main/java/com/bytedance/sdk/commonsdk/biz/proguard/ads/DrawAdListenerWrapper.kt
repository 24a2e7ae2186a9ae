package com.bytedance.sdk.commonsdk.biz.proguard.ads

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

/** The feed's ad listener, standing for [listener] (the SDK reports no ad events to it). */
class DrawAdListenerWrapper(val listener: IDJXAdListener?) : IDJXAdListener()
