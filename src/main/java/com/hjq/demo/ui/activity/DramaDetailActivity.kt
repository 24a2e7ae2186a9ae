/*
 * Hosts a short-drama player widget inside this screen and unlocks locked episodes with
 * rewarded-video ads. It also runs a watch-time ring that earns gold. initData takes the drama
 * from the companion's outerDrama and builds the widget once. Play and continue callbacks call
 * upGoldData, which picks the first unclaimed timed task (or, when all are claimed, an enabled
 * repeating task) and restarts the ring. Each ring tick adds one second to the user's TimeBean
 * row; on the tick that reaches the target, doLong or doAfter claims the gold, and success
 * restarts the ring and plays a floating "+gold" animation. Like, favorite and log helpers post to
 * the server and update views the caller passes in.
 */
package com.hjq.demo.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean
import com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils
import com.bytedance.sdk.commonsdk.biz.proguard.ads.DramaAdListener
import com.bytedance.sdk.commonsdk.biz.proguard.ads.DramaListenerWrapper
import com.bytedance.sdk.commonsdk.biz.proguard.ads.DebugLog
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXCustomView
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXRewardAdResult
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.hjq.demo.R
import com.hjq.demo.app.AppApplication
import com.hjq.demo.app.AppActivity
import com.hjq.demo.http.api.AddLogApi
import com.hjq.demo.http.api.DelLogApi
import com.hjq.demo.http.api.DoafterApi
import com.hjq.demo.http.api.DolongApi
import com.hjq.demo.http.api.LikenumApi
import com.hjq.demo.http.api.SetLikeApi
import com.hjq.demo.http.api.VideoLogApi
import com.hjq.demo.http.api.WelfareApi
import com.hjq.demo.http.model.HttpData
import com.hjq.demo.ui.views.CircleCountDownView
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.yunleipai.yunlei.mygreendao.db.GetGoldBeanDao
import com.yunleipai.yunlei.mygreendao.db.TimeBeanDao
import com.yunleipai.yunlei.mygreendao.db.TimeGoldBeanDao

import java.util.Locale

import okhttp3.Call

@Keep
class DramaDetailActivity : AppActivity() {

    /**
     * Looked up on first access, and the !! fails fast if the layout has no block_view. initData
     * makes it clickable so that, while shown, it takes touches meant for the player beneath. The
     * code here only ever hides it: once on start, and again after an unlock flow ends without an
     * error.
     */
    private val blockView: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.block_view)!!
    }
    private var drama: DJXDrama? = null
    /**
     * Passed to DJXDramaDetailConfig.obtain together with freeSet and the unlock listener below.
     * With this mode the SDK asks showCustomAd to supply the ad.
     */
    private var adMode: DJXDramaUnlockAdMode = DJXDramaUnlockAdMode.MODE_SPECIFIC
    private var enableInfiniteScroll = true
    private var mTvAddMoney: TextView? = null
    private var mTvNum: TextView? = null
    private var mIvRed: ImageView? = null
    private var countDownView: CircleCountDownView? = null
    /**
     * The timed task the ring is counting toward, picked by upGoldData. onTick compares its time
     * with the stored seconds, and doLong sends its id to claim it. It stays null until upGoldData
     * first runs.
     */
    private var timeGoldBean: TimeGoldBean? = null
    /**
     * Length of the repeating task in seconds, kept as the string from the first CircularTaskBean
     * row. It is set only once every timed task has been claimed, and onTick and doAfter parse it
     * with toLong/toInt.
     */
    private var longAfterTime: String? = null
    /**
     * Decides which counter onTick advances: the TimeBean circularTime string when true, the
     * TimeBean time when false. upGoldData sets it to true, and nothing in this class sets it
     * back.
     */
    private var isCircularTask = false
    private var longList: List<WelfareApi.Bean.LongDataDTO.LongListDTO>? = null
    private var longLog: List<WelfareApi.Bean.LongDataDTO.LongLogDTO>? = null
    /**
     * Read once from MMKV in initView; it is sent as "userid" in the like and favorite analytics
     * events.
     */
    private var userId = 0
    /**
     * This class only reads currentVideoId and episodeId. They go into the analytics events of
     * onDestroy, setLikeOn and setFavoriteOn.
     */
    var currentVideoId: Long = 0
    var episodeId: Long = 0
    var dpWidget: IDJXWidget? = null
    val textMaps: MutableMap<String, TextView> = LinkedHashMap()
    val viewMaps: MutableMap<String, ImageView> = LinkedHashMap()
    /**
     * Count of free episodes handed to the detail config; it is 10 when the intent carries no
     * "freeset" extra.
     */
    private val freeSet by lazy {
        intent.getIntExtra("freeset", 10)
    }
    /**
     * Episodes unlocked per ad: used in unlockFlowStart and as the batch size of the continue
     * dialog. It is 10 when the intent has no "lockset" extra.
     */
    private val lockSet by lazy {
        intent.getIntExtra("lockset", 10)
    }
    /**
     * Episode index the widget jumps to right after its fragment is attached; it is 1 when the
     * intent has no "ji" extra.
     */
    private val ji by lazy {
        intent.getIntExtra("ji", 1)
    }
    /**
     * Sent to the widget params as a string. With no "fromgid" extra it is -1, sent as "-1".
     */
    private val fromGid by lazy {
        intent.getIntExtra("fromgid", -1)
    }
    /**
     * onDestroy reports index + 1 as giveUpNum, so the default 0 is reported as 1.
     */
    var index = 0

    private val adPositions: MutableList<Int> = ArrayList()
    /**
     * Makes init idempotent, so the widget fragment is built and attached at most once.
     */
    private var isInited = false
    /**
     * Incremented on every showCustomAd request, whether or not the ad loads, and reported as
     * adsNum in onDestroy.
     */
    private var adsNum = 0

    override fun getLayoutId(): Int {
        return R.layout.drama_activity_detail
    }

    override fun initView() {
        // 1 means logged in; onTick and stopPlay both check this value.
        isLogin = PreferenceUtils.get(getActivity(), "isLogin", 0) as Int
        // Falls back to 0 when MMKV holds no stored user id.
        userId = MMKV.defaultMMKV().getInt("nymaite_userid", 0)
        mTvAddMoney = findViewById(R.id.tv_add_money)
        mIvRed = findViewById(R.id.iv_red)
        mTvNum = findViewById(R.id.tv_num)
        countDownView = findViewById(R.id.cr_count)
        if (countDownView != null) {
            // The listener is registered only when the layout has the ring. Each tick does
            // database work, so the ring drives all time counting.
            countDownView!!.setOnCountDownListener(object : CircleCountDownView.OnCountDownListener {
                override fun onUpdate(currentCountDownValue: Long) {}

                // Counts watched seconds and claims the reward once the target time is reached
                override fun onTick(currentCountDownValue: Long) {
                    if (isLogin != 1) {
                        return
                    }
                    // Negative countdown values are ignored, so no seconds are counted for them.
                    if (currentCountDownValue >= 0) {
                        // Both branches below read this user's TimeBean row, which upGoldData
                        // inserts before it starts the ring.
                        val list = AppApplication.instance.getSession().getTimeBeanDao().queryBuilder()
                            .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list()
                        if (isCircularTask) {
                            val timeBean = list[0]
                            val circularSeconds: Long
                            // An empty circularTime counts as 0. For example, "" becomes 0, and
                            // this tick stores "1".
                            if (TextUtils.isEmpty(timeBean.getCircularTime())) {
                                circularSeconds = 0
                            } else {
                                circularSeconds = timeBean.getCircularTime().toLong()
                            }
                            timeBean.setCircularTime("" + (circularSeconds + 1))
                            AppApplication.instance.getSession().getTimeBeanDao().update(timeBean)
                            com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("currentCountDownValue: " + (circularSeconds + 1) + "----" + longAfterTime)
                            // Equality is checked after each one-step increment, so doAfter fires
                            // on the one tick where the stored count reaches longAfterTime;
                            // doAfter then writes the count back to "0", or one lower when it
                            // fails.
                            if (longAfterTime!!.toLong() == circularSeconds + 1) {
                                doAfter()
                            }
                        } else {
                            // With no row yet, the first tick inserts one with time 1. Otherwise
                            // the stored time goes up by one: for example, 29 becomes 30, and with
                            // a task time of 30 the check below fires doLong.
                            if (list.size == 0) {
                                val timeBean = TimeBean()
                                timeBean.setUserId(SessionUtils.getUserId())
                                timeBean.setTime(1L)
                                AppApplication.instance.getSession().getTimeBeanDao().insert(timeBean)
                            } else {
                                val timeBean = list[0]
                                timeBean.setTime(timeBean.time + 1)
                                AppApplication.instance.getSession().getTimeBeanDao().update(timeBean)
                                com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("currentCountDownValue: " + timeBean.time + "----" + timeGoldBean!!.time)
                                // The claim fires on the tick whose stored count equals the task's
                                // time; doLong then inserts a reward row, which moves upGoldData on
                                // to the next task, or takes the tick back when it fails.
                                if (timeBean.time == timeGoldBean!!.time.toLong()) {
                                    doLong()
                                }
                            }
                        }
                    }
                }

                // Reaching zero does nothing here; claims are driven by the tick count stored in
                // the database, not by the ring finishing.
                override fun onFinish() {}
            })
        }
    }

    /**
     * The caller must set outerDrama before starting this activity. When the SDK has not started
     * successfully, init is skipped and no player is shown.
     */
    override fun initData() {
        blockView.setClickable(true)
        blockView.setVisibility(View.GONE)
        drama = outerDrama
        if (DJXSdk.isStartSuccess()) {
            init()
        }
        // Logs the free and per-unlock episode counts read from the intent.
        com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("免费集数" + freeSet + "  解锁集数" + lockSet)
    }

    /**
     * If initWidget returns early because drama is null, dpWidget stays null, so nothing is
     * attached, yet isInited still becomes true.
     */
    private fun init() {
        if (isInited) {
            return
        }
        initWidget()
        dpWidget?.let {
            // The widget's fragment replaces whatever fl_container holds; the index is set after
            // the commit is scheduled.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it.fragment)
                .commit()
            it.setCurrentDramaIndex(ji)
        }
        isInited = true
    }

    private fun initWidget() {
        // Keeps the screen awake while episodes play in this window.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val configBuilder = DJXDramaDetailConfig.obtain(
            adMode,
            freeSet,
            object : IDJXDramaUnlockListener {
                // Called by the SDK when a locked episode is reached. It runs the ad manager's
                // permission helper, then confirms at once an ad-based unlock of lockSet episodes
                // for this drama. The remaining DJXDramaUnlockInfo arguments are passed as fixed
                // values.
                override fun unlockFlowStart(
                    drama: DJXDrama,
                    callback: IDJXDramaUnlockListener.UnlockCallback,
                    extras: Map<String, Any>?
                ) {
                    com.bytedance.sdk.commonsdk.biz.proguard.ad.CsjAdManager.get().requestPermissionIfNecessary(this@DramaDetailActivity)
                    callback.onConfirm(
                        DJXDramaUnlockInfo(
                            drama.id,
                            lockSet,
                            DJXDramaUnlockMethod.METHOD_AD,
                            false,
                            null,
                            false,
                            DJXUnlockModeType.UNLOCKTYPE_DEFAULT,
                            48, null
                        )
                    )
                }

                // A null errCode is treated as success and hides blockView; any error code only
                // gets logged.
                override fun unlockFlowEnd(
                    drama: DJXDrama,
                    errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
                    extras: Map<String, Any>?
                ) {
                    DebugLog.INSTANCE.d("DramaDetailActivity", "unlockFlowEnd: $drama, code: $errCode, map: $extras")
                    if (errCode == null) {
                        blockView.setVisibility(View.GONE)
                    }
                }

                // Counts the request for analytics, then loads a rewarded video for the user id
                // stored in MMKV, sent as a string. The ad is shown only once the cached callback
                // delivers it.
                override fun showCustomAd(
                    drama: DJXDrama,
                    callback: IDJXDramaUnlockListener.CustomAdCallback
                ) {
                    adsNum += 1
                    val adSlot = AdSlot.Builder()
                        .setUserID(
                            MMKV.defaultMMKV()
                                .getInt("nymaite_userid", 0).toString()
                        )
                        .setCodeId("YOUR_AD_CODE_ID") //广告位id
                        .setAdLoadType(TTAdLoadType.LOAD).build()
                    TTAdSdk.getAdManager().createAdNative(this@DramaDetailActivity)
                        .loadRewardVideoAd(
                            adSlot,
                            object : TTAdNative.RewardVideoAdListener {
                                // Load failures are logged and end the unlock as failed.
                                override fun onError(code: Int, message: String?) {
                                    DebugLog.INSTANCE.d("DramaDetailActivity", "onError: $code, $message")
                                    callback.onError()
                                }

                                // Showing waits for onRewardVideoCached(ad), so this load callback
                                // does nothing.
                                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {}

                                override fun onRewardVideoCached() {}

                                // The interaction listener is attached before showing, so the
                                // show, error and reward events reach the unlock callback. A null
                                // ad shows nothing, and the callback is never completed.
                                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                                    ad?.setRewardAdInteractionListener(rewardListener(callback))
                                    ad?.showRewardVideoAd(this@DramaDetailActivity)
                                }
                            }
                        )
                }
            })
        // The detail listener is wrapped in DramaListenerWrapper; its play, continue and over
        // events drive the watch-time ring.
        configBuilder.infiniteScrollEnabled(enableInfiniteScroll)
        configBuilder.listener(DramaListenerWrapper(dramaDetailListener))
        configBuilder.adListener(DramaAdListener())
        configBuilder.setBottomOffset(56) // 可以通过这种方式自定义底部距离
        // The widget's own like, favorite, top-info and bottom-info parts are hidden.
        configBuilder.hideLikeButton(true)
        configBuilder.hideTopInfo(true)
        configBuilder.hideFavorButton(true)
        configBuilder.hideBottomInfo(true)
        // Without a drama no widget is created, and dpWidget stays null.
        val currentDrama = drama ?: return
        // Opens at the drama's own index; init then calls setCurrentDramaIndex(ji) on the widget
        // built here.
        dpWidget = DJXSdk.factory()
            .createDramaDetail(
                DJXWidgetDramaDetailParams.obtain(currentDrama.id, currentDrama.index, configBuilder)
                    .fromGid(fromGid.toString())
                    .from(enterFrom)
            )
    }

    // Hands the reward verdict of the shown ad back to the drama SDK, which unlocks on it.
    private fun rewardListener(callback: IDJXDramaUnlockListener.CustomAdCallback) =
        object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() = callback.onShow("YOUR_AD_CODE_ID")
            override fun onAdVideoBarClick() {}
            override fun onAdClose() {}
            override fun onVideoComplete() {}
            override fun onVideoError() = callback.onError()
            override fun onRewardVerify(verify: Boolean, amount: Int, name: String?, code: Int, msg: String?) {}
            // The unlock follows isRewardValid from the reward-arrived event, and onRewardVerify
            // above is ignored.
            override fun onRewardArrived(isRewardValid: Boolean, type: Int, extraInfo: Bundle?) =
                callback.onRewardVerify(DJXRewardAdResult(isRewardValid))
            // A skipped video is reported as not rewarded, so the episode stays locked.
            override fun onSkippedVideo() = callback.onRewardVerify(DJXRewardAdResult(false))
        }

    /**
     * Lazy, so the anonymous listener is built on first use in initWidget, after the activity
     * exists.
     */
    private val dramaDetailListener: IDJXDramaListener by lazy {
        object : AbsDramaListener() {
            // The watch-time ring runs while an episode plays.
            override fun onDJXVideoPlay(map: Map<String, Any>?) {
                // upGoldData restarts the ring from the stored seconds only for logged-in users
                // (isLogin == 1).
                if (isLogin == 1) upGoldData()
            }

            override fun onDJXVideoContinue(map: Map<String, Any>?) {
                if (isLogin == 1) upGoldData()
            }

            /**
             * When a video ends, the ring is paused through stopPlay, which also checks the login
             * state.
             */
            override fun onDJXVideoOver(map: Map<String, Any>?) = stopPlay()

            /**
             * Forwards the SDK's continue prompt to the dialog below, with lockSet as the batch
             * size and an empty extras map.
             */
            override fun showContinuesDialog(
                drama: DJXDrama,
                startIndex: Int,
                endIndex: Int?,
                callback: IDJXDramaUnlockListener.UnlockCallback
            ) {
                DebugLog.INSTANCE.d("DramaDetailActivity", "showContinuesDialog: $drama, startIndex: $startIndex, endIndex: $endIndex")
                this@DramaDetailActivity.showContinuesDialog(
                    getActivity(),
                    lockSet,
                    drama,
                    callback,
                    HashMap(),
                    startIndex,
                    endIndex
                )
            }
        }
    }

    /**
     * Builds a non-cancelable dialog: the message names the episodes just unlocked, and the button
     * offers the next batch. For example, batchCount 10, startIndex 11 and continueIndex 21 give
     * "11-20" and "21-30". If continueIndex is null, it returns before building anything, and the
     * callback is never called. The buttons confirm the same drama and batch size with different
     * unlock-info values.
     */
    private fun showContinuesDialog(
        activity: Activity, batchCount: Int, drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback, extra: Map<String, Any>?,
        startIndex: Int, continueIndex: Int?
    ) {
        val builder = AlertDialog.Builder(activity)
        val message: String?
        if (batchCount == 1) {
            message =
                String.format(Locale.getDefault(), "您已解锁第%d集", startIndex, startIndex + batchCount - 1)
        } else {
            message = String.format(
                Locale.getDefault(),
                "您已解锁第%d-%d集",
                startIndex,
                startIndex + batchCount - 1
            )
        }
        if (continueIndex == null) return
        val buttonText: String?
        if (batchCount == 1) {
            buttonText = String.format(
                Locale.getDefault(),
                "再解锁第%d集",
                continueIndex,
                continueIndex + batchCount - 1
            )
        } else {
            buttonText = String.format(
                Locale.getDefault(), "再解锁%d-%d集",
                continueIndex, continueIndex + batchCount - 1
            )
        }
        // setCancelable(false) means the dialog can be left only through one of its two buttons,
        // and each button answers the callback.
        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                buttonText
            ) { _: DialogInterface?, _: Int ->
                callback.onConfirm(
                    DJXDramaUnlockInfo(
                        drama.id,
                        batchCount,
                        DJXDramaUnlockMethod.METHOD_AD,
                        false,
                        null,
                        false,
                        DJXUnlockModeType.UNLOCKTYPE_CONTINUES,
                        48, null
                    )
                )
            }
            .setNegativeButton(
                "关闭弹窗"
            ) { dialog: DialogInterface, _: Int ->
                callback.onConfirm(
                    DJXDramaUnlockInfo(
                        drama.id,
                        batchCount,
                        DJXDramaUnlockMethod.METHOD_AD,
                        false,
                        null,
                        true,
                        null,
                        64, null
                    )
                )
                dialog.cancel()
            }
        val alert = builder.create()
        alert.show()
    }

    /**
     * An IDJXCustomView that renders a black full-size layout holding a placeholder text. Tapping
     * the text asks the registered notify listener to delete the item. The create, select and
     * destroy callbacks only log.
     */
    class DramaDrawAdView(val context: Context) : IDJXCustomView {
        private var listener: IDJXCustomView.IDJXNotifyListener? = null
        override fun createHolder(videoIndex: Int, index: Int) {
            DebugLog.INSTANCE.d("DramaDetailActivity", "DramaDrawAdView createHolder")
        }

        override fun bindHolder(videoIndex: Int, index: Int): View {
            DebugLog.INSTANCE.d("DramaDetailActivity", "DramaDrawAdView bindHolder")
            val textView = TextView(context)
            textView.text = "这是一个伪 Draw 广告"
            textView.setTextColor(Color.BLACK)
            textView.setOnClickListener { v: View -> notifyDeleteClick(v) }
            val layout = LinearLayout(context)
            layout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layout.background = context.getDrawable(R.color.black)
            layout.setVerticalGravity(Gravity.CENTER)
            layout.addView(textView)
            return layout
        }

        override fun selectHolder(videoIndex: Int, index: Int) {
            DebugLog.INSTANCE.d("DramaDetailActivity", "DramaDrawAdView selectHolder")
        }

        override fun onDestroy() {
            DebugLog.INSTANCE.d("DramaDetailActivity", "DramaDrawAdView onDestroy")
        }

        override fun notifyListener(listener: IDJXCustomView.IDJXNotifyListener?) {
            this.listener = listener
        }

        /**
         * Without a listener from notifyListener, the tap does nothing.
         */
        private fun notifyDeleteClick(view: View) {
            if (listener != null) {
                listener!!.notifyDelete()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses the ring, so seconds are not counted while the activity is in
        // the background.
        stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports the skip-analysis event with the ids, the ad request count and index + 1, then
        // destroys the widget if one was built.
        val params: MutableMap<String, Any?> = HashMap()
        params["type"] = "2"
        params["vid"] = currentVideoId
        params["episodeid"] = episodeId
        params["adsNum"] = adsNum
        params["giveUpNum"] = index + 1
        MobclickAgent.onEventObject(this, "episode_skip_analysis", params)
        if (dpWidget != null) {
            dpWidget!!.destroy()
        }
    }

    /**
     * Toggles a like on the server. A response type of 1 shows the liked icon and adds one to the
     * number in mTvLNum; any other type shows the unliked icon and subtracts one. For example,
     * "12" becomes "13" or "11". The view's text must parse as an integer.
     */
    fun setLikeOn(
        ji: Int,
        videoId: Long,
        episodeId: Long,
        mivLike: ImageView,
        mTvLNum: TextView
    ) {
        HttpClient.post(this).api(
            SetLikeApi()
                .setJi(ji)
                .setCsjVideoId(videoId)
                .setCsjEpisodeId(episodeId)
                .setType(2)
        ).request(object : com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<SetLikeApi.Bean>>(this) {
            override fun onSucceed(data: HttpData<SetLikeApi.Bean>) {
                val params: MutableMap<String, Any?> = HashMap()
                params["type"] = "2"
                params["userid"] = userId
                params["vid"] = currentVideoId
                params["clickEvent"] = "like"
                params["islike"] = data.data.getType()
                MobclickAgent.onEventObject(getActivity(), "likes_add", params)
                if (data.data.getType() == 1) {
                    mivLike.setImageResource(R.mipmap.dianzannew)
                } else {
                    mivLike.setImageResource(R.mipmap.weidianzannew)
                }
                val favoriteStartNum = mTvLNum.getText().toString()
                if (data.data.getType() == 1) {
                    mTvLNum.setText((favoriteStartNum.toInt() + 1).toString())
                } else {
                    mTvLNum.setText((favoriteStartNum.toInt() - 1).toString())
                }
            }

            override fun onFail(e: Exception) {
                super.onFail(e)
            }


            override fun onEnd(call: Call) {
                // isClickOnlike is set back to true when the request ends, whether it succeeded or
                // failed.
                isClickOnlike = true
            }

            override fun onStart(call: Call) {}
        })
    }

    /**
     * Only adds a favorite: on success the shown count goes up by one, and isFavorite and
     * favoriteNum are updated to match. The count text must parse as an integer.
     */
    fun setFavoriteOn(
        ji: Int,
        videoId: Long,
        episodeId: Long,
        mivHeart: ImageView,
        mTvHNum: TextView
    ) {
        HttpClient.post(this).api(
            VideoLogApi()
                .setJi(ji)
                .setAction("favorite")
                .setCsjVideoId(videoId)
                .setCsjEpisodeId(episodeId)
                .setType(2)
        ).request(object : com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<VideoLogApi.Bean>>(this) {
            override fun onSucceed(data: HttpData<VideoLogApi.Bean>) {
                val params: MutableMap<String, Any?> = HashMap()
                params["type"] = "2"
                params["userid"] = userId
                params["vid"] = currentVideoId
                params["clickEvent"] = "favorite"
                MobclickAgent.onEventObject(getActivity(), "collection_add", params)

                val favoriteStartNum = mTvHNum.getText().toString()
                mTvHNum.setText((favoriteStartNum.toInt() + 1).toString())
                isFavorite = 1
                favoriteNum = favoriteStartNum.toInt() + 1
                mivHeart.setImageResource(R.mipmap.shoucangnew)
            }

            override fun onFail(e: Exception) {
                super.onFail(e)
            }


            override fun onEnd(call: Call) {
                // isClickOn is set back to true when the request ends, whether it succeeded or
                // failed.
                isClickOn = true
            }

            override fun onStart(call: Call) {}
        })
    }

    /**
     * Favorite state for the current episode, refreshed by getData and changed by setFavoriteOn
     * and delFavoriteOn.
     */
    var isFavorite = 0
    var favoriteNum = 0
    /**
     * Loads like and favorite counts and flags, then sets the number texts and chooses each icon
     * by whether its flag equals 1. Failures are ignored, so the views keep what they showed
     * before.
     */
    fun getData(
        videoId: Long,
        episodeId: Long,
        mTvLNum: TextView,
        mTvHNum: TextView,
        mivLike: ImageView,
        mivHeart: ImageView
    ) {
        HttpClient.post(this).api(
            LikenumApi()
                .setCsjVideoId(videoId)
                .setCsjEpisodeId(episodeId)
        ).request(object : com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<LikenumApi.Bean>>(this) {
            override fun onSucceed(data: HttpData<LikenumApi.Bean>) {
                //收藏
                isFavorite = data.data.isFavorite
                favoriteNum = data.data.favoriteNum
                mTvHNum.setText(favoriteNum.toString())
                //点赞
                mTvLNum.setText(data.data.likeNum.toString())
                if (data.data.isLike == 1) {
                    mivLike.setImageResource(R.mipmap.dianzannew)
                } else {
                    mivLike.setImageResource(R.mipmap.weidianzannew)
                }
                if (isFavorite == 1) {
                    mivHeart.setImageResource(R.mipmap.shoucangnew)
                } else {
                    mivHeart.setImageResource(R.mipmap.weishoucangnew)
                }
            }

            override fun onFail(e: Exception) {
            }

            override fun onEnd(call: Call) {
            }

            override fun onStart(call: Call) {}
        })
    }

    /**
     * Both are set back to true when the like and favorite requests end; this class never sets
     * them to false.
     */
    var isClickOnlike = true
    var isClickOn = true
    /**
     * Removes the favorite by video id as a string. On success the shown count drops by one, and
     * isFavorite and favoriteNum are updated to match.
     */
    fun delFavoriteOn(
        ji: Int,
        videoId: Long,
        episodeId: Long,
        mivHeart: ImageView,
        mTvHNum: TextView
    ) {
        HttpClient.post(this).api(
            DelLogApi()
                .setAction("favorite")
                .setCsjVideoId(videoId.toString())
                .setType(2)
        ).request(object : com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<DelLogApi.Bean>>(this) {
            override fun onSucceed(data: HttpData<DelLogApi.Bean>) {
                isFavorite = 0
                val favoriteStartNum = mTvHNum.getText().toString()
                mTvHNum.setText((favoriteStartNum.toInt() - 1).toString())
                favoriteNum = favoriteStartNum.toInt() - 1
                mivHeart.setImageResource(R.mipmap.weishoucangnew)
            }

            override fun onFail(e: Exception) {
                super.onFail(e)
            }


            override fun onEnd(call: Call) {
                isClickOn = true
            }

            override fun onStart(call: Call) {}
        })
    }

    /**
     * Sends a GET play log with the type fixed at 2 and the source "App"; its response is not
     * used.
     */
    fun addLog(videoId: Int, id: Int, videoPlayCount: Int) {
        HttpClient.get(this).api(AddLogApi().setType(2).setEpisodesId(id).setVideoId(videoId).setPlayCount(videoPlayCount).setSource("App"))
            .request(object : com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<AddLogApi.Bean>>(this) {
                override fun onSucceed(data: HttpData<AddLogApi.Bean>) {
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                }

                override fun onStart(call: Call) {

                }

                override fun onEnd(call: Call) {}
            })
    }

    /**
     * Pausing happens only for logged-in users and only when the layout has the ring.
     */
    fun stopPlay() {
        if (isLogin != 1) {
            return
        }
        if (countDownView != null) {
            countDownView!!.pause()
        }
    }

    /**
     * outerDrama is a static hand-off: it must be assigned before the activity starts, because
     * initData reads it. enterFrom is passed to the widget params.
     */
    companion object {
        @JvmField
        var outerDrama: DJXDrama? = null
        @JvmField
        var enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
        private const val TAG = "DramaDetailActivity"
    }

    /**
     * Claims the repeating task. On success the user's circularTime goes back to "0", and the ring
     * restarts with longAfterTime as both values (for example, 60 and 60). The returned gold is
     * then animated.
     */
    private fun doAfter() {
        HttpClient.post(this).api(DoafterApi())
            .request(object : com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<DoafterApi.Bean>>(this) {
                override fun onSucceed(data: HttpData<DoafterApi.Bean>) {
                    val queryBuilderOfTimeBean =
                        AppApplication.instance.getSession().getTimeBeanDao().queryBuilder()
                            .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list()

                    val timeBean = queryBuilderOfTimeBean[0]
                    timeBean.setCircularTime("0")
                    AppApplication.instance.getSession().getTimeBeanDao().update(timeBean)

                    countDownView!!.reset()
                    countDownView!!.setTime(
                        longAfterTime!!.toInt(),
                        longAfterTime!!.toInt()
                    )
                    countDownView!!.start()
                    startCombinedAnimation(data.data!!.gold)
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    // The tick that reached longAfterTime is taken back, so the next play counts
                    // it again and claims once more.
                    CommonUtils.takeBackLastSecond(AppApplication.instance, true)
                }

                override fun onEnd(call: Call) {}

                override fun onStart(call: Call) {}
            })
    }

    //动画
    @SuppressLint("ObjectAnimatorBinding")
    private fun startCombinedAnimation(number: String) {
        // The floating label shows the reward just claimed with a "+" in front, e.g. "50" shows as
        // "+50".
        mTvAddMoney!!.text = "+" + number
        mTvAddMoney!!.visibility = View.VISIBLE

        val scaleX =
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 1.0f)
        val scaleY =
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f, 1.0f)
        val pulse = ObjectAnimator.ofPropertyValuesHolder(mIvRed, scaleX, scaleY)
        pulse.setDuration(500)
        // A repeat count of 2 means the pulse runs three times in total.
        pulse.setRepeatCount(2)
        pulse.setRepeatMode(ValueAnimator.RESTART)
        pulse.start()

        val translationY = ObjectAnimator.ofFloat(mTvAddMoney, "translationY", 0f, -80f)
        val scaleXAll = ObjectAnimator.ofFloat(mTvAddMoney, "scaleX", 1f, 1.5f)
        val scaleYAll = ObjectAnimator.ofFloat(mTvAddMoney, "scaleY", 1f, 1.5f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationY, scaleXAll, scaleYAll)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mTvAddMoney!!.visibility = View.GONE
            }
        })
        animatorSet.setDuration(1500)
        animatorSet.start()
    }

    /**
     * Set in initView from preferences. It is read on every tick and playback callback, so the
     * login state stays fixed for this screen.
     */
    private var isLogin = 0
    var isRewardArrived = false

    /**
     * Claims the current timed task by its id. On success it inserts a GetGoldBean row that copies
     * response fields as mapped below: gold into logId, time into gold, startTime into time and
     * endTime into status. Because the claimed-row count grows by one, the following upGoldData
     * call moves on to the next task. It then animates the returned gold.
     */
    private fun doLong() {
        HttpClient.get(this)
            .api(
                DolongApi().setId(
                    timeGoldBean!!.id
                )
            )
            .request(object : com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<DolongApi.Bean>>(this) {
                override fun onSucceed(data: HttpData<DolongApi.Bean>) {
                    val newGetGoldBean = com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean()
                    newGetGoldBean.setUserId(SessionUtils.getUserId())
                    newGetGoldBean.setLogId(data.data.gold)
                    newGetGoldBean.setType(data.data.getType())
                    newGetGoldBean.setGold(data.data.time.toInt())
                    newGetGoldBean.setTime(data.data.startTime.toLong())
                    newGetGoldBean.setStatus(data.data.endTime.toString())
                    AppApplication.instance.getSession().getGetGoldBeanDao().insert(newGetGoldBean)
                    upGoldData()
                    startCombinedAnimation(data.data.gold)
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    // The tick that reached the task's target is taken back, so the next play
                    // counts it again and claims the task once more.
                    CommonUtils.takeBackLastSecond(AppApplication.instance, false)
                }

                override fun onEnd(call: Call) {}

                override fun onStart(call: Call) {}
            })
    }

    private var insertDrawAd = false
    /**
     * Chooses what the ring counts toward. While fewer rows are claimed than there are timed
     * tasks, the next task is the one at the claimed count. For example, with 3 tasks and 1
     * claimed, it uses timeGoldBeanList[1]. Once every timed task is claimed, it switches to the
     * repeating task, if one is enabled. It needs the ring, because it calls countDownView with
     * !!.
     */
    fun upGoldData() {
        val queryBuilder =
            AppApplication.instance.getSession().getGetGoldBeanDao().queryBuilder()
                .where(GetGoldBeanDao.Properties.UserId.eq(SessionUtils.getUserId()))
        val getGoldBeanList = queryBuilder.list()
        // The counters need this user's watch-time row; a first play creates it.
        if (AppApplication.instance.getSession().getTimeBeanDao().queryBuilder()
                .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).count() == 0L) {
            AppApplication.instance.getSession().getTimeBeanDao()
                .insert(TimeBean().apply { setUserId(SessionUtils.getUserId()) })
        }
        val query = AppApplication.instance.getSession().getTimeGoldBeanDao().queryBuilder()
            .where(TimeGoldBeanDao.Properties.UserId.eq(SessionUtils.getUserId()))
        val timeGoldBeanList = query.list()
        val queryBuilderOfTimeBean =
            AppApplication.instance.getSession().getTimeBeanDao().queryBuilder()
                .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list()

        if (getGoldBeanList.size != timeGoldBeanList.size) {
            // The next timed task is the first one without a claimed reward
            var oldGold = 0
            if (getGoldBeanList.size != 0) {
                timeGoldBean = timeGoldBeanList[getGoldBeanList.size]
                // gold of the latest claimed row is subtracted from the task's time to give the
                // timer total below.
                oldGold = getGoldBeanList[getGoldBeanList.size - 1].gold
            } else {
                timeGoldBean = timeGoldBeanList[0]
            }
            if (queryBuilderOfTimeBean == null || queryBuilderOfTimeBean.size == 0) {
                countDownView!!.reset()
                countDownView!!.setTime(timeGoldBean!!.time, timeGoldBean!!.time)
                countDownView!!.start()
            } else {
                // For example, a task time of 120, 90 seconds counted and a last claimed gold of
                // 60 give setTime(60, 30).
                val currentValue = queryBuilderOfTimeBean[0].time.toInt()
                val surplusValue = timeGoldBean!!.time - currentValue
                countDownView!!.reset()
                countDownView!!.setTime(
                    timeGoldBean!!.time - oldGold,
                    surplusValue
                )
                countDownView!!.start()
            }
            if (mTvNum != null) {
                // The label shows the gold of the task now being counted.
                mTvNum!!.text = "" + timeGoldBean!!.gold
            }
        } else {
            // All timed tasks are claimed: switch to the repeating task if it is enabled
            val circularTaskBeans =
                AppApplication.instance.getSession().getCircularTaskBeanDao().queryBuilder().list()
            // The repeating task is used only when its first row exists and its status is "1";
            // otherwise the timer is left as it is.
            if (circularTaskBeans == null || circularTaskBeans.size <= 0 || circularTaskBeans[0].status != "1") {
                return
            }
            longAfterTime = circularTaskBeans[0].time

            // An empty circularTime starts the ring at the full longAfterTime. Otherwise it starts
            // at what is left: for example, "60" and "45" give 15.
            val circleTime = if (TextUtils.isEmpty(queryBuilderOfTimeBean[0].getCircularTime())) {
                longAfterTime
            } else {
                val remaining =
                    if (longAfterTime != null) longAfterTime!!.toInt() - queryBuilderOfTimeBean[0].getCircularTime()
                        .toInt() else null
                remaining.toString()
            }
            isCircularTask = true
            countDownView!!.reset()
            // Both values are parsed as integers, so longAfterTime and circularTime must hold
            // numeric text.
            countDownView!!.setTime(longAfterTime!!.toInt(), circleTime!!.toInt())
            countDownView!!.start()
            if (mTvNum != null) {
                mTvNum!!.text = "" + circularTaskBeans[0].gold
            }
        }
    }

}
