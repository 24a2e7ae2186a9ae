package com.bytedance.sdk.commonsdk.biz.proguard.ads

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener

/** The drama home's listener, standing for [listener] (the SDK reports no home events to it). */
class DramaHomeListenerWrapper(val listener: IDJXDramaHomeListener?) : IDJXDramaHomeListener()
