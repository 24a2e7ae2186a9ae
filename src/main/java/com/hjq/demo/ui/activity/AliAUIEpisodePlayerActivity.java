/*
 * Plays a series' episodes in a full-screen list and, while they play, counts watched seconds
 * toward time-based gold rewards. The list comes from the video-detail API through
 * AUIVideoListViewModel: the view model calls viewModelHandler, loadVideoDetail fetches the data,
 * and the observers pass it to episodeListView. Watched seconds are counted on each countdown-ring
 * tick and stored per user in local DAO rows. upGoldData picks the next tier or the repeating
 * task, onTick counts toward it, and doLong or doAfter claims it on the server. Locked episodes
 * open LockActivity for a result. A reward-ad path ends in unlockEpisode, and a VIP path creates
 * an order and hands payment to WXAPI. Counting and stopping only happen when isLogin is 1.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.request.RequestCall;
import com.bytedance.sdk.commonsdk.biz.proguard.td.b0;
import com.bytedance.sdk.commonsdk.biz.proguard.td.c0;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.yd.b;
import com.bytedance.sdk.commonsdk.biz.proguard.yd.c;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.google.gson.Gson;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.auivideolistcommon.AUIVideoListViewModel;
import com.hjq.demo.auivideolistcommon.AUIVideoListViewModelFactory;
import com.hjq.demo.http.api.AddLogApi;
import com.hjq.demo.http.api.DelLogApi;
import com.hjq.demo.http.api.DoafterApi;
import com.hjq.demo.http.api.DolongApi;
import com.hjq.demo.http.api.PrepayApi;
import com.hjq.demo.http.api.RechargeApi;
import com.hjq.demo.http.api.SetLikeApi;
import com.hjq.demo.http.api.UnlockApi;
import com.hjq.demo.http.api.VideoDetailApi;
import com.hjq.demo.http.api.VideoLogApi;
import com.hjq.demo.http.api.VipIndexApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.views.CircleCountDownView;
import com.hjq.demo.videoepisode.view.AUIVideoEpisodeListView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.yunleipai.yunlei.mygreendao.db.GetGoldBeanDao;
import com.yunleipai.yunlei.mygreendao.db.TimeBeanDao;
import com.yunleipai.yunlei.mygreendao.db.TimeGoldBeanDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 阿里云短剧播放器
 */
public class AliAUIEpisodePlayerActivity extends AppActivity {

    private AUIVideoEpisodeListView episodeListView;
    /**
     * Created in onCreate with viewModelHandler as its loader. Its data and refreshedData feed
     * episodeListView through observeViewModel.
     */
    private AUIVideoListViewModel<b> viewModel;
    private CircleCountDownView countDownView;
    /**
     * Read once in initView from preferences. onTick and stopPlay do nothing unless it is 1.
     */
    private int isLogin;
    private RelativeLayout countDownLayout;
    private TextView moneyText, titleText;
    /**
     * The TimeGoldBean tier the ring is counting toward. upGoldData sets it, onTick compares the
     * counter with its getTime(), and doLong sends its getId().
     */
    private TimeGoldBean currentGold;
    /**
     * Stays false while tiers remain, so onTick counts TimeBean.getTime(). upGoldData sets it true
     * when it moves to the repeating task, and onTick then counts getCircularTime() instead.
     */
    private boolean countingGold = false;
    /**
     * Set true only in onRewardArrived, and only when server-side verification is flagged and the
     * reward is valid. onAdClose reads it to choose between unlocking and restoring the current
     * episode.
     */
    private boolean rewardVerified = false;
    /**
     * Length of the repeating task as a numeric string, taken from the first CircularTaskBean in
     * upGoldData. onTick and doAfter parse it.
     */
    private String totalSeconds;
    /**
     * Stored by onLockedEpisode and sent by unlockEpisode, so an unlock targets the episode that
     * was last tapped while locked.
     */
    private int videoId, episodesId;
    /**
     * Gate for one like or unfavorite request at a time. onLike and onUnfavorite clear it before
     * sending. The onEnd of the like, favorite and unfavorite requests sets it back to true.
     */
    private boolean canRequest = true;
    private List<WelfareApi.Bean.LongDataDTO.LongListDTO> longLists;
    private int lastIndex;
    private List<WelfareApi.Bean.LongDataDTO.LongLogDTO> longLogs;
    /**
     * The value num held before the latest locked tap. It is passed to LockActivity as
     * "UpPostion".
     */
    private int upPosition;
    /**
     * Written by createRechargeOrder's success and read by callPrepay, so payment needs an order
     * to have been created first.
     */
    private String orderId;
    private IWXAPI wxApi;
    private TTAdNative.RewardVideoAdListener rewardVideoAdListener;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Filled from the reward callback's extras and sent with UnlockApi in unlockEpisode.
     */
    private String transId;
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    private List<c> episodeItems = new ArrayList<>();

    //广告弹窗
    private b0.a rewardDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_episode_player;
    }

    /**
     * The view model calls load when it needs data. The callback must be stored before
     * loadVideoDetail's request returns, because that request's success hands its result to
     * viewModelCallback.
     */
    private final AUIVideoListViewModel.DataLoader<b> viewModelHandler = new AUIVideoListViewModel.DataLoader<b>() {
        @Override
        public void load(AUIVideoListViewModel.DataCallback<b> callback) {
            viewModelCallback = callback;
            loadVideoDetail();
        }
    };
    /**
     * Null until the view model first calls load, and replaced on every later load or refresh.
     */
    private AUIVideoListViewModel.DataCallback<b> viewModelCallback;

    @Override
    public void initData() {
        // Puts the window into immersive full screen before the views are used.
        hideSystemUi();
    }

    /**
     * Holds the "num" extra, a 1-based episode number. onLockedEpisode overwrites it with the
     * tapped position, and unlockEpisode passes num+1 to the next instance.
     */
    private int num;

    @Override
    public void initView() {
        num = getIntent().getIntExtra("num",0);
        // isLogin is read once; onTick and stopPlay compare it to 1.
        isLogin = (int) PreferenceUtils.get(getActivity(), "isLogin", 0);

       // The WXAPI created and registered here is the one callPrepay later uses to send the
       // payment request.
       wxApi = WXAPIFactory.createWXAPI(this, null);
       wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Keeps the screen on for the whole time this activity is shown, so the display does not
        // sleep during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        countDownView = findViewById(R.id.cr_count);
        countDownLayout = findViewById(R.id.rl_count_down);
        moneyText = findViewById(R.id.tv_slide_money_d);
        titleText = findViewById(R.id.tv_slide_title_d);
        episodeListView = findViewById(R.id.aui_episode_view);
        episodeListView.setLoadMoreEnabled(false);
        episodeListView.setEpisodeActionListener(new AUIVideoEpisodeListView.EpisodeActionListener() {



            @Override
            public void onLockedEpisode(int videoId, int position, int episodesId) {
                // These ids are kept in fields so that unlockEpisode can send them after the
                // reward-ad flow finishes.
                AliAUIEpisodePlayerActivity.this.videoId = videoId;

                // The previous num is saved before num is replaced by the tapped position, and
                // LockActivity receives both values.
                upPosition = num;
                com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("upPostion1: " + upPosition + "   " + num);
                AliAUIEpisodePlayerActivity.this.num  = position;
                com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("upPostion2: " + num);
                AliAUIEpisodePlayerActivity.this.episodesId = episodesId ;


                Intent intent = new Intent(AliAUIEpisodePlayerActivity.this, LockActivity.class);
                intent.putExtra("mVideoId",videoId);
                intent.putExtra("mEpisodesId",episodesId);
                intent.putExtra("mPosition",num);
                intent.putExtra("UpPostion",upPosition);
                // Request code 100867 is the only code onActivityResult handles.
                startActivityForResult(intent, 100867);
            }

            @Override
            public void onStopPlay() {
                stopPlay();
            }

            @Override
            public void  onPlayStart() {
                com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("sssssssss: 启动");
                // Each playback start recomputes the current tier or repeating task and restarts
                // the ring to match the stored progress.
                upGoldData();
            }

            @Override
            public void onFavorite(int videoId, int id, int videoPlayCount) {
                // sendFavoriteRequest takes (ji, videoId, episodeId), so videoPlayCount is passed
                // in the ji slot. This path does not check canRequest, but its onEnd still sets it
                // to true.
                sendFavoriteRequest(videoPlayCount,videoId,id);
            }


            @Override
            public void onPlay(int videoId, int id, int videoPlayCount) {
                //播放
                addLog(videoId,id,videoPlayCount);
            }

            @Override
            public void onLike(int videoId, int id, int videoPlayCount) {

                // A second tap while a request is still in flight is dropped.
                if (canRequest) {
                    canRequest = false;
                    sendLikeRequest(videoPlayCount,videoId,id);
                }


            }

            @Override
            public void onUnfavorite(int videoId, int id, int videoPlayCount) {
                if (canRequest) {
                    canRequest = false;
                    sendUnfavoriteRequest(videoId);
                }

            }
        });

        // The ring's ticks drive all counting: each onTick adds one second to the stored counter
        // that is currently active.
        countDownView.setOnCountDownListener(new CircleCountDownView.OnCountDownListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onTick(long currentCountDownValue) {
                // When not logged in, ticks neither update the title nor touch the database.
                if (isLogin == 1) {
                    // A negative tick value is shown as 0 seconds left rather than a negative
                    // number.
                    if (currentCountDownValue < 0) {
                        titleText.setText("再看0秒");
                    } else {
                        // Only the first TimeBean row of the current user is read and written by
                        // either branch below.
                        List<com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean> timeList = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.queryBuilderOf(AppApplication.instance).where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
                        // countingGold is set by upGoldData once every tier is earned. It switches
                        // counting from the per-tier counter getTime() to the string counter getCircularTime()
                        // used by the repeating task.
                        if (countingGold) {
                            long circularSeconds;
                            // upGoldData inserts a row before it can set countingGold, so this
                            // branch has a row to read.
                            com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean timeBean = timeList.get(0);
                            // An empty counter starts from 0, so the first counted tick writes
                            // "1". Example: "" becomes "1", and "29" becomes "30".
                            if (!TextUtils.isEmpty(timeBean.getCircularTime())) {
                                circularSeconds = Long.parseLong(timeBean.getCircularTime());
                                circularSeconds++;
                                timeBean.setCircularTime(String.valueOf(circularSeconds));
                            } else {
                                circularSeconds = 0;
                                circularSeconds++;
                                timeBean.setCircularTime(String.valueOf(circularSeconds));
                            }
                            // Every tick is written to the database, so progress survives leaving
                            // the screen and is picked up again by upGoldData.
                            AppApplication.instance.getSession().getTimeBeanDao().update(timeBean);
                            com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("currentCountDownValue: " + circularSeconds + "----" + totalSeconds);
                            // The counter is compared for exact equality, so doAfter fires once,
                            // on the tick where the count reaches totalSeconds. doAfter then
                            // writes it back to "0", or one lower when it fails. Example:
                            // totalSeconds "30" fires on the 30th counted tick.
                            if (Integer.parseInt(totalSeconds) == circularSeconds) {
                                //下一次倒计时
                                doAfter();
                            }
                            titleText.setText("再看" + currentCountDownValue + "秒");
                        } else {
                            // With no row yet, this tick is counted by inserting a row whose time
                            // is already 1.
                            if (timeList.size() == 0) {
                                //插入数据

                                com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean timeBean = new com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean();
                                timeBean.setUserId(SessionUtils.getUserId());
                                timeBean.setTime(1L);
                                AppApplication.instance.getSession().getTimeBeanDao().insert(timeBean);
                            } else {
                                // Adds one second to the per-tier counter and stores it before
                                // comparing it with the tier.
                                long watchedSeconds = 0;
                                com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean timeBean = timeList.get(0);
                                watchedSeconds = timeBean.getTime();
                                watchedSeconds++;
                                timeBean.setTime(watchedSeconds);
                                AppApplication.instance.getSession().getTimeBeanDao().update(timeBean);

                                com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("currentCountDownValue: " + watchedSeconds + "----" + currentGold.getTime());
                                // Reaching exactly the tier's getTime() triggers doLong once. Its
                                // success stores a record and moves on to the next tier through
                                // upGoldData; its failure takes the tick back.
                                if (watchedSeconds == currentGold.getTime()) {
                                    //下一次倒计时
                                    doLong();
                                }

                            }
                            titleText.setText("再看" + currentCountDownValue + "秒");
                        }


                    }
                }
            }

            @Override
            public void onFinish(long totalCountDownValue) {

            }
        });

        // This local turns the 1-based "num" extra into a list index. A missing extra and 0 both
        // select index 0, and the field num keeps the raw extra. Example: num=3 selects index 2.
        int selectedIndex = getIntent().getIntExtra("num",0);
        if (selectedIndex > 0){
            selectedIndex = selectedIndex-1;
        }
        // selectedIndex is a 0-based index, derived in the lines just above.
        episodeListView.setSelectedIndex(selectedIndex);
    }

    /**
     * Reports a play with type 1 and source "App". The response is ignored, and failures go to the
     * base callback's onFail.
     */
    private void addLog(int videoId,int id,int videoPlayCount) {
        RequestCall httpCall = com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.get(this)
                .api(new AddLogApi()
                        .setType(1)
                        .setEpisodesId(id)
                        .setVideoId(videoId)
                        .setPlayCount(videoPlayCount)
                        .setSource("App"));
        httpCall.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<DolongApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DolongApi.Bean> data) {

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }


            @Override
            public void onEnd(Call call) {

            }

            @Override
            public void onStart(Call call) {

            }

        });
    }

    /**
     * IMMERSIVE_STICKY brings the bars back only briefly when the user swipes from an edge, and
     * the layout flags let content draw under the bars.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏 navigation bar 的图标
                | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏 status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置屏幕安全标志位，防止系统截屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The view model is scoped to this activity, so it is created here before observeViewModel
        // subscribes to its LiveData.
        viewModel = new ViewModelProvider(this, new AUIVideoListViewModelFactory(viewModelHandler))
                .get(AUIVideoListViewModel.class);
        observeViewModel();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    /**
     * LockActivity answers whether the episode was unlocked: then the list is loaded again and the
     * now open episode plays; otherwise the player goes back to the episode that played last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled results and results without data are all ignored.
        if (requestCode != 100867 || resultCode != RESULT_OK || data == null) {
            return;
        }
        if (data.getBooleanExtra("success", false)) {
            // The refresh runs the loader again: load, then loadVideoDetail. The new list arrives
            // through refreshedData.
            viewModel.refresh(true);
        } else {
            // The player is handed back the episode that was current, so the locked one does not
            // stay selected.
            episodeListView.setPlayableEpisode(episodeListView.getCurrentEpisode());
        }
    }

    /**
     * Both LiveData streams go to the same setEpisodeData call. data passes false and
     * refreshedData passes true.
     */
    private void observeViewModel() {
        viewModel.data.observe(this, new Observer<b>() {
            @Override
            public void onChanged(b episodeData) {
                episodeListView.setEpisodeData(episodeData, false);
            }
        });
        viewModel.refreshedData.observe(this, new Observer<b>() {
            @Override
            public void onChanged(b episodeData) {
                episodeListView.setEpisodeData(episodeData, true);
            }
        });


        // Pull-to-refresh reloads through the view model. onLoadMore is empty because initView
        // turns load-more off.
        episodeListView.setRefreshListener(new com.bytedance.sdk.commonsdk.biz.proguard.jd.RefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.refresh(true);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // The ring is stopped before the base teardown runs, while countDownView is still
        // referenced.
        stopPlay();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming unpauses the list. It does not restart the ring, which restarts in upGoldData
        // on the next playback start.
        episodeListView.setPaused(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops the ring, so ticks and stored seconds stop, and pauses
        // playback.
        stopPlay();
        episodeListView.setPaused(true);
    }

    /**
     * Does nothing when isLogin is not 1. countDownView is checked because it is null until
     * initView has run.
     */
    private void stopPlay() {
        if (isLogin != 1) {
            return;
        }
        if (countDownView != null) {
            countDownView.stop();
        }
    }

    /**
     * Chooses what the ring counts. GetGoldBean rows are claimed tiers and TimeGoldBean rows are
     * the tiers in order, so the next tier's index equals the claimed count. Example: 2 claimed of
     * 5 tiers selects index 2. When the counts match, the first repeating task is used instead.
     */
    private void upGoldData() {
        List<com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean> goldList = AppApplication.instance.getSession().getGetGoldBeanDao().queryBuilder().where(GetGoldBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
        List<TimeGoldBean> timeGoldList = AppApplication.instance.getSession().getTimeGoldBeanDao().queryBuilder().where(TimeGoldBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
        List<com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean> timeList = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.queryBuilderOf(AppApplication.instance).where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
        // The first counted tick finds a row to count on, and the repeating task finds its counter.
        if (timeList.isEmpty()) {
            com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean timeBean = new com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean();
            timeBean.setUserId(SessionUtils.getUserId());
            AppApplication.instance.getSession().getTimeBeanDao().insert(timeBean);
            timeList.add(timeBean);
        }

        // Differing counts mean a tier is still unclaimed.
        if (goldList.size() != timeGoldList.size()) {
            countDownLayout.setVisibility(View.VISIBLE);
            int sec = 0;
            int baseGold = 0;
            if (goldList.size() != 0) {
                // baseGold comes from the claimed record that getBeforeEnd picks. doLong fills
                // that record's gold from the response's getTime().
                currentGold = timeGoldList.get(goldList.size());
                baseGold = ((com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean) com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.getBeforeEnd(goldList, 1)).getGold();

            } else {
                currentGold = timeGoldList.get(0);

            }
            // Without a progress row the tier starts full. Otherwise the remaining seconds are the
            // tier's getTime() minus the counted getTime(). Example: 60 and 25 leave 35 seconds.
            if (timeList.size() == 0) {
                sec = currentGold.getTime();
                countDownView.reset();
                countDownView.setTime(sec, sec);
                countDownView.start();
            } else {
                // The stored per-tier counter is cast to int before subtracting. Example: tier 60
                // with 25 counted leaves 35.
                long watchedSeconds = timeList.get(0).getTime();
                sec = currentGold.getTime() - (int) watchedSeconds;

                countDownView.reset();
                // The ring's full span is getTime() minus baseGold, while the remaining value comes
                // from the counter alone.
                countDownView.setTime(currentGold.getTime() - baseGold, sec);
                countDownView.start();
            }

            // The title starts at the same remaining seconds the ring was given.
            titleText.setText("再看" + sec + "秒");
            // getType() 1 labels the reward in coins, and any other value labels it in yuan.
            if (currentGold.getType() == 1) {
                moneyText.setText(com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("可得").append(currentGold.getGold()).append("金币").toString());
            } else {
                moneyText.setText(com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("可得").append(currentGold.getGold()).append("元").toString());
            }

        } else {
            // Once every tier is earned, only the first repeating-task row is used, and only when
            // its getStatus() is "1". An empty list leaves the layout and texts as they were.
            List<com.bytedance.sdk.commonsdk.biz.proguard.id.CircularTaskBean> circularTasks = AppApplication.instance.getSession().getCircularTaskBeanDao().queryBuilder().list();
            if (circularTasks != null && circularTasks.size() > 0) {

                // A status other than "1" hides the countdown layout instead of starting the ring.
                if (circularTasks.get(0).getStatus().equals("1")) {
                    totalSeconds = circularTasks.get(0).getTime();
                    String remainingSeconds = "";
                    // An empty counter means nothing has been counted yet, so the full length
                    // remains. Otherwise the remainder is the length minus the counter. Example:
                    // "30" and "12" leave 18.
                    if (TextUtils.isEmpty(timeList.get(0).getCircularTime())) {
                        remainingSeconds = totalSeconds;
                    } else {
                        remainingSeconds = String.valueOf(Integer.parseInt(totalSeconds) - Integer.parseInt(timeList.get(0).getCircularTime()));
                    }
                    // Set before the ring restarts, so the very first tick already counts
                    // getCircularTime().
                    countingGold = true;
                    countDownView.reset();
                    countDownView.setTime(Integer.parseInt(totalSeconds), Integer.parseInt(remainingSeconds));
                    countDownView.start();

                    // The label is coins when e() returns "1", and yuan for any other value.
                    if (circularTasks.get(0).e().equals("1")) {
                        moneyText.setText(com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("可得").append(circularTasks.get(0).getGold()).append("金币").toString());
                    } else {
                        moneyText.setText(com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("可得").append(circularTasks.get(0).getGold()).append("元").toString());
                    }
                } else {
                    countDownLayout.setVisibility(View.GONE);
                }

            }


        }


    }

    /**
     * Claims the repeating task on the server. Success resets the stored counter and restarts the
     * ring at full length. Failure leaves the ring as it is.
     */
    private void doAfter() {
        com.bytedance.sdk.commonsdk.biz.proguard.request.PostRequest httpCall = com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(new DoafterApi());
        httpCall.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<DoafterApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DoafterApi.Bean> data) {

                List<com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean> timeList = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.queryBuilderOf(AppApplication.instance).where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
                // Writing "0" lets onTick's equality check fire again after another totalSeconds
                // ticks. Example: with "30", the next claim comes 30 ticks later.
                timeList.get(0).setCircularTime(String.valueOf(0));
                AppApplication.instance.getSession().getTimeBeanDao().update(timeList.get(0));
                countDownView.reset();
                // The full span and the remaining value are both totalSeconds, so the ring starts
                // a fresh cycle.
                countDownView.setTime(Integer.parseInt(totalSeconds), Integer.parseInt(totalSeconds));
                countDownView.start();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // The tick that reached totalSeconds is taken back, so the next play counts it
                // again and claims once more.
                com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.takeBackLastSecond(AppApplication.instance, true);
            }


            @Override
            public void onEnd(Call call) {


            }

            @Override
            public void onStart(Call call) {

            }
        });
    }

    /**
     * Claims the tier in currentGold by its id. Success stores a local GetGoldBean built from the
     * response. That record raises the claimed count that upGoldData uses to select a tier.
     */
    private void doLong() {
        RequestCall httpCall = com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.get(this)
                .api(new DolongApi().setId(currentGold.getId()));
        httpCall.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<DolongApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DolongApi.Bean> data) {
                com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean goldRecord = new com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean();
                goldRecord.setUserId(SessionUtils.getUserId());
                // The response's getGold() is stored as the log id, its getTime() as gold,
                // getStartTime() as time, and getEndTime() as status.
                goldRecord.setLogId(data.getData().getGold());
                goldRecord.setType(data.getData().getType());
                // getTime() must parse as an int. This stored value is what upGoldData later reads
                // back as baseGold.
                goldRecord.setGold(Integer.parseInt(data.getData().getTime()));
                goldRecord.setTime(data.getData().getStartTime());
                goldRecord.setStatus("" + data.getData().getEndTime());
                AppApplication.instance.getSession().getGetGoldBeanDao().insert(goldRecord);
                // With one more claimed record, upGoldData moves to the next tier, or to the
                // repeating task after the last one.
                upGoldData();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // The tick that reached the tier is taken back, so the next play counts it again
                // and claims the tier once more.
                com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.takeBackLastSecond(AppApplication.instance, false);
            }


            @Override
            public void onEnd(Call call) {


            }

            @Override
            public void onStart(Call call) {

            }
        });
    }

    /**
     * 获取基础视频信息列表
     */
    private void loadEpisodeListLoop() {
        // Builds the same episode data as loadVideoDetail but passes it straight to
        // episodeListView with true, without going through the view model.
        RequestCall httpCall = com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.get(this)
                .api(new VideoDetailApi().setVideoId(getIntent().getIntExtra("videoid",0)));
        httpCall.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<VideoDetailApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<VideoDetailApi.Bean> data) {
                b bean = new b ();
                bean.setTitle( data.getData().getTitle());
                bean.setId(  "" + data.getData().getId());

                List<VideoDetailApi.Bean.EpisodesListDTO> listDTOS = data.getData().getEpisodesList();
                List<c> items = new ArrayList<>();
                // One item per entry in the response's episode list, in server order. An empty
                // list gives a series with no episodes.
                for (int i = 0; i < listDTOS.size(); i++) {
                    c episodeItem = new c();
                    episodeItem.l0(listDTOS.get(i).getEpisodesId());
                    episodeItem.D0(listDTOS.get(i).getTitle());
                    episodeItem.Y0(listDTOS.get(i).getCover());
                    episodeItem.b1(listDTOS.get(i).getSubTitle());
                    // The server's vip and free fields are ints; only the value 1 counts as true.
                    episodeItem.d1(listDTOS.get(i).getVip() == 1);
                    episodeItem.X0(listDTOS.get(i).getFree() == 1);
                    episodeItem.f1(listDTOS.get(i).getDuration());
                    episodeItem.Z0(listDTOS.get(i).getVideoUrl());
                    episodeItem.h1(listDTOS.get(i).getExtraInfo());
                    episodeItem.c1(listDTOS.get(i).getCoins());
                    episodeItem.e1(listDTOS.get(i).getPlayCount());
                    episodeItem.g1(listDTOS.get(i).getCoverUrl());
                    episodeItem.h1(listDTOS.get(i).getExtraText());
                    episodeItem.a1(listDTOS.get(i).getEpisodesId());
                    episodeItem.T("示例");
                    episodeItem.B0(data.getData().getTitle() + "   " + listDTOS.get(i).getFullTitle());
                    items.add(episodeItem);
                }
                bean.setList(items);
                episodeListView.setEpisodeData(bean,true);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }


            @Override
            public void onEnd(Call call) {

            }


            @Override
            public void onStart(Call call) {

            }


        });
    }



    /**
     * 获取在线演示列表
     * @return 剧集数据
     */
    private static b fetchEpisodeDemoData() {
        // from network, http get
        String url = "https://alivc-demo-cms.alicdn.com/versionProduct/resources/player/aui_episode.json";
        // httpGetText returns null on any failure, and Gson's fromJson returns null for a null
        // string, so callers can receive null.
        Gson gson = new Gson();
        return gson.fromJson(
                httpGetText(url),
                new com.google.gson.reflect.TypeToken<b>() {}.getType());
    }

    /**
     * Blocking GET with a 5-second connect timeout. It returns the body only for HTTP 200 and null
     * for any other code or exception. Android rejects network calls on the main thread, so
     * callers must run it elsewhere.
     */
    @Nullable
    private static String httpGetText(String url) {
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                return readStreamToString(conn.getInputStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads UTF-8 lines and adds "\n" after each, so "a\nb" comes back as "a\nb\n". On IOException
     * it returns what was read so far. The finally block always closes the stream.
     */
    private static String readStreamToString(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * 获取基础视频信息列表
     */
    private void loadVideoDetail() {
        // The series id comes from the "videoid" extra, or 0 when the extra is missing.
        RequestCall httpCall = com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.get(this)
                .api(new VideoDetailApi().setVideoId(getIntent().getIntExtra("videoid",0)));
        httpCall.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<VideoDetailApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<VideoDetailApi.Bean> data) {
                b bean = new b ();
                bean.setTitle( data.getData().getTitle());
                bean.setId(  "" + data.getData().getId());

                List<VideoDetailApi.Bean.EpisodesListDTO> listDTOS = data.getData().getEpisodesList();
                List<c> items = new ArrayList<>();
                for (int i = 0; i < listDTOS.size(); i++) {
                    c episodeItem = new c();
                    episodeItem.l0(listDTOS.get(i).getEpisodesId());
                    episodeItem.D0(listDTOS.get(i).getTitle());
                    episodeItem.Y0(listDTOS.get(i).getCover());
                    episodeItem.b1(listDTOS.get(i).getSubTitle());
                    episodeItem.d1(listDTOS.get(i).getVip() == 1);
                    episodeItem.X0(listDTOS.get(i).getFree() == 1);
                    episodeItem.f1(listDTOS.get(i).getDuration());
                    episodeItem.Z0(listDTOS.get(i).getVideoUrl());
                    episodeItem.h1(listDTOS.get(i).getExtraInfo());
                    episodeItem.c1(listDTOS.get(i).getCoins());
                    episodeItem.e1(listDTOS.get(i).getPlayCount());
                    episodeItem.g1(listDTOS.get(i).getCoverUrl());
                    episodeItem.h1(listDTOS.get(i).getExtraText());
                    episodeItem.a1(listDTOS.get(i).getEpisodesId());
                    episodeItem.T("示例");
                    episodeItem.B0(data.getData().getTitle() + "   " + listDTOS.get(i).getFullTitle());
                    items.add(episodeItem);
                }
                bean.setList(items);
                // The result reaches the view model only here, on success. A failed request never
                // calls the stored callback.
                viewModelCallback.onLoaded(bean);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }


            @Override
            public void onEnd(Call call) {

            }


            @Override
            public void onStart(Call call) {

            }


        });
    }

    /**
     * 取消收藏
     *
     * @param videoId
     */
    private void sendUnfavoriteRequest(int videoId) {
        // Removes the favorite with type 1. The video id is sent as a string.
        com.bytedance.sdk.commonsdk.biz.proguard.request.PostRequest httpCall = com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(new DelLogApi().setAction("favorite").setVideoId("" + videoId).setType(1));
        httpCall.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<DelLogApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DelLogApi.Bean> data) {
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onStart(Call call) {

            }

            @Override
            public void onEnd(Call call) {

                // Reopening the gate in onEnd lets the next like or unfavorite tap send again.
                canRequest = true;
            }
        });
    }

    /**
     * 点赞接口
     *
     * @param ji
     * @param videoId
     * @param episodeId
     */
    private void sendLikeRequest(int ji, int videoId, int episodeId) {
        // The episode-count argument is sent as ji along with the video and episode ids, with type
        // 1.
        com.bytedance.sdk.commonsdk.biz.proguard.request.PostRequest httpCall = com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(new SetLikeApi().setJi(ji).setVideoId(videoId).setEpisodesId(episodeId).setType(1));
        httpCall.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<SetLikeApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<SetLikeApi.Bean> data) {

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onStart(Call call) {

            }

            @Override
            public void onEnd(Call call) {

                // Sets canRequest back to true, so the next like or unfavorite tap can send.
                canRequest = true;
            }
        });
    }

    /**
     * 收藏
     *
     * @param ji
     * @param videoId
     * @param episodeId
     */
    private void sendFavoriteRequest(int ji, int videoId, int episodeId) {
        // Records the favorite with the "favorite" action and type 1.
        com.bytedance.sdk.commonsdk.biz.proguard.request.PostRequest httpCall = com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(new VideoLogApi().setJi(ji).setAction("favorite").setVideoId(videoId).setEpisodesId(episodeId).setType(1));
        httpCall.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<VideoLogApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<VideoLogApi.Bean> data) {

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onStart(Call call) {

            }

            @Override
            public void onEnd(Call call) {

                canRequest = true;
            }
        });
    }

    /**
     * 支付
     *
     * @param payType
     */
    private void callPrepay(String payType) {
        // Needs orderId from createRechargeOrder. The response's fields are copied one-to-one into
        // PayReq, and sendReq hands it to the WXAPI registered in initView.
        com.bytedance.sdk.commonsdk.biz.proguard.request.PostRequest httpCall = com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(new PrepayApi().setOrderId(orderId).setPayType(payType));
        httpCall.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<PrepayApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<PrepayApi.Bean> data) {
                PrepayApi.Bean bean = data.getData();
                PayReq request = new PayReq();
                request.appId= bean.getAppId();
                request.partnerId = bean.getPartnerId();
                request.prepayId= bean.getPrepayId();
                request.packageValue = bean.getPackageValue();
                request.nonceStr= bean.getNonceStr();
                request.timeStamp= bean.getTimeStamp();
                request.sign= bean.getSign();
                wxApi.sendReq(request);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * 充值下单
     */
    private void createRechargeOrder(String vid, String price , String payType) {
        // First step of a payment. The order id it receives is stored, and then callPrepay runs
        // with the same payType.
        com.bytedance.sdk.commonsdk.biz.proguard.request.PostRequest httpCall = com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(new RechargeApi().setVipId(vid).setPrice(price));
        httpCall.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<RechargeApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<RechargeApi.Bean> data) {
                orderId = data.getData().getOrderId();
                callPrepay(payType);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Filled by showVipDialog and also given to the reward dialog. Plan clicks index into it by
     * position.
     */
    private List<VipIndexApi.Bean.ListDTO> vipList = new ArrayList<>();

    /**
     * Fetches the VIP plans and then shows a c0.a dialog over them. Picking a plan creates a
     * recharge order for that plan's id and price with the chosen payType.
     */
    private void showVipDialog() {
        RequestCall httpCall = com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.get(this)
                .api(new VipIndexApi());
        httpCall.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<VipIndexApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<VipIndexApi.Bean> data) {
                // Clearing before adding keeps the list equal to the latest response, so the
                // click's position matches the plan that was shown.
                vipList.clear();
                vipList.addAll(data.getData().getList());
                new c0.a(AliAUIEpisodePlayerActivity.this,vipList)
                        // 设置点击事件
                        .e0(new c0.a.b() {
                            @Override
                            public void a(String payType, int position) {
                                createRechargeOrder("" + vipList.get(position).getId(),vipList.get(position).getPrice(),payType);
                            }

                            @Override
                            public void b() {
                            }


                        })
                        .show();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });



    }

    private void showRewardDialog() {
        // The dialog is built once and reused. Its a() callback starts loading a reward ad.
        if (rewardDialog == null) {
            rewardDialog = new b0.a(this,vipList)
                    // 设置点击事件
                    .d0(new b0.a.a_2() {
                        @Override
                        public void a() {
                            loadRewardAd();
                        }

                        @Override
                        public void b() {
                        }

                        @Override
                        public void c() {

                        }

                    });
        }



        // 显示对话框
        rewardDialog.show();


    }

    /**
     * Requests a reward video for the user id stored in MMKV under "nymaite_userid", or 0 when
     * absent, with orientation 1 and reward name and amount metadata.
     */
    private void loadRewardAd() {
        AdSlot adSlot = new AdSlot.Builder()
                //用户id
                .setUserID("" + MMKV.defaultMMKV().getInt("nymaite_userid",0))
                //广告位id
                .setCodeId("YOUR_REWARD_CODE_ID")
                //广告窗口的方向
                .setOrientation(1)
                //广告媒体透传参数
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setRewardName("领取奖励")
                        .setRewardAmount(100)
                        .setExtraObject("gromoreExtra", "gromore server reward extra data")
                        .build())
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // The listeners must exist before loading, since the load passes rewardVideoAdListener and
        // showRewardAd attaches rewardInteractionListener.
        initAdListeners();
        ttAdNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);

    }

    private void initAdListeners() {
        rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("Const.TAG", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("Const.TAG", "reward load success");
                // A loaded ad is shown at once. An ad that only arrives through the cached
                // callback is stored but not shown.
                rewardVideoAd = ad;
                showRewardAd();
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("Const.TAG", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("Const.TAG", "reward cached success 2");
                rewardVideoAd = ad;
            }

        };

        rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i("Const.TAG", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("Const.TAG", "reward click");
            }

            @Override
            public void onAdClose() {
                // Unlocks only after a verified, valid reward. Otherwise closing the ad returns
                // the player to the current episode.
                if (rewardVerified) {
                    //成功
                    unlockEpisode();
                } else {
                    episodeListView.setPlayableEpisode(episodeListView.getCurrentEpisode());
                }
                Log.i("Const.TAG", "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i("Const.TAG", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("Const.TAG", "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("Const.TAG", "reward onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("Const.TAG", com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("reward onSkippedVideo").append(num).toString());
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("Const.TAG", "reward onRewardArrived");
                // The extras decide whether server-side verification applies. Without it,
                // rewardVerified stays as it was.
                boolean isGromoreServerVerify = extraInfo.getBoolean("isGroMoreServerSideVerify");
                com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("isGromoreServerSideVerify: " + isGromoreServerVerify);
                if (isGromoreServerVerify) {
                    Integer reason = extraInfo.getInt("reason");
                    if (reason != null) {

                        Log.d("Demo", "onRewardArrived，开发者服务器回传的reason，开发者不传时为空");
                    }

                    // Bundle.get returns null for a missing key, so the error is logged only when
                    // the extras carry one.
                    Integer errorCode = (Integer) extraInfo.get("errorCode");
                    if (errorCode != null) {
                        String errorMsg = (String) extraInfo.get("errorMsg");
                        Log.d("Demo", "onRewardArrived, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + errorCode + ", errMsg: " + errorMsg);
                    }

                    String extra = (String) extraInfo.get("gromoreExtra");
                    Log.d("Demo", "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:" + extra);

                    // Kept for unlockEpisode, which sends it with UnlockApi.
                    transId = (String) extraInfo.get("transId");
                    Log.d("Demo", "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + transId);

                    // rewardVerified is only ever set to true.
                    if (isRewardValid) {
                        rewardVerified = true;


                    }
                }


            }
        };
    }

    private void showRewardAd() {

        // Without a loaded ad there is nothing to show, so the call returns after logging.
        if (rewardVideoAd == null) {
            Log.i("Const.TAG", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener is attached before showing, so the close and reward callbacks
        // reach this activity.
        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

        rewardVideoAd.showRewardVideoAd(this);
    }

    /**
     * 解锁短剧
     */
    private void unlockEpisode() {
        // Sends the videoId and episodesId saved by onLockedEpisode, together with the transId
        // from the reward callback.
        com.bytedance.sdk.commonsdk.biz.proguard.request.PostRequest httpCall = com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(new UnlockApi().setVideoId(videoId).setTransId(transId).setEpisodesId(episodesId).setSource("App"));
        httpCall.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<UnlockApi.Bean>>(AliAUIEpisodePlayerActivity.this){
            @Override
            public void onSucceed(HttpData<UnlockApi.Bean> data) {
                ToastUtils.show("解锁成功");
                // This instance finishes, and a new one opens on the same series with num+1.
                // Example: a stored position of 4 becomes the extra 5, which initView turns into
                // index 4.
                finish();
                Intent intent = new Intent(AliAUIEpisodePlayerActivity.this, AliAUIEpisodePlayerActivity.class);
                intent.putExtra("videoid",getIntent().getIntExtra("videoid",0));
                intent.putExtra("num",num+1);
                startActivity(intent);

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);

            }



            @Override
            public void onStart(Call call) {

            }

            @Override
            public void onEnd(Call call) {

            }



        });
    }

}
