/*
 * Starts the drama SDK with a privacy controller and router, reporting success to an optional
 * listener, and builds its draw feed and drama home widgets. Both widgets share one unlock setup
 * from prefetchCount and configType, and the draw feed sends opened dramas to DramaDetailActivity
 * through openDramaDetail.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.IDJXWidgetFactory
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.hjq.demo.ui.activity.DramaDetailActivity

object DjxHolder {
    private const val TAG = "DJXHolder"

    /**
     * Passed both as the free count in each DJXDramaDetailConfig.obtain call here and as the
     * freeset extra, so one value keeps the widgets and the detail screen in step.
     */
    const val prefetchCount = 5
    /**
     * Used as the UnlockAdConfig argument and as the lockset extra, in the same way as
     * prefetchCount.
     */
    const val configType = 2

    /**
     * Debug and newUser are fixed to true whatever the build; the listener receives only the
     * success flag, while the message and error are only logged.
     */
    private fun initSdk(application: Application, listener: ((Boolean) -> Unit)?) {
        val sdkConfig: DJXSdkConfig = DJXSdkConfig.Builder()
            .debug(true)
            .newUser(true)
            .build()
        sdkConfig.setPrivacyController(PrivacyControllerImpl())
        DjxRouter().also {
            sdkConfig.setRouter(it)
        }

        DJXSdk.init(application, "SDK_Setting_5710892.json", sdkConfig)
        DJXSdk.start(DJXSdk.StartListener { success, msg, error ->
            Log.d(TAG, "doInitTask: $success, $msg, $error")
            listener?.invoke(success)
        })
    }

    fun init(application: Application, listener: ((Boolean) -> Unit)?) {
        initSdk(application, listener)
    }

    /**
     * The drama and enterFrom travel in static fields on DramaDetailActivity, so they are set
     * before startActivity and a later call overwrites them; FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start it.
     */
    private fun openDramaDetail(
        enterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom,
        context: Context,
        outerDrama: DJXDrama,
        playDuration: Int
    ) {
        DramaDetailActivity.outerDrama = outerDrama
        DramaDetailActivity.enterFrom = enterFrom
        val intent = Intent(context, DramaDetailActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("key_drama_play_duration", playDuration)
        // The extras DramaDetailActivity reads: the episode, the free and per-unlock counts, the drama.
        intent.putExtra("ji", outerDrama.index)
        intent.putExtra("freeset", prefetchCount)
        intent.putExtra("lockset", configType)
        intent.putExtra("fromgid", outerDrama.id.toInt())
        context.startActivity(intent)
    }

    /**
     * The parameter names cross types: drawDramaListener is the IDJXDramaListener for the detail
     * config, and dramaListener is the IDJXDrawListener for the feed. adListener goes raw into the
     * detail config but wrapped into the feed.
     */
    fun createDrawWidget(
        drawDramaListener: IDJXDramaListener?,
        dramaListener: IDJXDrawListener?,
        adListener: IDJXAdListener?
    ): IDJXWidget {
        val enterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom =
            DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED
        val dramaDetailConfig: DJXDramaDetailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON, prefetchCount,
            UnlockAdConfig(configType, null)
        )
            .listener(DramaListenerWrapper(drawDramaListener))
            .adListener(adListener)

        val factory: IDJXWidgetFactory = DJXSdk.factory()
        val widgetParams: DJXWidgetDrawParams = DJXWidgetDrawParams.obtain().apply {
            adOffset(0)
            drawContentType(1)
            drawChannelType(1)
            hideClose(true, null)
            hideChannelName(true)
            listener(DrawListenerWrapper(dramaListener))
            adListener(DrawAdListenerWrapper(adListener))
            detailConfig(dramaDetailConfig)
            // Opening a drama from the feed runs openDramaDetail with the SKIT_MIXED enterFrom
            // captured above.
            setEnterDelegate { context, outerDrama, playDuration ->
                openDramaDetail(enterFrom, context, outerDrama, playDuration)
            }
        }
        return factory.createDraw(widgetParams)
    }

    /**
     * Unlike the draw widget, this detail config gets no drama or ad listener and no enter
     * delegate; only the wrapped home listener is attached, and the back button is hidden.
     */
    fun createDramaHomeWidget(dramaHomeListener: IDJXDramaHomeListener?): IDJXWidget {
        val dramaDetailConfig: DJXDramaDetailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON, prefetchCount,
            UnlockAdConfig(configType, null)
        )
        val widgetParams: DJXWidgetDramaHomeParams = DJXWidgetDramaHomeParams.obtain(dramaDetailConfig)
            .showBackBtn(false)
            .listener(DramaHomeListenerWrapper(dramaHomeListener))
        return DJXSdk.factory().createDramaHome(widgetParams)
    }
}
