/*
 * Runs the launch screen. On start it sends three independent POST requests: one rebuilds the
 * local welfare reward tables, one caches the start-up jump settings and rich-text ids, and a
 * version check decides what happens next. After any update dialog is dismissed, or directly when
 * there is no newer version, a user without stored consent gets the privacy dialog, whose confirm
 * button initialises the SDKs and then opens the guide or home screen. A user who has consented
 * gets a full-screen splash ad instead, and every ad load failure, render failure or close goes
 * through jumpToHome and finishes this activity.
 */
package com.hjq.demo.ui.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.CsjAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.id.CircularTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.config.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.config.SdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.config.TitleBarStyle;
import com.bytedance.sdk.commonsdk.biz.proguard.config.ToastConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.config.ToastStyle;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.http.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.PrivacyManager;
import com.bytedance.sdk.commonsdk.biz.proguard.statusbar.StatusBarConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.statusbar.StatusBarFlag;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.CsjHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ScreenUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.http.api.AppInitApi;
import com.hjq.demo.http.api.RichTextApi;
import com.hjq.demo.http.api.VersionApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.other.MaterialHeader;
import com.hjq.demo.other.SmartBallPulseFooter;
import com.hjq.demo.txshortvideo.view.ShortVideoPlayFragment;
import com.hjq.demo.ui.dialog.PrivacyDialog;
import com.hjq.demo.ui.dialog.UpdateDialog;
import com.hjq.demo.ui.fragment.HomeFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.yunleipai.yunlei.mygreendao.db.TimeBeanDao;

import java.util.List;

import okhttp3.Call;

/**
 * 开屏页
 */
public final class SplashActivity extends AppActivity {

    // >>>>> 穿山甲 开屏广告 相关变量 >>>>>>>
    private int richTextId;
    /**
     * Both rich-text ids stay 0 until requestAppInit succeeds. The privacy dialog's agreement link
     * requests defaultRichTextId and its privacy link requests richTextId.
     */
    private int defaultRichTextId;
    /**
     * Set from the init response's player type and null until then. jumpToHome treats null the
     * same as "0".
     */
    private String jumpType;

    /**
     * Assigned only when the ad has rendered. Its view is then moved into splashContainer.
     */
    private CSJSplashAd splashAd;
    /**
     * Bound in initView from fl_content. The rendered ad view replaces whatever it holds.
     */
    private FrameLayout splashContainer;
    /**
     * Both listeners are created in initAdListeners, which loadSplashAd calls before starting the
     * load, so neither is null when the SDK calls back.
     */
    private CSJSplashAd.SplashAdListener splashAdListener;
    private TTAdNative.CSJSplashAdListener loadListener;
    // <<<<< 穿山甲 开屏广告 相关变量 <<<<<<<

    private LottieAnimationView lottieView;

    /**
     * 请求富文本数据
     */
    private void requestRichText(int id) {
        // Posts the id and, on success, opens RichtextActivity with the returned title and content
        // as the "title" and "content" extras. A failure gets only the base callback's handling.
        HttpClient.post(this)
                .api(new RichTextApi()
                        .setId(id))
                .request(new HttpCallback<HttpData<RichTextApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<RichTextApi.Bean> data) {
                        String content = data.getData().getContent();
                        String title = data.getData().getTitle();
                        Intent intent = new Intent(getActivity(), RichtextActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("content", content);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    // 同步游戏配置并存入数据库
    private void syncWelfareData() {

        // Replaces the three welfare tables on each successful sync: all rows are deleted first
        // and the response's rows inserted after, so rows from earlier syncs are removed. A failed
        // request leaves the old rows in place.
        HttpClient.post(this).api(new WelfareApi())
                .request(new HttpCallback<HttpData<WelfareApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<WelfareApi.Bean> data) {
                        // 每次启动清除一次配置列表
                        AppApplication.instance.getSession().getTimeGoldBeanDao().deleteAll();
                        AppApplication.instance.getSession().getGetGoldBeanDao().deleteAll();
                        AppApplication.instance.getSession().getCircularTaskBeanDao().deleteAll();

                        // Each longList entry becomes a TimeGoldBean and each longLog entry a
                        // GetGoldBean, both tagged with the current user id.
                        WelfareApi.Bean.LongDataDTO longData = data.getData().getLongData();
                        // 阅读时长配置
                        List<WelfareApi.Bean.LongDataDTO.LongListDTO> longList = longData.getLongList();
                        // 领取记录
                        List<WelfareApi.Bean.LongDataDTO.LongLogDTO> longLogList = longData.getLongLog();
                        // 阅读时长奖励列表
                        for (int i = 0; i < longList.size(); i++) {
                            TimeGoldBean timeGoldBean = new TimeGoldBean();
                            timeGoldBean.setUserId(SessionUtils.getUserId());
                            timeGoldBean.setId(longList.get(i).getId());
                            timeGoldBean.setTime(longList.get(i).getTime());
                            timeGoldBean.setType(longList.get(i).getType());
                            timeGoldBean.setGold(longList.get(i).getGold());
                            AppApplication.instance.getSession().getTimeGoldBeanDao().insert(timeGoldBean);
                        }
                        // 阅读记录加入列表
                        for (int i = 0; i < longLogList.size(); i++) {
                            GetGoldBean getGoldBean = new GetGoldBean();
                            getGoldBean.setUserId(SessionUtils.getUserId());
                            getGoldBean.setLogId(longLogList.get(i).getId());
                            getGoldBean.setType(longLogList.get(i).getType());
                            getGoldBean.setGold(longLogList.get(i).getGold());
                            getGoldBean.setTime(longLogList.get(i).getTime());
                            // The status is turned into a string by concatenation, so for example
                            // a status of 1 is stored as "1".
                            getGoldBean.setStatus(longLogList.get(i).getStatus() + "");
                            AppApplication.instance.getSession().getGetGoldBeanDao().insert(getGoldBean);
                        }
                        // 加入任务奖励列表
                        WelfareApi.Bean.LongAfterDataDTO longAfterDataDTO = data.getData().getLongAfterData();

                        // Unlike the two lists, the after-data block produces a single
                        // CircularTaskBean row per sync.
                        CircularTaskBean circularTaskBean = new CircularTaskBean();
                        circularTaskBean.setTime(longAfterDataDTO.getTime());
                        circularTaskBean.setNum(longAfterDataDTO.getNum());
                        circularTaskBean.setGold(longAfterDataDTO.getGold());
                        circularTaskBean.setStatus(longAfterDataDTO.getStatus());
                        AppApplication.instance.getSession().getCircularTaskBeanDao().insert(circularTaskBean);

                        // 如果表中没有一条数据从记录中取最后一条数据
                        List<TimeBean> timeBeans =
                                CommonUtils.queryBuilderOf(AppApplication.instance).where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
                        // A TimeBean for this user is seeded only when none exists yet and the log
                        // is non-empty, using the time of the log's last entry; with log times t1,
                        // t2, t3 it stores t3. TimeBeans are not cleared above, so an existing one
                        // is left as it is.
                        if ((timeBeans == null || timeBeans.size() == 0) && longLogList.size() > 0) {
                            TimeBean timeBean = new TimeBean();
                            timeBean.setUserId(SessionUtils.getUserId());
                            timeBean.setTime(longLogList.get(longLogList.size() - 1).getTime());
                            AppApplication.instance.getSession().getTimeBeanDao().insert(timeBean);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    // onStart and onEnd are overridden with empty bodies and no super calls, so
                    // the base callback's start and end handling does not run for this request.
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }
                });
    }

    /**
     * 获取当前进程名
     */
    private String getProcessName(Context context) {
        // Returns null for a null context. Otherwise it scans the running processes for the entry
        // whose pid equals this process's pid and returns its name, or null if no entry matches.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Stores the player's jump status and type in the default MMKV store under "playerJumpStatus"
     * and "playerType". It also keeps the type and both rich-text ids in fields for jumpToHome and
     * the privacy dialog links. It runs alongside the version check, so those fields may still be
     * unset when they are read.
     */
    private void requestAppInit() {
        HttpClient.post(this)
                .api(new AppInitApi())
                .request(new HttpCallback<HttpData<AppInitApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<AppInitApi.Bean> data) {
                        jumpType = data.getData().getPlayer().getType();
                        // 存入开屏配置
                        String playerJumpStatus = data.getData().getPlayer().getJumpStatus();
                        MMKV.defaultMMKV().encode("playerJumpStatus", playerJumpStatus);
                        MMKV.defaultMMKV().encode("playerType", jumpType);
                        defaultRichTextId = data.getData().getConfig().getDefaultRichTextId();
                        richTextId = data.getData().getConfig().getRichTextId();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    // >>>>> 穿山甲 开屏广告 相关方法 >>>>>>>

    /**
     * 穿山甲 开屏广告的广告监听器
     */
    private void initAdListeners() {
        // 广告加载完成监听
        loadListener = new TTAdNative.CSJSplashAdListener() {
            // 广告的的加载失败了
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // A load failure skips the ad: the home screen opens and the splash is finished so
                // it does not stay beneath it.
                jumpToHome();
                finish();
                Logger.print("启动： " + error.getCode() + ", errMsg: " + error.getMsg());
            }

            // 广告的的加载成功了
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Logger.print("启动：" + "onSplashLoadSuccess ");
            }

            // 广告的渲染失败了
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                // A render failure is handled the same way as a load failure.
                jumpToHome();
                finish();
                Logger.print("启动： " + error.getCode() + ", errMsg: " + error.getMsg());
            }

            // 广告的渲染成功了
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Logger.print("启动：" + "onSplashRenderSuccess ");
                // The ad is stored and given the lifecycle listener before its view is shown, so
                // its close event reaches onSplashAdClose.
                splashAd = csjSplashAd;
                splashAd.setSplashAdListener(splashAdListener);
                View splashView = splashAd.getSplashView();
                // A View that already has a parent cannot be added to another ViewGroup, so the
                // splash view is detached first and the container is emptied before adding it.
                ScreenUtils.removeFromParent(splashView);
                splashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                splashContainer.addView(splashView);
            }
        };

        // 广告生命周期监听
        splashAdListener = new CSJSplashAd.SplashAdListener() {
            // 展示
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Logger.print("splash show");
            }

            // 点击
            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Logger.print("splash click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                // Only close types 1, 2 and 3 are logged. Every close type, logged or not, then
                // opens the home screen and finishes the splash.
                if (closeType == 1) {
                    Logger.print("开屏广告点击跳过");
                } else if (closeType == 2) {
                    Logger.print("开屏广告点击倒计时结束");
                } else if (closeType == 3) {
                    Logger.print("点击跳转");
                }
                jumpToHome();
                finish();
            }
        };
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {

        // 配置开屏广告请求参数
        AdSlot adSlot = new AdSlot.Builder().
                setCodeId("YOUR_SPLASH_CODE_ID").  //必传，广告位id
                setImageAcceptedSize(ScreenUtils.getScreenWidth(this),
                        ScreenUtils.getScreenHeight(this)).
                setMediationAdSlot(new MediationAdSlot.Builder().build()).
                build();

        // The slot asks for an image the size of the full screen. initAdListeners must run before
        // the load call, because the SDK receives the current value of loadListener at that point.
        // The 6000 passed with the call is the load timeout in milliseconds.
        TTAdNative ttAdNative = CsjAdManager.get().createAdNative(this);
        initAdListeners();
        // 使用  ttAdNative 对象加载穿山甲的开屏广告
        ttAdNative.loadSplashAd(adSlot, loadListener, 6000);
    }

    /**
     * 展示隐私政策SDK协议弹窗
     */
    private void showPrivacyDialog() {
        // Cancel stores a false "privacy" flag and exits the app. Confirm stores true and starts
        // SDK initialisation, whose callback then navigates. The two link clicks fetch rich text
        // by the ids from requestAppInit, so they request id 0 if that response has not arrived.
        new PrivacyDialog.Builder(this)
                // 标题
                .setTitle("用户协议和隐私政策说明")
                .setCancel("不同意")
                .setConfirm("同意")
                // 监听事件
                .setListener(new PrivacyDialog.OnListener() {

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // 退出隐私协议弹窗，关闭应用
                        PreferenceUtils.put(SplashActivity.this, "privacy", false);
                        // The flag is written before exiting, so the next launch still finds
                        // consent missing and shows this dialog again.
                        PrivacyManager.getInstance().exitApp();
                        // 父类处理
                        PrivacyDialog.OnListener.super.onCancel(dialog);
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // 同意隐私协议弹窗
                        // 记录隐私协议已处理
                        PreferenceUtils.put(SplashActivity.this, "privacy", true);
                        // 初始化相关SDK
                        initSdks(AppApplication.instance);
                    }

                    @Override
                    public void onAgreementClick(BaseDialog dialog) {
                        requestRichText(defaultRichTextId);
                    }

                    @Override
                    public void onPrivacyClick(BaseDialog dialog) {
                        requestRichText(richTextId);
                    }
                })
                .show();
    }

    /**
     * 初始化相关SDK
     */
    public static void startSdks(Application application, TTAdSdk.Callback callback) {

        // Titlebar 全局样式
        TitleBar.r(new TitleBarStyle());
        // SmartRefreshLayout全局默认配置
        // 全局修改下拉刷新的HeaderLayout
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(application).setColorSchemeColors(ContextCompat.getColor(application, R.color.common_accent_color)));
        // 全局修改上拉加载的Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new SmartBallPulseFooter(application));
        // 全局默认配置
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> layout.setEnableHeaderTranslationContent(true).setEnableFooterTranslationContent(true).setEnableFooterFollowWhenNoMoreData(true).setEnableLoadMoreWhenContentNotFull(false).setEnableOverScrollDrag(false));
        // ToastUtils初始化
        ToastUtils.init(application, new ToastConfig());
        // ToastUtils 设置调试模式
        ToastUtils.setDebugMode(AppConfig.isDebug());
        // ToastUtils 自定义样式
        ToastUtils.setStyle(new ToastStyle());

        // Runs once consent is given: from the privacy dialog, or at app start when it is stored.
        SdkInitializer.init(application);

        // 友盟SDK初始化
        UmengManager.init(application, AppConfig.isDebug(), SessionUtils.getChannel(application));

        // Bugly 捕捉异常
        CrashReport.initCrashReport(application, AppConfig.getBuglyId(), AppConfig.isDebug());

        // Push start-up and the ad SDK come last. The callback passed to startSdks is handed only
        // to CsjHolder's init, so the navigation in initSdks follows that result.
        PushAgent.getInstance(application).onAppStart();
        CsjHolder.INSTANCE.init("YOUR_CSJ_APP_ID", application, callback);
    }

    /**
     * Runs the shared SDK setup with a callback bound to this activity. A failure only shows a
     * toast, and the user stays on the splash. A success opens GuideActivity when "isfirst" is
     * still false, sets it to true and finishes; otherwise it opens HomeActivity with
     * HomeFragment.
     */
    public void initSdks(Application application) {
        startSdks(application, new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String msg) {
                toast("初始化失败,请重新启动");
            }

            @Override
            public void success() {
                // On a fresh install "isfirst" is absent, so the default false sends the user to
                // the guide. Once the guide has been shown, consent leads straight to the home
                // screen.
                if ((boolean) PreferenceUtils.get(SplashActivity.this, "isfirst", false)) {
                    HomeActivity.startWithFragment(SplashActivity.this,HomeFragment.class);
                } else {
                    startActivity(GuideActivity.class);
                    PreferenceUtils.put(SplashActivity.this, "isfirst", true);
                    finish();
                }
            }
        });
    }

    @NonNull
    @Override
    public StatusBarConfig createStatusBarConfig() {
        // Hides the status bar so the splash and its ad fill the whole screen.
        return super.createStatusBarConfig()
                // 隐藏状态栏
                .hideBar(StatusBarFlag.FLAG_HIDE_BAR);
    }

    // 禁用返回
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initActivity() {
        // 如果当前 Activity 不是任务的根 Activity，并且是从桌面图标启动的，则直接 finish
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(intent.getAction())) {
                // A launcher intent that arrives while this activity is not the task root means
                // the app's task already holds other activities. Finishing returns the user to
                // them instead of restarting the splash flow, and the early return skips the base
                // class's initActivity for this instance.
                finish();
                return;
            }
        }
        super.initActivity();
    }

    /**
     * 获取布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public void initView() {
        // Only the ad container is bound here. Requests start in initData.
        splashContainer = findViewById(R.id.fl_content);
    }

    @Override
    public void initData() {
        // The three requests start back to back and finish in any order. Only the version check
        // drives navigation; the other two fill the tables and fields that later steps read.
        syncWelfareData();
        requestAppInit();
        // 检测版本信息
        requestVersionCheck();
    }

    /**
     * 请求版本信息
     */
    private void requestVersionCheck() {
        // Compares the server's version code with AppConfig's. If the server's is newer, an update
        // dialog is shown first, forced when the update type is 1, and the consent-or-ad step runs
        // when it is dismissed. With no newer version the same step runs directly, and on failure
        // it runs without the 1500 ms delay.
        HttpClient.post(this)
                .api(new VersionApi().setPlatform("android"))
                .request(new HttpCallback<HttpData<VersionApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<VersionApi.Bean> data) {

                        // Example: a server code of 12 against a local 11 shows the dialog; an
                        // equal or lower code skips it.
                        if (data.getData().getVersionCode() > AppConfig.getVersionCode()) {
                            // 获取更新类型
                            int forceType = data.getData().getUpdateType();
                            new UpdateDialog.Builder(getActivity())
                                    // 版本名
                                    .setVersionName(data.getData().getVersionName())
                                    // 是否强制更新
                                    .setForceUpdate(forceType == 1)
                                    // 更新日志
                                    .setUpdateLog(data.getData().getUpdateLog())
                                    // 下载地址
                                    .setDownloadUrl(data.getData().getDownloadUrl())
                                    .addOnDismissListener(new BaseDialog.OnDismissListener() {
                                        @Override
                                        public void onDismiss(BaseDialog dialog) {
                                            // Same branching as the no-update case below. Only the
                                            // privacy dialog is delayed by 1500 ms, while the ad
                                            // loads at once.
                                            if (!(boolean) PreferenceUtils.get(SplashActivity.this, "privacy", false)) {
                                                // 展示隐私政策弹窗
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showPrivacyDialog();
                                                    }
                                                }, 1500);
                                            } else {
                                                // 开启加载开屏广告
                                                loadSplashAd();
                                            }
                                        }
                                    })
                                    .show();
                        } else {
                            if (!(boolean) PreferenceUtils.get(SplashActivity.this, "privacy", false)) {
                                // 展示隐私政策弹窗
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showPrivacyDialog();
                                    }
                                }, 1500);
                            } else {
                                // 开启加载开屏广告
                                loadSplashAd();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Unlike the success paths, the privacy dialog appears at once here, with
                        // no 1500 ms delay.
                        if (!(boolean) PreferenceUtils.get(SplashActivity.this, "privacy", false)) {
                            showPrivacyDialog();
                        } else {
                            loadSplashAd();
                        }
                    }
                });
    }

    @Override
    @Deprecated
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 跳转首页
     */
    private void jumpToHome() {
        // 如果 api_types == 0 首页， == 2 小视频
        if("0".equals(jumpType)){
            // Only "2" selects the short-video fragment. "0", any other value, and null all open
            // HomeFragment; jumpType is null when the init response has not arrived yet.
            HomeActivity.startWithFragment(this,HomeFragment.class);
        }else if("2".equals(jumpType)){
            HomeActivity.startWithFragment(this, ShortVideoPlayFragment.class);
        }else{
            HomeActivity.startWithFragment(this,HomeFragment.class);
        }
    }
}
