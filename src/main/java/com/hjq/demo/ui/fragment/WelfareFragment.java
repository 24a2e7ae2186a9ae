/*
 * Drives a rewards and tasks screen. Each onResume calls requestWelfare, which clears and refills
 * the list fields that the RecyclerView adapters were built on, then shows, hides, fills or greys
 * out each task section from the server's switch, count and status values. Task buttons either
 * open other screens or start a rewarded video: they set taskType, show a progress dialog and call
 * loadRewardAd, whose load listener stores the ad and shows it at once. When the ad closes,
 * rewardInteractionListener checks rewardVerified and taskType and sends the follow-up request
 * with the transId captured in onRewardArrived. initView must find the views before initData wires
 * the adapters and initRewardAd builds the ad objects.
 */
package com.hjq.demo.ui.fragment;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.td.WatchAgainDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.td.WatchMoreDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.td.TurntableDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.td.TurntableLockedDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.td.TurntableChoiceDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.td.DistributionRewardDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.NewUserDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.td.RedPacketClaimedDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.DurationFormat;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.AgainApi;
import com.hjq.demo.http.api.DoZanApi;
import com.hjq.demo.http.api.DoturntableApi;
import com.hjq.demo.http.api.DowathApi;
import com.hjq.demo.http.api.ExchangeApi;
import com.hjq.demo.http.api.GetturntableApi;
import com.hjq.demo.http.api.NewUserHbApi;
import com.hjq.demo.http.api.SeletApi;
import com.hjq.demo.http.api.SigninApi;
import com.hjq.demo.http.api.TurntablestatusApi;
import com.hjq.demo.http.api.WatchsignApi;
import com.hjq.demo.http.api.WatchturntableApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MyProfitActivity;
import com.hjq.demo.ui.adapter.GetBigGoldAdapter;
import com.hjq.demo.ui.adapter.GetGoldAdapter;
import com.hjq.demo.ui.adapter.GetMoneyAdapter;
import com.hjq.demo.ui.adapter.JinDuNumAdapter;
import com.hjq.demo.ui.dialog.AgainSginDialog;
import com.hjq.demo.ui.views.DragFloatActionButton;
import com.hjq.demo.widget.lucky.LuckyMonkeyPanelView;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.yunleipai.yunlei.mygreendao.db.TimeBeanDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Every static helper below takes the fragment and reads, writes or forwards to one of its private
 * members. The anonymous HTTP, dialog and ad callbacks reach state through them, so all of them
 * work on the same live fields. Each setter stores its argument and returns it unchanged, with no
 * checks.
 */
public final class WelfareFragment extends AppFragment<AppActivity> {
    private TextView dayGetText;
    private TextView spareText;
    /**
     * Today's used turntable count from the server. Together with turntableTotal it decides
     * whether the turntable claim button is greyed out and whether onClick opens the turntable
     * flow at all.
     */
    private int turntableCount;
    private TextView seeAdsGoldText;
    private TextView spareText1;
    private TextView adsGoldNumText;
    private TextView seeVideoText7;
    private RecyclerView longRecyclerView;
    private ImageView goldIcon3;
    private LinearLayout dayGetLayout7;
    private TextView toAdsGoldText;
    private TextView shortMoneyText7;
    private JinDuNumAdapter jinDuAdapter;
    private TextView seeVideoText1;
    private TextView seeAdsGoldText7;
    private LinearLayout newUserLayout1;
    private TextView dayGetText1;
    private TextView adsGoldNumText7;
    private LinearLayout newUserLayout;
    private TextView seeAdsGoldText1;
    private TextView seeAdsGoldText8;
    private LinearLayout adsAllLayout;
    private TextView adsGoldNumText1;
    private TextView adsGoldNumText8;
    private LinearLayout signinRootLayout;
    private TextView toAdsGoldText1;
    private TextView toAdsGoldText7;
    private LinearLayout watchSignSwitchLayout;
    private ImageView goldIcon4;
    private RecyclerView hongbaoList;
    private LinearLayout signinSwitchLayout;
    private TextView seeVideoText2;
    private RelativeLayout unLoginLayout;
    /**
     * New-user reward title from the last welfare response. onClick passes it to NewUserDialog
     * along with rewardAmount, so it is null until the first successful requestWelfare.
     */
    private String rewardTitle;
    private TextView seeAdsGoldText2;
    private RelativeLayout loginLayout;
    /**
     * New-user reward amount from the last welfare response. It defaults to 0 until requestWelfare
     * succeeds and is only read when NewUserDialog is built in onClick.
     */
    private int rewardAmount;
    private TextView adsGoldNumText2;
    private TextView loginGoldNumText;
    private TextView seeAdsGoldText3;
    private TextView usableText;
    /**
     * Text from the turntable data, handed to the gold dialog that requestWatchTurntable shows
     * after a watched ad.
     */
    private String turntableGoldText;
    private TextView adsGoldNumText3;
    private TextView exchangeText;
    /**
     * Code string from the turntable data. requestTurntableStatus joins it after the reward money
     * as "money/code" for the distribution reward dialog, and passes it alone to the choice
     * dialog.
     */
    private String turntableCode;
    private ImageView goldIcon5;
    private TextView loginCashNumText;
    private TTAdNative spareAdNative;
    private TextView toAdsGoldText2;
    private TextView peopleNumText;
    private DragFloatActionButton floatButton;
    private TextView seeVideoText3;
    private TextView goWithdrawText;
    // 再领一次接口的任务类型
    private String taskSource;
    private TextView dayGetText3;
    private TextView dayNumLoginText;
    /**
     * Server id of the sign-in or watch record that a "claim again" offer refers to. It is stored
     * as a string and sent unchanged by requestAgain after the ad closes.
     */
    private String taskId;
    private TextView seeAdsGoldText4;
    private TextView topMessageLoginText;
    /**
     * Switch value from the welfare response's again data. Only the string "1" lets
     * requestWatchSign and requestDoWatch offer the watch-again dialogs; null or any other value
     * skips them.
     */
    private String signStatus;
    private TextView adsGoldNumText4;
    private TextView signinMoneyLoginText;
    private View loginView;
    private TextView toAdsGoldText4;
    private TextView goldBalanceText;
    private View unloginView;
    private ImageView goldIcon6;
    private RecyclerView signinMoneyLoginList;
    private TextView withdrawText;
    private TextView seeVideoText5;
    private TextView newUserLoginText;
    private RelativeLayout watchGgSwitchLayout;
    private LinearLayout dayGetLayout5;
    private TextView withdrawMoneyLoginText;
    private RelativeLayout turntableSwitchLayout;
    private TextView toWeixinLoginText;
    /**
     * Despite its name, requestWelfare fills this with the turntable gold number string. It is
     * passed to both locked-turntable dialogs in requestTurntableStatus.
     */
    private String taskCode;
    private TextView toWeixinMoneyLoginText;
    //金币音效
    private MediaPlayer goldSoundPlayer;
    //穿山甲广告
    private TTAdNative adNative;
    private View spareView;
    /**
     * Most recent ad handed over by the load or cache callback. showRewardAd shows it and
     * logShowEcpm reads its mediation manager, so it holds the ad that was last shown when the
     * close callback runs.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Request parameters built once in initRewardAd and reused for every load.
     */
    private AdSlot rewardAdSlot;
    private View rootView;
    /**
     * Load callbacks passed with each loadRewardAd call. A successful load both stores the ad and
     * shows it immediately, so every load ends in a display unless it fails.
     */
    private TTAdNative.RewardVideoAdListener rewardLoadListener;
    /**
     * Verification id from the last rewarded ad. onRewardArrived overwrites it only on the
     * server-side verify path, and the watch, turntable status, turntable list, spin and again
     * requests all send it, so they refer to whichever ad most recently set it.
     */
    private String transId;
    /**
     * Playback callbacks attached to each ad in showRewardAd. The close callback is where
     * completed ads turn into reward requests.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * One adapter instance serves both signinMoneyList and signinMoneyLoginList. A single
     * notifyDataSetChanged therefore refreshes the logged-in and logged-out sign-in rows together.
     */
    private GetMoneyAdapter signinMoneyAdapter;
    private TextView signinTimeText;
    private TextView loginTextView;
    /**
     * User id read from MMKV in initData, with 0 when the key is absent. It is only attached to
     * analytics events here.
     */
    private int userId;
    private TextView loginButton;
    /**
     * Adapter for the watch-time sign row. It reads watchSignList and watchSignUserList in place.
     */
    private GetGoldAdapter signinGoldAdapter;
    // 任务类型：1=看广告得金币，2=看广告赚现金，3=签到再领一次，4=看广告得金币再领一次
    private int taskType;
    private TextView dayNumText;
    // 登录状态：1=已登录
    private int loginState;
    private TextView topMessageText;
    private TextView bideText;
    private TextView bideNumText;
    private GetBigGoldAdapter zanAdapter;
    private TextView signinMoneyText;
    private TextView topMoneyText;
    private RecyclerView signinMoneyList;
    private TextView topNumText;
    private ImageView weixinIcon;
    private NestedScrollView topScrollView;
    private TextView newUserText;
    private RelativeLayout topLayout;
    private TextView withdrawMoneyText;
    private RelativeLayout inviteSwitchLayout;
    private TextView toWeixinText;
    private RelativeLayout upLayout;
    private TextView toWeixinMoneyText;
    private RelativeLayout longSwitchLayout;
    private TextView dayNumText1;
    private TextView shortMoneyText;
    private RelativeLayout zanSwitchLayout;
    private TextView topMessageText1;
    private TextView seeAdsGoldText5;
    private LinearLayout topGoldLayout;
    private TextView signinGoldText;
    private TextView adsGoldNumText5;
    /**
     * Required watch time for the watch-sign reward, from the welfare response. It is compared
     * against the first local TimeBean record both when the row is clicked and when the hint text
     * is built.
     */
    private int watchSeconds;
    private RecyclerView signinGoldList;
    private TextView toAdsGoldText5;
    /**
     * Set to false when an ad starts showing, and to true only when a server-verified reward
     * arrives valid. onAdClose reads it to decide between sending the task request and just
     * logging a failed result.
     */
    private boolean rewardVerified;
    private ImageView goldIcon;
    private TextView shortGoldText;
    /**
     * Daily limit for the watch-ad task. onClick compares it with watchGgCurrent, and
     * requestDoWatch subtracts the response count from it to get the remaining watches.
     */
    private int watchGgTotal;
    private TextView toZhuijuText;
    private TextView spareText2;
    /**
     * Daily turntable limit. The turntable button and the floating button both require it to be
     * strictly above turntableCount before asking for the turntable status.
     */
    private int turntableTotal;
    private TextView seeVideoText;
    private TextView spareText3;
    /**
     * Watch-ad count as of the last welfare response. requestDoWatch does not update it, so only
     * the next requestWelfare changes what onClick compares.
     */
    private int watchGgCurrent;
    /**
     * The list fields below are the same instances the adapters were constructed with in initData.
     * requestWelfare therefore clears and refills them in place; assigning new lists would leave
     * the adapters showing the old data.
     */
    private List<WelfareApi.Bean.SignDataDTO.SignListDTO> signinList = new ArrayList<>();
    private List<WelfareApi.Bean.WatchSignDataDTO.SignListDTO> watchSignList = new ArrayList<>();
    private List<WelfareApi.Bean.SignDataDTO.UserSignDTO> signinUserList = new ArrayList<>();
    private List<WelfareApi.Bean.WatchSignDataDTO.UserSignDTO> watchSignUserList = new ArrayList<>();
    private List<WelfareApi.Bean.ZanDataDTO.ZanListDTO> zanList = new ArrayList<>();
    private List<WelfareApi.Bean.ZanDataDTO.ZanLongDTo> zanLongList = new ArrayList<>();
    private List<WelfareApi.Bean.LongDataDTO.LongListDTO> longList = new ArrayList<>();
    private List<WelfareApi.Bean.LongDataDTO.LongLogDTO> longLogList = new ArrayList<>();

    public static LinearLayout getSigninRootLayout(WelfareFragment fragment) {
        return fragment.signinRootLayout;
    }

    public static String setTurntableGoldText(WelfareFragment fragment, String value) {
        fragment.turntableGoldText = value;
        return value;
    }

    /**
     * Shows the stored ad over the attached activity. With no ad stored it only logs and returns,
     * so the progress dialog shown by the caller is not hidden here.
     */
    private void showRewardAd() {
        TTRewardVideoAd ad = rewardVideoAd;
        if (ad == null) {
            Log.i("Const.TAG",
                    "\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a\u6216\u7b49\u5f85\u5e7f\u544a\u52a0\u8f7d\u5b8c\u6bd5\u540e\u518d\u8c03\u7528show\u65b9\u6cd5");
            return;
        }
        // Attach the listener on every show so the close and reward callbacks reach this fragment
        // for each new ad instance.
        ad.setRewardAdInteractionListener(rewardInteractionListener);
        rewardVideoAd.showRewardVideoAd(getAttachActivity());
    }

    public static LinearLayout getSigninSwitchLayout(WelfareFragment fragment) {
        return fragment.signinSwitchLayout;
    }

    public static String getTurntableCode(WelfareFragment fragment) {
        return fragment.turntableCode;
    }

    /**
     * Claims the sign-in slot at a zero-based adapter position. day is that position and num the
     * slot's number from signinList. On success it toasts, records an analytics event with the day
     * shifted to one-based (position 0 is reported as 1), and refreshes the screen so the adapter
     * sees the new user-sign entry.
     */
    private void requestSignIn(int day, int num) {
        HttpClient.get(this).api(new SigninApi())
                .request(new HttpCallback<HttpData<SigninApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<SigninApi.Bean> data) {
                WelfareFragment.this.toast("\u7b7e\u5230\u6210\u529f");
                HashMap<String, Object> map = new HashMap<>();
                // Adapter positions start at 0 while the reported day starts at 1, so the third
                // slot (position 2) is sent as 3.
                map.put("sigin_day", day + 1);
                map.put("num", num);
                map.put("userid", WelfareFragment.getUserId(WelfareFragment.this));
                MobclickAgent.onEventObject(WelfareFragment.this.getActivity(), "calendar_signin", map);
                WelfareFragment.refreshWelfare(WelfareFragment.this);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            // Empty onStart and onEnd overrides replace the base callback's start and end hooks
            // with no-ops for this request; several requests below do the same.
            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    public static GetMoneyAdapter getSigninMoneyAdapter(WelfareFragment fragment) {
        return fragment.signinMoneyAdapter;
    }

    public static String setTurntableCode(WelfareFragment fragment, String value) {
        fragment.turntableCode = value;
        return value;
    }

    /**
     * Claims the watch-time sign reward. When signStatus is "1" it also offers a claim-again
     * dialog. Choosing it records task type 3, source "watchsign" and the returned id, then loads
     * an ad whose verified close sends requestAgain with those values. The screen refresh runs
     * right away in both cases, not after the dialog closes.
     */
    private void requestWatchSign() {
        HttpClient.get(this).api(new WatchsignApi()).request(new HttpCallback<HttpData<WatchsignApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<WatchsignApi.Bean> data) {
                if ("1".equals(WelfareFragment.getSignStatus(WelfareFragment.this))) {
                    new AgainSginDialog.Builder<>(WelfareFragment.this.getActivity())
                            .setCallback(new AgainSginDialog.Builder.Callback() {
                        @Override
                        public void onClick() {
                            WelfareFragment.setTaskType(WelfareFragment.this, 3);
                            WelfareFragment.setTaskSource(WelfareFragment.this, "watchsign");
                            // Concatenating with an empty string turns the numeric id into the
                            // string form that requestAgain sends.
                            WelfareFragment.setTaskId(WelfareFragment.this, "" + data.getData().getId());
                            // Show the progress dialog only if it is not already up. The ad load,
                            // show and error callbacks hide it again.
                            if (!WelfareFragment.this.isShowDialog()) {
                                WelfareFragment.this.showDialog();
                            }
                            WelfareFragment.this.loadRewardAd();
                        }
                    }).show();
                } else {
                    WelfareFragment.this.toast("\u7b7e\u5230\u6210\u529f");
                }
                WelfareFragment.refreshWelfare(WelfareFragment.this);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    public static String getSignStatus(WelfareFragment fragment) {
        return fragment.signStatus;
    }

    public static void doZan(WelfareFragment fragment, int id) {
        fragment.requestDoZan(id);
    }

    /**
     * Creates the player once from the raw gold sound and reuses it for later plays. onDestroy
     * releases it.
     */
    private void playGoldSound() {
        if (goldSoundPlayer == null) {
            goldSoundPlayer = MediaPlayer.create(getAttachActivity(), com.hjq.demo.R.raw.gold_music);
        }
        goldSoundPlayer.start();
    }

    public static void claimNewUserHb(WelfareFragment fragment) {
        fragment.requestNewUserHb();
    }

    public static String setSignStatus(WelfareFragment fragment, String value) {
        fragment.signStatus = value;
        return value;
    }

    public static ImageView getGoldIcon4(WelfareFragment fragment) {
        return fragment.goldIcon4;
    }

    /**
     * Asks the server for the turntable state with the current transId and branches on status 3,
     * 2, 1 or 0; any other status shows nothing. Status 3 either opens the spinner (reward type 2)
     * or shows a reward dialog that leads to DistributionActivity. Statuses 1 and 0 show the same
     * locked dialog, with the unlock number or the server message as its text, and confirming it
     * starts an ad as task type 2.
     */
    private void requestTurntableStatus() {
        HttpClient.get(this).api(new TurntablestatusApi().setTransId(transId)).request(new HttpCallback<HttpData<TurntablestatusApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<TurntablestatusApi.Bean> data) {
                // Status 3 with reward type 2 goes straight to requestTurntableList. Any other
                // reward type shows the money amount joined with turntableCode.
                if (data.getData().getStatus() == 3) {
                    if (data.getData().getReward().getType() == 2) {
                        WelfareFragment.showTurntable(WelfareFragment.this);
                    } else {
                        DistributionRewardDialog.Builder builder = new DistributionRewardDialog.Builder<>(WelfareFragment.this.getAttachActivity(),
                                data.getData().getReward().getMoney() + "/" + WelfareFragment.getTurntableCode(WelfareFragment.this));
                        builder.setListener(new DistributionRewardDialog.Builder.OnListener() {
                            @Override
                            public void onConfirm() {
                                WelfareFragment.this.startActivity(DistributionActivity.class);
                            }
                        });
                        builder.show();
                    }
                } else if (data.getData().getStatus() == 2) {
                    // Status 2 lets the user choose. onDistribution() calls requestSelet with 1 and onClick
                    // calls it with 2; requestSelet then opens DistributionActivity or the
                    // turntable.
                    TurntableChoiceDialog.Builder builder = new TurntableChoiceDialog.Builder<>(WelfareFragment.this.getAttachActivity(), WelfareFragment.getTurntableCode(WelfareFragment.this));
                    builder.setListener(new TurntableChoiceDialog.Builder.OnListener() {
                        @Override
                        public void onDistribution() {
                            WelfareFragment.selet(WelfareFragment.this, 1);
                        }

                        @Override
                        public void onClick() {
                            WelfareFragment.selet(WelfareFragment.this, 2);
                            builder.dismiss();
                        }
                    });
                    builder.show();
                } else if (data.getData().getStatus() == 1) {
                    // Status 1 shows the server's unlock number as text. Confirming sets task type
                    // 2, so a verified ad close calls requestWatchTurntable.
                    TurntableLockedDialog.Builder builder = new TurntableLockedDialog.Builder<>(WelfareFragment.this.getAttachActivity(), "" + data.getData().getNum(),
                            WelfareFragment.getTaskCode(WelfareFragment.this));
                    builder.setListener(new TurntableLockedDialog.Builder.OnListener() {
                        @Override
                        public void onConfirm() {
                            WelfareFragment.setTaskType(WelfareFragment.this, 2);
                            if (!WelfareFragment.this.isShowDialog()) {
                                WelfareFragment.this.showDialog();
                            }
                            WelfareFragment.this.loadRewardAd();
                        }
                    });
                    builder.show();
                } else if (data.getData().getStatus() == 0) {
                    // Status 0 uses the same dialog and confirm path as status 1, but shows the
                    // server's message instead of a number.
                    TurntableLockedDialog.Builder builder = new TurntableLockedDialog.Builder<>(WelfareFragment.this.getAttachActivity(), data.getData().getMsg(),
                            WelfareFragment.getTaskCode(WelfareFragment.this));
                    builder.setListener(new TurntableLockedDialog.Builder.OnListener() {
                        @Override
                        public void onConfirm() {
                            WelfareFragment.setTaskType(WelfareFragment.this, 2);
                            if (!WelfareFragment.this.isShowDialog()) {
                                WelfareFragment.this.showDialog();
                            }
                            WelfareFragment.this.loadRewardAd();
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    public static int getLoginState(WelfareFragment fragment) {
        return fragment.loginState;
    }

    public static List getSigninUserList(WelfareFragment fragment) {
        return fragment.signinUserList;
    }

    public static TextView getToAdsGoldText1(WelfareFragment fragment) {
        return fragment.toAdsGoldText1;
    }

    /**
     * Reports a watched turntable ad using the current transId. Status 1 means the turntable can
     * now be used, so it re-runs requestTurntableStatus to pick the next dialog. Any other status
     * shows a dialog with the returned gold, whose button loads one more ad without changing
     * taskType; when that is still 2, the next verified close calls this method again.
     */
    private void requestWatchTurntable() {
        HttpClient.get(this).api(new WatchturntableApi().setTransId(transId)).request(new HttpCallback<HttpData<WatchturntableApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<WatchturntableApi.Bean> data) {
                int gold = data.getData().getGold();
                // Return early so the gold dialog is not shown on top of the dialog that the
                // status check will open.
                if (data.getData().getStatus() == 1) {
                    WelfareFragment.checkTurntableStatus(WelfareFragment.this);
                    return;
                }
                com.bytedance.sdk.commonsdk.biz.proguard.td.TurntableGoldDialog.Builder builder = new com.bytedance.sdk.commonsdk.biz.proguard.td.TurntableGoldDialog.Builder<>(WelfareFragment.this.getAttachActivity(),
                        gold, WelfareFragment.getTurntableGoldText(WelfareFragment.this));
                builder.setListener(new com.bytedance.sdk.commonsdk.biz.proguard.td.TurntableGoldDialog.Builder.OnListener() {
                    @Override
                    public void onClick() {
                        if (!WelfareFragment.this.isShowDialog()) {
                            WelfareFragment.this.showDialog();
                        }
                        WelfareFragment.this.loadRewardAd();
                    }
                });
                builder.show();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    public static int getWatchSeconds(WelfareFragment fragment) {
        return fragment.watchSeconds;
    }

    public static LinearLayout getWatchSignSwitchLayout(WelfareFragment fragment) {
        return fragment.watchSignSwitchLayout;
    }

    public static TextView getSeeVideoText1(WelfareFragment fragment) {
        return fragment.seeVideoText1;
    }

    public static TextView getSeeAdsGoldText8(WelfareFragment fragment) {
        return fragment.seeAdsGoldText8;
    }

    public static GetGoldAdapter getSigninGoldAdapter(WelfareFragment fragment) {
        return fragment.signinGoldAdapter;
    }

    public static TextView getSeeAdsGoldText1(WelfareFragment fragment) {
        return fragment.seeAdsGoldText1;
    }

    public static int setWatchSeconds(WelfareFragment fragment, int value) {
        fragment.watchSeconds = value;
        return value;
    }

    public static TextView getToZhuijuText(WelfareFragment fragment) {
        return fragment.toZhuijuText;
    }

    public static String getTaskCode(WelfareFragment fragment) {
        return fragment.taskCode;
    }

    public static TextView getAdsGoldNumText8(WelfareFragment fragment) {
        return fragment.adsGoldNumText8;
    }

    public static TextView getDayNumText(WelfareFragment fragment) {
        return fragment.dayNumText;
    }

    public static String setTaskCode(WelfareFragment fragment, String value) {
        fragment.taskCode = value;
        return value;
    }

    public static int setLoginState(WelfareFragment fragment, int value) {
        fragment.loginState = value;
        return value;
    }

    public static TextView getDayNumLoginText(WelfareFragment fragment) {
        return fragment.dayNumLoginText;
    }

    public static TextView getAdsGoldNumText1(WelfareFragment fragment) {
        return fragment.adsGoldNumText1;
    }

    public static TextView getToAdsGoldText7(WelfareFragment fragment) {
        return fragment.toAdsGoldText7;
    }

    public static TextView getTopMessageText(WelfareFragment fragment) {
        return fragment.topMessageText;
    }

    public static TextView getDayGetText1(WelfareFragment fragment) {
        return fragment.dayGetText1;
    }

    public static TextView getShortMoneyText7(WelfareFragment fragment) {
        return fragment.shortMoneyText7;
    }

    public static TextView getTopMessageLoginText(WelfareFragment fragment) {
        return fragment.topMessageLoginText;
    }

    public static RelativeLayout getInviteSwitchLayout(WelfareFragment fragment) {
        return fragment.inviteSwitchLayout;
    }

    public static GetBigGoldAdapter getZanAdapter(WelfareFragment fragment) {
        return fragment.zanAdapter;
    }

    public static TextView getSigninMoneyText(WelfareFragment fragment) {
        return fragment.signinMoneyText;
    }

    public static TextView getSeeVideoText2(WelfareFragment fragment) {
        return fragment.seeVideoText2;
    }

    public static TextView getSigninTimeText(WelfareFragment fragment) {
        return fragment.signinTimeText;
    }

    public static TextView getSigninMoneyLoginText(WelfareFragment fragment) {
        return fragment.signinMoneyLoginText;
    }

    public static TextView getSeeAdsGoldText2(WelfareFragment fragment) {
        return fragment.seeAdsGoldText2;
    }

    /**
     * Public entry point used by the exchange callback to play the coin sound.
     */
    public static void playGold(WelfareFragment fragment) {
        fragment.playGoldSound();
    }

    public static TextView getNewUserText(WelfareFragment fragment) {
        return fragment.newUserText;
    }

    public static int getUserId(WelfareFragment fragment) {
        return fragment.userId;
    }

    /**
     * Reloads the whole screen. Sign-in, watch-sign, zan, exchange and new-user callbacks call it
     * after a success so counts and greyed buttons match the server.
     */
    public static void refreshWelfare(WelfareFragment fragment) {
        fragment.requestWelfare();
    }

    public static List getSigninList(WelfareFragment fragment) {
        return fragment.signinList;
    }

    public static TextView getAdsGoldNumText2(WelfareFragment fragment) {
        return fragment.adsGoldNumText2;
    }

    public static int getTaskType(WelfareFragment fragment) {
        return fragment.taskType;
    }

    public static TextView getNewUserLoginText(WelfareFragment fragment) {
        return fragment.newUserLoginText;
    }

    public static TextView getSeeAdsGoldText3(WelfareFragment fragment) {
        return fragment.seeAdsGoldText3;
    }

    public static int setTaskType(WelfareFragment fragment, int value) {
        fragment.taskType = value;
        return value;
    }

    public static TextView getWithdrawMoneyText(WelfareFragment fragment) {
        return fragment.withdrawMoneyText;
    }

    public static TextView getAdsGoldNumText3(WelfareFragment fragment) {
        return fragment.adsGoldNumText3;
    }

    public static String getTaskSource(WelfareFragment fragment) {
        return fragment.taskSource;
    }

    public static TextView getWithdrawMoneyLoginText(WelfareFragment fragment) {
        return fragment.withdrawMoneyLoginText;
    }

    public static RelativeLayout getUpLayout(WelfareFragment fragment) {
        return fragment.upLayout;
    }

    public static String setTaskSource(WelfareFragment fragment, String value) {
        fragment.taskSource = value;
        return value;
    }

    public static TextView getToWeixinText(WelfareFragment fragment) {
        return fragment.toWeixinText;
    }

    public static TextView getSeeVideoText3(WelfareFragment fragment) {
        return fragment.seeVideoText3;
    }

    public static void watchSign(WelfareFragment fragment) {
        fragment.requestWatchSign();
    }

    public static TextView getToWeixinLoginText(WelfareFragment fragment) {
        return fragment.toWeixinLoginText;
    }

    public static TextView getDayGetText3(WelfareFragment fragment) {
        return fragment.dayGetText3;
    }

    public static String getTaskId(WelfareFragment fragment) {
        return fragment.taskId;
    }

    public static String setRewardTitle(WelfareFragment fragment, String value) {
        fragment.rewardTitle = value;
        return value;
    }

    public static TextView getSeeAdsGoldText4(WelfareFragment fragment) {
        return fragment.seeAdsGoldText4;
    }

    public static String setTaskId(WelfareFragment fragment, String value) {
        fragment.taskId = value;
        return value;
    }

    public static int setRewardAmount(WelfareFragment fragment, int value) {
        fragment.rewardAmount = value;
        return value;
    }

    public static TextView getAdsGoldNumText4(WelfareFragment fragment) {
        return fragment.adsGoldNumText4;
    }

    /**
     * Re-runs the turntable status check. Used when a watched-turntable response reports status 1.
     */
    public static void checkTurntableStatus(WelfareFragment fragment) {
        fragment.requestTurntableStatus();
    }

    public static LinearLayout getNewUserLayout(WelfareFragment fragment) {
        return fragment.newUserLayout;
    }

    public static TextView getToAdsGoldText4(WelfareFragment fragment) {
        return fragment.toAdsGoldText4;
    }

    /**
     * Despite its name, this only starts the turntable list request; the dialog opens after that
     * request succeeds.
     */
    public static void showTurntable(WelfareFragment fragment) {
        fragment.requestTurntableList();
    }

    public static LinearLayout getNewUserLayout1(WelfareFragment fragment) {
        return fragment.newUserLayout1;
    }

    public static RelativeLayout getLongSwitchLayout(WelfareFragment fragment) {
        return fragment.longSwitchLayout;
    }

    /**
     * Sends the turntable choice: 1 leads to DistributionActivity, 2 to the turntable.
     */
    public static void selet(WelfareFragment fragment, int type) {
        fragment.requestSelet(type);
    }

    public static View getLoginView(WelfareFragment fragment) {
        return fragment.loginView;
    }

    public static List getWatchSignUserList(WelfareFragment fragment) {
        return fragment.watchSignUserList;
    }

    /**
     * Forwards a spin request together with the panel, dialog builder and prize list that the spin
     * response needs.
     */
    public static void doTurntable(WelfareFragment fragment, LuckyMonkeyPanelView view, TurntableDialog.Builder builder, List list) {
        fragment.requestDoTurntable(view, builder, list);
    }

    public static void signIn(WelfareFragment fragment, int day, int num) {
        fragment.requestSignIn(day, num);
    }

    public static RecyclerView getLongRecyclerView(WelfareFragment fragment) {
        return fragment.longRecyclerView;
    }

    /**
     * Stores the ad from either load callback, replacing any earlier one.
     */
    public static TTRewardVideoAd setRewardVideoAd(WelfareFragment fragment, TTRewardVideoAd ad) {
        fragment.rewardVideoAd = ad;
        return ad;
    }

    public static View getUnloginView(WelfareFragment fragment) {
        return fragment.unloginView;
    }

    public static TextView getShortMoneyText(WelfareFragment fragment) {
        return fragment.shortMoneyText;
    }

    /**
     * Shows the stored ad. The load callback calls it as soon as an ad arrives.
     */
    public static void showAd(WelfareFragment fragment) {
        fragment.showRewardAd();
    }

    public static TextView getDayNumText1(WelfareFragment fragment) {
        return fragment.dayNumText1;
    }

    public static TextView getToAdsGoldText5(WelfareFragment fragment) {
        return fragment.toAdsGoldText5;
    }

    public static boolean isRewardVerified(WelfareFragment fragment) {
        return fragment.rewardVerified;
    }

    public static TextView getTopMessageText1(WelfareFragment fragment) {
        return fragment.topMessageText1;
    }

    public static TextView getSeeAdsGoldText5(WelfareFragment fragment) {
        return fragment.seeAdsGoldText5;
    }

    public static boolean setRewardVerified(WelfareFragment fragment, boolean value) {
        fragment.rewardVerified = value;
        return value;
    }

    public static TextView getSigninGoldText(WelfareFragment fragment) {
        return fragment.signinGoldText;
    }

    public static TextView getAdsGoldNumText5(WelfareFragment fragment) {
        return fragment.adsGoldNumText5;
    }

    /**
     * Sends the watch-ad result for task type 1.
     */
    public static void doWatch(WelfareFragment fragment) {
        fragment.requestDoWatch();
    }

    public static TextView getBideText(WelfareFragment fragment) {
        return fragment.bideText;
    }

    public static JinDuNumAdapter getJinDuAdapter(WelfareFragment fragment) {
        return fragment.jinDuAdapter;
    }

    /**
     * Sends the watch-ad result for task type 2.
     */
    public static void watchTurntable(WelfareFragment fragment) {
        fragment.requestWatchTurntable();
    }

    public static TextView getBideNumText(WelfareFragment fragment) {
        return fragment.bideNumText;
    }

    public static RelativeLayout getZanSwitchLayout(WelfareFragment fragment) {
        return fragment.zanSwitchLayout;
    }

    public static List getWatchSignList(WelfareFragment fragment) {
        return fragment.watchSignList;
    }

    public static RelativeLayout getWatchGgSwitchLayout(WelfareFragment fragment) {
        return fragment.watchGgSwitchLayout;
    }

    public static RecyclerView getHongbaoList(WelfareFragment fragment) {
        return fragment.hongbaoList;
    }

    /**
     * Sends the claim-again request for task types 3 and 4, with type being taskSource and id
     * being taskId.
     */
    public static void again(WelfareFragment fragment, String type, String id) {
        fragment.requestAgain(type, id);
    }

    public static int getWatchGgTotal(WelfareFragment fragment) {
        return fragment.watchGgTotal;
    }

    public static TextView getSeeAdsGoldText7(WelfareFragment fragment) {
        return fragment.seeAdsGoldText7;
    }

    public static String getTransId(WelfareFragment fragment) {
        return fragment.transId;
    }

    public static int setWatchGgTotal(WelfareFragment fragment, int value) {
        fragment.watchGgTotal = value;
        return value;
    }

    public static TextView getAdsGoldNumText7(WelfareFragment fragment) {
        return fragment.adsGoldNumText7;
    }

    public static String setTransId(WelfareFragment fragment, String value) {
        fragment.transId = value;
        return value;
    }

    public static int getWatchGgCurrent(WelfareFragment fragment) {
        return fragment.watchGgCurrent;
    }

    /**
     * Claims an extra reward for an earlier sign or watch record, using the last transId. Success
     * only shows the server message and does not refresh the screen. With no onStart or onEnd
     * overrides here, the base callback's hooks run for this request.
     */
    private void requestAgain(String type, String id) {
        HttpClient.get(this).api(new AgainApi().setType(type).setTransId(transId).setId(id)).request(new HttpCallback<HttpData<AgainApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<AgainApi.Bean> data) {
                WelfareFragment.this.toast(data.getMessage());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    public static List getZanLongList(WelfareFragment fragment) {
        return fragment.zanLongList;
    }

    public static int setWatchGgCurrent(WelfareFragment fragment, int value) {
        fragment.watchGgCurrent = value;
        return value;
    }

    /**
     * Starts a spin on the server with the current transId. The response is handled by
     * TurntableCallback, which receives the fragment, the panel being spun, the prize list and the
     * dialog builder.
     */
    private void requestDoTurntable(LuckyMonkeyPanelView luckyPanel, TurntableDialog.Builder builder, List<GetturntableApi.Bean> turntableList) {
        HttpClient.get(this).api(new DoturntableApi().setTransId(transId))
                .request(new TurntableCallback(this, this, luckyPanel, turntableList, builder));
    }

    public static List getLongList(WelfareFragment fragment) {
        return fragment.longList;
    }

    public static TextView getToAdsGoldText(WelfareFragment fragment) {
        return fragment.toAdsGoldText;
    }

    /**
     * Sends a zan for the item id and reloads the screen on success, so the zan row and its
     * claimed state come from the new response.
     */
    private void requestDoZan(int id) {
        HttpClient.get(this).api(new DoZanApi().setId(id)).request(new HttpCallback<HttpData<DoZanApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DoZanApi.Bean> data) {
                WelfareFragment.refreshWelfare(WelfareFragment.this);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    public static List getLongLogList(WelfareFragment fragment) {
        return fragment.longLogList;
    }

    public static List getZanList(WelfareFragment fragment) {
        return fragment.zanList;
    }

    /**
     * Reports a verified watch-ad task and reacts to the result. Remaining watches are
     * watchGgTotal minus the returned count, for example 10 minus 7 leaves 3. Status "1" with
     * signStatus "1" first offers a claim-again dialog. If nothing remains, the watch button is
     * greyed and the method stops. Otherwise status "2" offers another watch through
     * WatchMoreDialog.
     */
    private void requestDoWatch() {
        HttpClient.get(this).api(new DowathApi().setTransId(transId)).request(new HttpCallback<HttpData<DowathApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DowathApi.Bean> data) {
                int gold = data.getData().getGold();
                int count = data.getData().getCount();
                // remain uses the total from the last welfare response and the count from this
                // response, so a total of 5 with count 5 gives 0.
                int remain = WelfareFragment.getWatchGgTotal(WelfareFragment.this) - count;
                if (data.getData().getStatus().equals("1") && "1".equals(WelfareFragment.getSignStatus(WelfareFragment.this))) {
                    // Choosing this dialog records task type 4, source "watch_gg" and the returned
                    // id, so the following verified ad close sends requestAgain for this record.
                    WatchAgainDialog.Builder builder = new WatchAgainDialog.Builder<>(WelfareFragment.this.getAttachActivity(), remain, gold);
                    builder.setListener(new WatchAgainDialog.Builder.OnListener() {
                        @Override
                        public void onClick() {
                            WelfareFragment.setTaskType(WelfareFragment.this, 4);
                            WelfareFragment.setTaskSource(WelfareFragment.this, "watch_gg");
                            WelfareFragment.setTaskId(WelfareFragment.this, "" + data.getData().getId());
                            if (!WelfareFragment.this.isShowDialog()) {
                                WelfareFragment.this.showDialog();
                            }
                            WelfareFragment.this.loadRewardAd();
                        }
                    });
                    builder.show();
                }
                // The claim-again dialog above may already be on screen when this runs. The button
                // is only greyed and disabled here; nothing in this method re-enables it.
                if (remain == 0) {
                    WelfareFragment.getToAdsGoldText(WelfareFragment.this).setText("\u5df2\u9886\u53d6");
                    WelfareFragment.getToAdsGoldText(WelfareFragment.this).setClickable(false);
                    WelfareFragment.getToAdsGoldText(WelfareFragment.this).setTextColor(Color.parseColor("#666666"));
                    WelfareFragment.getToAdsGoldText(WelfareFragment.this)
                            .setBackgroundResource(com.hjq.demo.R.drawable.bg_01fa4a25_hui_radiu10);
                    return;
                }
                // Status "2" with watches left offers the next ad as task type 1, so its verified
                // close calls requestDoWatch again.
                if (data.getData().getStatus().equals("2")) {
                    WatchMoreDialog.Builder builder = new WatchMoreDialog.Builder<>(WelfareFragment.this.getAttachActivity(), remain, gold);
                    builder.setListener(new WatchMoreDialog.Builder.OnListener() {
                        @Override
                        public void onClick() {
                            WelfareFragment.setTaskType(WelfareFragment.this, 1);
                            if (!WelfareFragment.this.isShowDialog()) {
                                WelfareFragment.this.showDialog();
                            }
                            WelfareFragment.this.loadRewardAd();
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    public static RelativeLayout getLoginLayout(WelfareFragment fragment) {
        return fragment.loginLayout;
    }

    public static TextView getSeeVideoText(WelfareFragment fragment) {
        return fragment.seeVideoText;
    }

    /**
     * Exchanges the user's balance on the server. On success it plays the coin sound, shows the
     * server message and reloads the screen so the shown balances update.
     */
    private void requestExchange() {
        HttpClient.get(this).api(new ExchangeApi()).request(new HttpCallback<HttpData<ExchangeApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<ExchangeApi.Bean> data) {
                WelfareFragment.playGold(WelfareFragment.this);
                WelfareFragment.this.toast(data.getMessage());
                WelfareFragment.refreshWelfare(WelfareFragment.this);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    public static View getRootView(WelfareFragment fragment) {
        return fragment.rootView;
    }

    public static TextView getDayGetText(WelfareFragment fragment) {
        return fragment.dayGetText;
    }

    /**
     * Fetches all welfare data and rebuilds every section in a fixed order: login state and
     * balances, sign-in, watch-sign, new-user packet, watch-ad, turntable, invite, upgrade, long
     * tasks, zan, and last the watch-time hint. Each section's visibility follows its own switch
     * being the string "1". The greyed claimed state is applied only when its condition holds and
     * is never reverted in this method, so a button stays greyed for the rest of the view's life.
     */
    private void requestWelfare() {
        HttpClient.get(this).api(new WelfareApi()).request(new HttpCallback<HttpData<WelfareApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<WelfareApi.Bean> data) {
                // Clear first because the adapters hold these exact lists. Without the clear,
                // every resume would append another copy of each server list.
                WelfareFragment.getSigninList(WelfareFragment.this).clear();
                WelfareFragment.getWatchSignList(WelfareFragment.this).clear();
                WelfareFragment.getSigninUserList(WelfareFragment.this).clear();
                WelfareFragment.getWatchSignUserList(WelfareFragment.this).clear();
                WelfareFragment.getZanLongList(WelfareFragment.this).clear();
                WelfareFragment.getLongList(WelfareFragment.this).clear();
                WelfareFragment.getZanList(WelfareFragment.this).clear();
                WelfareFragment.getLongLogList(WelfareFragment.this).clear();
                // The stored login state is read later by onClick, the item click listeners and
                // the scroll listener, so it must be set before any of them can act on the new
                // data.
                WelfareFragment.setLoginState(WelfareFragment.this, data.getData().getLoginStatus());
                // Only the logged-in branch writes the balance texts. After logging out they keep
                // whatever values they had before.
                if (WelfareFragment.getLoginState(WelfareFragment.this) == 1) {
                    WelfareFragment.getLoginLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                    WelfareFragment.getRootView(WelfareFragment.this).setVisibility(View.VISIBLE);
                    WelfareFragment.getUnLoginLayout(WelfareFragment.this).setVisibility(View.GONE);
                    WelfareApi.Bean.UserDTO user = data.getData().getUser();
                    WelfareFragment.getUsableText(WelfareFragment.this).setText(user.getUsable());
                    WelfareFragment.getGoldBalanceText(WelfareFragment.this).setText("" + user.getGoldBalance());
                    WelfareFragment.getLoginGoldNumText(WelfareFragment.this).setText("" + user.getGoldNum());
                    WelfareFragment.getPeopleNumText(WelfareFragment.this).setText("" + user.getPeopleNum());
                    WelfareFragment.getTopNumText(WelfareFragment.this).setText("" + user.getGoldNum());
                    WelfareFragment.getLoginCashNumText(WelfareFragment.this).setText("" + user.getCashNum());
                    WelfareFragment.getTopMoneyText(WelfareFragment.this).setText("" + user.getCashNum());
                } else {
                    WelfareFragment.getLoginLayout(WelfareFragment.this).setVisibility(View.GONE);
                    WelfareFragment.getRootView(WelfareFragment.this).setVisibility(View.GONE);
                    WelfareFragment.getUnLoginLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                }
                WelfareApi.Bean.SignDataDTO signData = data.getData().getSignData();
                if ("1".equals(signData.getSwitch())) {
                    WelfareFragment.getSigninRootLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                    WelfareFragment.getSigninSwitchLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                } else {
                    WelfareFragment.getSigninRootLayout(WelfareFragment.this).setVisibility(View.GONE);
                    WelfareFragment.getSigninSwitchLayout(WelfareFragment.this).setVisibility(View.GONE);
                }
                // The money adapter reads both lists, and one notify covers both RecyclerViews
                // that share it.
                WelfareFragment.getSigninList(WelfareFragment.this).addAll(signData.getSignList());
                WelfareFragment.getSigninUserList(WelfareFragment.this).addAll(data.getData().getSignData().getUserSign());
                WelfareFragment.getSigninMoneyAdapter(WelfareFragment.this).notifyDataSetChanged();
                // The again switch is stored before any later watch response can read it.
                WelfareFragment.setSignStatus(WelfareFragment.this, data.getData().getAgainData().getSwitch());
                WelfareApi.Bean.WatchSignDataDTO watchSignData = data.getData().getWatchSignData();
                if ("1".equals(watchSignData.getSwitch())) {
                    WelfareFragment.getWatchSignSwitchLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                } else {
                    WelfareFragment.getWatchSignSwitchLayout(WelfareFragment.this).setVisibility(View.GONE);
                }
                // Stored before the watch-time hint at the end of this method compares local time
                // against it.
                WelfareFragment.setWatchSeconds(WelfareFragment.this, watchSignData.getWatchTime());
                WelfareFragment.getWatchSignList(WelfareFragment.this).addAll(watchSignData.getSignList());
                WelfareFragment.getWatchSignUserList(WelfareFragment.this).addAll(watchSignData.getUserSign());
                WelfareFragment.getSigninGoldAdapter(WelfareFragment.this).notifyDataSetChanged();
                // Status 1 means today's watch-sign reward was already taken, so its button is
                // greyed and made unclickable.
                if (watchSignData.getStatus() == 1) {
                    WelfareFragment.getToZhuijuText(WelfareFragment.this).setClickable(false);
                    WelfareFragment.getToZhuijuText(WelfareFragment.this).setText("\u5df2\u9886\u53d6");
                    WelfareFragment.getToZhuijuText(WelfareFragment.this).setTextColor(Color.parseColor("#666666"));
                    WelfareFragment.getToZhuijuText(WelfareFragment.this)
                            .setBackgroundResource(com.hjq.demo.R.drawable.bg_01fa4a25_hui_radiu10);
                }
                WelfareFragment.getDayNumText(WelfareFragment.this).setText(signData.getDayNum());
                WelfareFragment.getDayNumLoginText(WelfareFragment.this).setText(signData.getDayNum());
                WelfareFragment.getTopMessageText(WelfareFragment.this).setText(signData.getTopMessage());
                WelfareFragment.getTopMessageLoginText(WelfareFragment.this).setText(signData.getTopMessage());
                WelfareFragment.getSigninMoneyText(WelfareFragment.this).setText(signData.getSigninMoney());
                WelfareFragment.getSigninMoneyLoginText(WelfareFragment.this).setText(signData.getSigninMoney());
                // 新人红包
                WelfareApi.Bean.NewUserDataDTO newUserData = data.getData().getNewUserData();
                WelfareFragment.getNewUserText(WelfareFragment.this).setText(newUserData.getTitle());
                WelfareFragment.getNewUserLoginText(WelfareFragment.this).setText(newUserData.getTitle());
                WelfareFragment.getWithdrawMoneyText(WelfareFragment.this).setText(newUserData.getWithdrawMoney());
                WelfareFragment.getWithdrawMoneyLoginText(WelfareFragment.this).setText(newUserData.getWithdrawMoney());
                WelfareFragment.getToWeixinText(WelfareFragment.this).setText(newUserData.getToWeixin());
                WelfareFragment.getToWeixinLoginText(WelfareFragment.this).setText(newUserData.getToWeixin());
                WelfareFragment.setRewardTitle(WelfareFragment.this, newUserData.getRewardTitle());
                WelfareFragment.setRewardAmount(WelfareFragment.this, newUserData.getRewardAmount());
                // The packet shows only when its status is not 1 and its switch is "1". For
                // example, status 0 with switch "1" shows it, while status 1 hides it whatever the
                // switch says.
                if (newUserData.getStatus() != 1 && newUserData.getSwitch().equals("1")) {
                    WelfareFragment.getNewUserLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                    WelfareFragment.getNewUserLayout1(WelfareFragment.this).setVisibility(View.VISIBLE);
                    WelfareFragment.getLoginView(WelfareFragment.this).setVisibility(View.VISIBLE);
                    WelfareFragment.getUnloginView(WelfareFragment.this).setVisibility(View.VISIBLE);
                } else {
                    WelfareFragment.getNewUserLayout(WelfareFragment.this).setVisibility(View.GONE);
                    WelfareFragment.getNewUserLayout1(WelfareFragment.this).setVisibility(View.GONE);
                    WelfareFragment.getLoginView(WelfareFragment.this).setVisibility(View.GONE);
                    WelfareFragment.getUnloginView(WelfareFragment.this).setVisibility(View.GONE);
                }
                WelfareFragment.getDayNumText1(WelfareFragment.this).setText(watchSignData.getDayNum());
                WelfareFragment.getTopMessageText1(WelfareFragment.this).setText(watchSignData.getTopMessage());
                WelfareFragment.getSigninGoldText(WelfareFragment.this).setText(watchSignData.getSigninGold());
                WelfareFragment.getBideText(WelfareFragment.this).setText(watchSignData.getBide());
                WelfareFragment.getBideNumText(WelfareFragment.this).setText(watchSignData.getBideNum());
                // 看广告奖励
                WelfareApi.Bean.WatchGgDataDTO watchGgData = data.getData().getWatchGgData();
                if ("1".equals(watchGgData.getSwitch())) {
                    WelfareFragment.getWatchGgSwitchLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                } else {
                    WelfareFragment.getWatchGgSwitchLayout(WelfareFragment.this).setVisibility(View.GONE);
                }
                // Stored for onClick and requestDoWatch. A count of 5 against a total of 5 greys
                // the watch button below.
                WelfareFragment.setWatchGgTotal(WelfareFragment.this, watchGgData.getTotal());
                WelfareFragment.setWatchGgCurrent(WelfareFragment.this, watchGgData.getCount());
                if (WelfareFragment.getWatchGgCurrent(WelfareFragment.this) >= WelfareFragment.getWatchGgTotal(WelfareFragment.this)) {
                    WelfareFragment.getToAdsGoldText(WelfareFragment.this).setText("\u5df2\u9886\u53d6");
                    WelfareFragment.getToAdsGoldText(WelfareFragment.this).setClickable(false);
                    WelfareFragment.getToAdsGoldText(WelfareFragment.this).setTextColor(Color.parseColor("#666666"));
                    WelfareFragment.getToAdsGoldText(WelfareFragment.this)
                            .setBackgroundResource(com.hjq.demo.R.drawable.bg_01fa4a25_hui_radiu10);
                }
                WelfareFragment.getSeeVideoText(WelfareFragment.this).setText(watchGgData.getSeeVideo());
                WelfareFragment.getDayGetText(WelfareFragment.this).setText(watchGgData.getDayGet());
                WelfareFragment.getSeeAdsGoldText(WelfareFragment.this).setText(watchGgData.getSeeAdsGold());
                WelfareFragment.getAdsGoldNumText(WelfareFragment.this).setText(watchGgData.getAdsGoldNum());
                // 抽奖转盘
                WelfareApi.Bean.TurntableDataDTO turntableData = data.getData().getTurntableData();
                if ("1".equals(turntableData.getSwitch())) {
                    WelfareFragment.getTurntableSwitchLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                } else {
                    WelfareFragment.getTurntableSwitchLayout(WelfareFragment.this).setVisibility(View.GONE);
                }
                // The section follows the two switches just set above, so a later refresh with a
                // switch on shows it again.
                if (WelfareFragment.getWatchGgSwitchLayout(WelfareFragment.this).getVisibility() != View.VISIBLE
                        && WelfareFragment.getTurntableSwitchLayout(WelfareFragment.this).getVisibility() != View.VISIBLE) {
                    WelfareFragment.getAdsAllLayout(WelfareFragment.this).setVisibility(View.GONE);
                } else {
                    WelfareFragment.getAdsAllLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                }
                // turntableTotal takes the server total and turntableCount its count. The claim
                // button is disabled when total <= count, so total 5 with count 5 disables it,
                // and count 3 leaves it active. onClick uses the same comparison.
                WelfareFragment.setTurntableTotal(WelfareFragment.this, turntableData.getTotal());
                WelfareFragment.setTurntableCount(WelfareFragment.this, turntableData.getCount());
                WelfareFragment.setTurntableGoldText(WelfareFragment.this, turntableData.getGoldText());
                WelfareFragment.setTurntableCode(WelfareFragment.this, turntableData.getCode());
                // unit starts as the same suffix this check looks for. A gold number ending in
                // that suffix hides the coin icon next to the turntable amount.
                String goldNum = turntableData.getGoldNum();
                String unit = "\u5143";
                if (goldNum.endsWith("\u5143")) {
                    WelfareFragment.getGoldIcon4(WelfareFragment.this).setVisibility(View.GONE);
                }
                if (WelfareFragment.getTurntableTotal(WelfareFragment.this) <= WelfareFragment.getTurntableCount(WelfareFragment.this)) {
                    WelfareFragment.getToAdsGoldText1(WelfareFragment.this).setText("\u5df2\u9886\u53d6");
                    WelfareFragment.getToAdsGoldText1(WelfareFragment.this).setClickable(false);
                    WelfareFragment.getToAdsGoldText1(WelfareFragment.this).setTextColor(Color.parseColor("#666666"));
                    WelfareFragment.getToAdsGoldText1(WelfareFragment.this)
                            .setBackgroundResource(com.hjq.demo.R.drawable.bg_01fa4a25_hui_radiu10);
                }
                WelfareFragment.getSeeVideoText1(WelfareFragment.this).setText(turntableData.getSeeVideo());
                WelfareFragment.getSeeAdsGoldText1(WelfareFragment.this).setText(turntableData.getSeeAdsGold());
                // taskCode receives the same gold number string shown in adsGoldNumText1. The
                // locked-turntable dialogs read it later.
                WelfareFragment.setTaskCode(WelfareFragment.this, turntableData.getGoldNum());
                WelfareFragment.getAdsGoldNumText1(WelfareFragment.this).setText(turntableData.getGoldNum());
                WelfareFragment.getDayGetText1(WelfareFragment.this).setText(turntableData.getDayGet());
                // 邀请好友
                WelfareApi.Bean.InviteDataDTO inviteData = data.getData().getInviteData();
                if ("1".equals(inviteData.getSwitch())) {
                    WelfareFragment.getInviteSwitchLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                } else {
                    WelfareFragment.getInviteSwitchLayout(WelfareFragment.this).setVisibility(View.GONE);
                }
                WelfareFragment.getSeeVideoText2(WelfareFragment.this).setText(inviteData.getSeeVideo());
                WelfareFragment.getSeeAdsGoldText2(WelfareFragment.this).setText(inviteData.getSeeAdsGold());
                WelfareFragment.getAdsGoldNumText2(WelfareFragment.this).setText(inviteData.getAdsGoldNum());
                WelfareFragment.getSeeAdsGoldText3(WelfareFragment.this).setText(inviteData.getSecondSeeAdsGold());
                WelfareFragment.getAdsGoldNumText3(WelfareFragment.this).setText(inviteData.getSecondAdsGoldNum());
                // 升级任务
                WelfareApi.Bean.UpDataDTO upData = data.getData().getUpData();
                if ("1".equals(upData.getSwitch())) {
                    WelfareFragment.getUpLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                } else {
                    WelfareFragment.getUpLayout(WelfareFragment.this).setVisibility(View.GONE);
                }
                WelfareFragment.getSeeVideoText3(WelfareFragment.this).setText(upData.getSeeVideo());
                WelfareFragment.getDayGetText3(WelfareFragment.this).setText(upData.getDayGet());
                WelfareFragment.getSeeAdsGoldText4(WelfareFragment.this).setText(upData.getSeeAdsGold());
                WelfareFragment.getAdsGoldNumText4(WelfareFragment.this).setText(upData.getAdsGoldNum());
                // Upgrade section is greyed once its count reaches the total, for example 3 of 3.
                if (upData.getCount() >= upData.getTotal()) {
                    WelfareFragment.getToAdsGoldText4(WelfareFragment.this).setClickable(false);
                    WelfareFragment.getToAdsGoldText4(WelfareFragment.this).setText("\u5df2\u9886\u53d6");
                    WelfareFragment.getToAdsGoldText4(WelfareFragment.this).setTextColor(Color.parseColor("#666666"));
                    WelfareFragment.getToAdsGoldText4(WelfareFragment.this)
                            .setBackgroundResource(com.hjq.demo.R.drawable.bg_01fa4a25_hui_radiu10);
                }
                // 长期任务
                WelfareApi.Bean.LongDataDTO longData = data.getData().getLongData();
                if ("1".equals(longData.getSwitch())) {
                    WelfareFragment.getLongSwitchLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                    WelfareFragment.getLongRecyclerView(WelfareFragment.this).setVisibility(View.VISIBLE);
                } else {
                    WelfareFragment.getLongSwitchLayout(WelfareFragment.this).setVisibility(View.GONE);
                    WelfareFragment.getLongRecyclerView(WelfareFragment.this).setVisibility(View.GONE);
                }
                // The progress adapter reads longList and longLogList. Each log entry marks one
                // finished long task, so the number of logs is the index of the next task.
                WelfareFragment.getLongList(WelfareFragment.this).addAll(longData.getLongList());
                WelfareFragment.getLongLogList(WelfareFragment.this).addAll(longData.getLongLog());
                // Sum of gold over all long tasks, for example 100, 200 and 300 give 600, shown as
                // the section total.
                int totalGold = 0;
                for (int i = 0; i < longData.getLongList().size(); i++) {
                    totalGold += longData.getLongList().get(i).getGold();
                }
                WelfareFragment.getShortMoneyText(WelfareFragment.this).setText("" + totalGold);
                // Equal sizes mean every long task has a log entry, so the section shows its
                // finished state and clears the reward text.
                if (WelfareFragment.getLongList(WelfareFragment.this).size() == WelfareFragment.getLongLogList(WelfareFragment.this).size()) {
                    WelfareFragment.getToAdsGoldText5(WelfareFragment.this).setText("\u5df2\u9886\u53d6");
                    WelfareFragment.getToAdsGoldText5(WelfareFragment.this).setClickable(false);
                    WelfareFragment.getToAdsGoldText5(WelfareFragment.this).setTextColor(Color.parseColor("#666666"));
                    WelfareFragment.getToAdsGoldText5(WelfareFragment.this)
                            .setBackgroundResource(com.hjq.demo.R.drawable.bg_01fa4a25_hui_radiu10);
                    WelfareFragment.getSeeAdsGoldText5(WelfareFragment.this).setText("\u4efb\u52a1\u5df2\u5b8c\u6210");
                    WelfareFragment.getAdsGoldNumText5(WelfareFragment.this).setText("");
                } else {
                    // The next unfinished task sits at index longLogList.size(). With 3 tasks and
                    // 1 log it is the task at index 1.
                    WelfareApi.Bean.LongDataDTO.LongListDTO currentTask = (WelfareApi.Bean.LongDataDTO.LongListDTO) WelfareFragment.getLongList(WelfareFragment.this)
                            .get(WelfareFragment.getLongLogList(WelfareFragment.this).size());
                    // Local watch-time records for the current session user, read through the
                    // database query helper. The first record is used as today's time.
                    List timeList = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.queryBuilderOf(AppApplication.instance)
                            .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
                    // Type 1 tasks show their gold with no suffix; other types keep the suffix
                    // from unit.
                    if (currentTask.getType() == 1) {
                        unit = "";
                    }
                    // When logged out, the long-task progress texts are left as they were, which
                    // after initData means seeAdsGoldText5 stays empty.
                    if (WelfareFragment.getLoginState(WelfareFragment.this) == 1) {
                        // With no time record for today, the text uses the time of entry 0.
                        // Otherwise it uses the current task's time minus the first record's
                        // getTime() value. For example, 900 minus 300 gives 600 before formatting.
                        if (timeList.size() == 0) {
                            WelfareFragment.getSeeAdsGoldText5(WelfareFragment.this)
                                    .setText(com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("\u518d\u770b")
                                    .append(DurationFormat.format(((WelfareApi.Bean.LongDataDTO.LongListDTO) WelfareFragment.getLongList(WelfareFragment.this)
                                    .get(0)).getTime())).toString());
                        } else {
                            int remain = currentTask.getTime() - (int) ((TimeBean) timeList.get(0)).getTime();
                            WelfareFragment.getSeeAdsGoldText5(WelfareFragment.this)
                                    .setText(com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("\u518d\u770b")
                                    .append(DurationFormat.format(remain)).toString());
                        }
                        if (WelfareFragment.getLongList(WelfareFragment.this).size()
                                == WelfareFragment.getLongLogList(WelfareFragment.this).size()) {
                            WelfareFragment.getAdsGoldNumText5(WelfareFragment.this).setText("");
                        } else {
                            // Reward text is a fixed prefix, the next task's gold and the unit,
                            // for example gold 50 with an empty unit appends "50".
                            WelfareFragment.getAdsGoldNumText5(WelfareFragment.this)
                                    .setText(com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("\u53ef\u8d5a")
                                    .append(((WelfareApi.Bean.LongDataDTO.LongListDTO) WelfareFragment.getLongList(WelfareFragment.this)
                                    .get(WelfareFragment.getLongLogList(WelfareFragment.this).size())).getGold()).append(unit).toString());
                        }
                    }
                }
                // Notify after both long lists are refilled so the progress row reflects the new
                // logs.
                WelfareFragment.getJinDuAdapter(WelfareFragment.this).notifyDataSetChanged();
                // 点赞
                WelfareApi.Bean.ZanDataDTO zanData = data.getData().getZanData();
                if ("1".equals(zanData.getSwitch())) {
                    WelfareFragment.getZanSwitchLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                    WelfareFragment.getHongbaoList(WelfareFragment.this).setVisibility(View.VISIBLE);
                } else {
                    WelfareFragment.getZanSwitchLayout(WelfareFragment.this).setVisibility(View.GONE);
                    WelfareFragment.getHongbaoList(WelfareFragment.this).setVisibility(View.GONE);
                }
                WelfareFragment.getSeeAdsGoldText7(WelfareFragment.this).setText(zanData.getSeeAdsGold());
                WelfareFragment.getAdsGoldNumText7(WelfareFragment.this).setText(zanData.getAdsGoldNum());
                WelfareFragment.getSeeAdsGoldText8(WelfareFragment.this).setText(zanData.getSecondSeeAdsGold());
                WelfareFragment.getAdsGoldNumText8(WelfareFragment.this).setText(zanData.getSecondAdsGoldNum());
                WelfareFragment.getZanList(WelfareFragment.this).addAll(zanData.getZanList());
                WelfareFragment.getZanLongList(WelfareFragment.this).addAll(zanData.getZanLong());
                // One zanLong entry per finished zan item. Equal sizes, for example 4 and 4, grey
                // the zan button.
                if (WelfareFragment.getZanList(WelfareFragment.this).size() == WelfareFragment.getZanLongList(WelfareFragment.this).size()) {
                    WelfareFragment.getToAdsGoldText7(WelfareFragment.this).setText("\u5df2\u9886\u53d6");
                    WelfareFragment.getToAdsGoldText7(WelfareFragment.this).setClickable(false);
                    WelfareFragment.getToAdsGoldText7(WelfareFragment.this).setTextColor(Color.parseColor("#666666"));
                    WelfareFragment.getToAdsGoldText7(WelfareFragment.this)
                            .setBackgroundResource(com.hjq.demo.R.drawable.bg_01fa4a25_hui_radiu10);
                }
                int zanGold = 0;
                // Copies the section-wide zan status onto each item for the adapter to read, and
                // adds up the items' gold for the total text.
                for (int i = 0; i < WelfareFragment.getZanList(WelfareFragment.this).size(); i++) {
                    ((WelfareApi.Bean.ZanDataDTO.ZanListDTO) WelfareFragment.getZanList(WelfareFragment.this).get(i))
                            .setZanStatus(zanData.getZanStatus());
                    zanGold += ((WelfareApi.Bean.ZanDataDTO.ZanListDTO) WelfareFragment.getZanList(WelfareFragment.this).get(i)).getGold();
                }
                WelfareFragment.getShortMoneyText7(WelfareFragment.this).setText("" + zanGold);
                WelfareFragment.getZanAdapter(WelfareFragment.this).notifyDataSetChanged();
                List todayList = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.queryBuilderOf(AppApplication.instance)
                        .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
                // Checked in this order: an already-claimed watch-sign status wins, then today's
                // record, then no record. getTime() must be strictly above watchSeconds to show as
                // claimable. For example, watchSeconds 600 with getTime() 250 shows 350 remaining,
                // and getTime() equal to 600 shows 0 remaining rather than claimable.
                if (data.getData().getWatchSignData().getStatus() == 1) {
                    WelfareFragment.getSigninTimeText(WelfareFragment.this).setText("\u4eca\u65e5\u5956\u52b1\u5df2\u9886\u53d6");
                } else if (todayList != null && todayList.size() != 0) {
                    if (((TimeBean) todayList.get(0)).getTime() > WelfareFragment.getWatchSeconds(WelfareFragment.this)) {
                        WelfareFragment.getSigninTimeText(WelfareFragment.this).setText("\u5956\u52b1\u53ef\u9886\u53d6");
                    } else {
                        String time = DurationFormat.format(WelfareFragment.getWatchSeconds(WelfareFragment.this) - ((TimeBean) todayList.get(0)).getTime());
                        WelfareFragment.getSigninTimeText(WelfareFragment.this)
                                .setText("\u518d\u770b" + time + ",\u9886\u53d6\u5956\u52b1");
                    }
                } else {
                    WelfareFragment.getSigninTimeText(WelfareFragment.this)
                            .setText(com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("\u518d\u770b")
                            .append(DurationFormat.format(WelfareFragment.getWatchSeconds(WelfareFragment.this))).append(",\u9886\u53d6\u5956\u52b1")
                            .toString());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    public static RelativeLayout getUnLoginLayout(WelfareFragment fragment) {
        return fragment.unLoginLayout;
    }

    public static TextView getSeeAdsGoldText(WelfareFragment fragment) {
        return fragment.seeAdsGoldText;
    }

    /**
     * Loads the prize list with the current transId and opens the turntable dialog on it. Taps on
     * start are ignored while the panel is running, so one spin request is sent per run. There is
     * no onFail override here, so failures go to the base callback.
     */
    private void requestTurntableList() {
        HttpClient.get(this).api(new GetturntableApi().setTransId(transId)).request(new HttpCallback<HttpData<List<GetturntableApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<GetturntableApi.Bean>> data) {
                List turntableList = data.getData();
                TurntableDialog.Builder builder = new TurntableDialog.Builder<>(WelfareFragment.this.getAttachActivity(), turntableList);
                builder.setListener(new TurntableDialog.Builder.OnListener() {
                    @Override
                    public void onStart(LuckyMonkeyPanelView luckyPanel) {
                        if (!luckyPanel.isGameRunning()) {
                            WelfareFragment.doTurntable(WelfareFragment.this, luckyPanel, builder, turntableList);
                        }
                    }
                });
                builder.show();
            }
        });
    }

    public static TextView getUsableText(WelfareFragment fragment) {
        return fragment.usableText;
    }

    public static TextView getAdsGoldNumText(WelfareFragment fragment) {
        return fragment.adsGoldNumText;
    }

    /**
     * Builds the two ad callback objects once; initRewardAd calls this. The load listener shows
     * each loaded ad immediately, and the interaction listener turns a verified close into the
     * task request chosen by taskType. The progress dialog opened before loading is hidden on load
     * error, on show or on video error.
     */
    private void initRewardListeners() {
        rewardLoadListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Hide the progress dialog that the click handler opened, since no ad will follow
                // this failure.
                if (WelfareFragment.this.isShowDialog()) {
                    WelfareFragment.this.hideDialog();
                }
                Log.i("Const.TAG", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("Const.TAG", "reward load success");
                WelfareFragment.setRewardVideoAd(WelfareFragment.this, ttRewardVideoAd);
                WelfareFragment.showAd(WelfareFragment.this);
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("Const.TAG", "reward cached success");
            }

            // The cached callback only swaps in the ad; showing is left to the load callback.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("Const.TAG", "reward cached success 2");
                WelfareFragment.setRewardVideoAd(WelfareFragment.this, ttRewardVideoAd);
            }
        };
        rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            // Runs the follow-up for the task type set before loading. 1 reports a watch, 2
            // reports a turntable watch, 3 and 4 claim again with taskSource and taskId. An
            // unverified close, or a type outside 1 to 4, sends no request, and the analytics
            // event is sent in every case.
            @Override
            public void onAdClose() {
                // Logs the ad's show-time eCPM from its mediation manager before the event is
                // recorded.
                WelfareFragment.this.logShowEcpm();
                HashMap<String, Object> map = new HashMap<>();
                map.put("ads_type", "task");
                map.put("userid", WelfareFragment.getUserId(WelfareFragment.this));
                if (WelfareFragment.isRewardVerified(WelfareFragment.this)) {
                    map.put("ads_result", 1);
                    if (WelfareFragment.getTaskType(WelfareFragment.this) == 1) {
                        map.put("task_type", "\u770b\u5e7f\u544a\u5f97\u91d1\u5e01");
                        WelfareFragment.doWatch(WelfareFragment.this);
                    } else if (WelfareFragment.getTaskType(WelfareFragment.this) == 2) {
                        map.put("task_type", "\u770b\u5e7f\u544a\u8d5a\u73b0\u91d1");
                        WelfareFragment.watchTurntable(WelfareFragment.this);
                    } else if (WelfareFragment.getTaskType(WelfareFragment.this) == 3) {
                        map.put("task_type", "\u7b7e\u5230\u518d\u9886\u4e00\u6b21");
                        WelfareFragment fragment = WelfareFragment.this;
                        WelfareFragment.again(fragment, WelfareFragment.getTaskSource(fragment),
                                WelfareFragment.getTaskId(WelfareFragment.this));
                    } else if (WelfareFragment.getTaskType(WelfareFragment.this) == 4) {
                        map.put("task_type", "\u770b\u5e7f\u544a\u5f97\u91d1\u5e01\u518d\u9886\u4e00\u6b21");
                        WelfareFragment fragment = WelfareFragment.this;
                        WelfareFragment.again(fragment, WelfareFragment.getTaskSource(fragment),
                                WelfareFragment.getTaskId(WelfareFragment.this));
                    }
                } else {
                    map.put("ads_result", 0);
                }
                MobclickAgent.onEventObject(WelfareFragment.this.getActivity(), "reward_ad_task", map);
                Log.i("Const.TAG", "reward close");
            }

            @Override
            public void onAdShow() {
                if (WelfareFragment.this.isShowDialog()) {
                    WelfareFragment.this.hideDialog();
                }
                // Reset on every show so a verified result from an earlier ad cannot carry over to
                // this one.
                WelfareFragment.setRewardVerified(WelfareFragment.this, false);
                Log.i("Const.TAG", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("Const.TAG", "reward click");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("Const.TAG", "reward onRewardArrived");
                // Bundle.getBoolean gives false when the key is absent, which takes the unverified
                // path.
                boolean serverSideVerify = extraInfo.getBoolean("isGroMoreServerSideVerify");
                com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("isGromoreServerSideVerify: " + serverSideVerify);
                if (serverSideVerify) {
                    if (Integer.valueOf(extraInfo.getInt("reason")) != null) {
                        Log.d("Demo",
                                "onRewardArrived\uff0c\u5f00\u53d1\u8005\u670d\u52a1\u5668\u56de\u4f20\u7684reason\uff0c\u5f00\u53d1\u8005\u4e0d\u4f20\u65f6\u4e3a\u7a7a");
                    }
                    // The error code is read as a nullable object, so an absent key skips this
                    // log.
                    Integer errorCode = (Integer) extraInfo.get("errorCode");
                    if (errorCode != null) {
                        String errorMsg = (String) extraInfo.get("errorMsg");
                        Log.d("Demo",
                                "onRewardArrived, gromore\u670d\u52a1\u7aef\u9a8c\u8bc1\u5f02\u5e38\u65f6\u7684\u9519\u8bef\u4fe1\u606f\uff0c\u672a\u53d1\u751f\u5f02\u5e38\u65f6\u4e3a0\u621620000\uff1aerrorCode:"
                                + errorCode + ", errMsg: " + errorMsg);
                    }
                    Log.d("Demo",
                            "rewardItem, \u5f00\u53d1\u8005\u901a\u8fc7AdSlot\u4f20\u5165\u7684extra\u4fe1\u606f\uff0c\u4f1a\u900f\u4f20\u7ed9\u5a92\u4f53\u7684\u670d\u52a1\u5668\u3002\u5f00\u53d1\u8005\u4e0d\u4f20\u65f6\u4e3a\u7a7a\uff0cextra:"
                            + (String) extraInfo.get("gromoreExtra"));
                    // Stored before onAdClose runs, so the request it sends carries this ad's
                    // transId.
                    WelfareFragment.setTransId(WelfareFragment.this, (String) extraInfo.get("transId"));
                    Log.d("Demo",
                            "rewardItem, gromore\u670d\u52a1\u7aef\u9a8c\u8bc1\u4ea7\u751f\u7684transId\uff0c\u4e00\u6b21\u5e7f\u544a\u64ad\u653e\u4f1a\u4ea7\u751f\u7684\u552f\u4e00\u7684transid: "
                            + WelfareFragment.getTransId(WelfareFragment.this));
                    if (isRewardValid) {
                        WelfareFragment.setRewardVerified(WelfareFragment.this, true);
                    }
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("Const.TAG", "reward onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("Const.TAG", "reward onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {
                Log.i("Const.TAG", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                // Playback failed, so hide the progress dialog that was waiting for the ad.
                if (WelfareFragment.this.isShowDialog()) {
                    WelfareFragment.this.hideDialog();
                }
                Log.i("Const.TAG", "reward onVideoError");
            }
        };
    }

    public static RelativeLayout getTopLayout(WelfareFragment fragment) {
        return fragment.topLayout;
    }

    public static RelativeLayout getTurntableSwitchLayout(WelfareFragment fragment) {
        return fragment.turntableSwitchLayout;
    }

    /**
     * Builds the reward ad request with the MMKV user id (0 when unset), a fixed reward name,
     * amount and extra data, and then creates the loader from the attached activity. The extra
     * object's key is the same key that onRewardArrived logs back. It must run before any
     * loadRewardAd call, and initData calls it.
     */
    private void initRewardAd() {
        rewardAdSlot = new AdSlot.Builder().setUserID("" + MMKV.defaultMMKV().getInt("nymaite_userid", 0)).setCodeId("YOUR_REWARD_AD_CODE_ID")
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().setRewardName("\u9886\u53d6\u5956\u52b1")
                .setRewardAmount(100).setExtraObject("gromoreExtra", "gromore server reward extra data").build())
                .build();
        adNative = TTAdSdk.getAdManager().createAdNative(getAttachActivity());
        initRewardListeners();
    }

    public static TextView getGoldBalanceText(WelfareFragment fragment) {
        return fragment.goldBalanceText;
    }

    public static LinearLayout getAdsAllLayout(WelfareFragment fragment) {
        return fragment.adsAllLayout;
    }

    public static TextView getLoginGoldNumText(WelfareFragment fragment) {
        return fragment.loginGoldNumText;
    }

    public static int getTurntableTotal(WelfareFragment fragment) {
        return fragment.turntableTotal;
    }

    /**
     * Factory for a fresh fragment. All state is filled later by initView, initData and the
     * welfare request.
     */
    public static WelfareFragment newInstance() {
        return new WelfareFragment();
    }

    public static TextView getPeopleNumText(WelfareFragment fragment) {
        return fragment.peopleNumText;
    }

    public static int setTurntableTotal(WelfareFragment fragment, int value) {
        fragment.turntableTotal = value;
        return value;
    }

    /**
     * Claims the new-user red packet. On success it refreshes the screen so the packet section can
     * hide, then shows the amount and type returned by the server.
     */
    private void requestNewUserHb() {
        HttpClient.get(this).api(new NewUserHbApi()).request(new HttpCallback<HttpData<NewUserHbApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<NewUserHbApi.Bean> data) {
                WelfareFragment.refreshWelfare(WelfareFragment.this);
                new RedPacketClaimedDialog.Builder<>(WelfareFragment.this.getActivity(), "" + data.getData().getAmount(), data.getData().getType()).show();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    public static TextView getTopNumText(WelfareFragment fragment) {
        return fragment.topNumText;
    }

    public static int getTurntableCount(WelfareFragment fragment) {
        return fragment.turntableCount;
    }

    public static TextView getLoginCashNumText(WelfareFragment fragment) {
        return fragment.loginCashNumText;
    }

    public static int setTurntableCount(WelfareFragment fragment, int value) {
        fragment.turntableCount = value;
        return value;
    }

    /**
     * Sends the user's turntable choice, then opens the turntable for type 2 or
     * DistributionActivity for any other value. Because navigation waits for success, a failed
     * request leaves the user on the choice dialog.
     */
    private void requestSelet(int type) {
        HttpClient.get(this).api(new SeletApi().setType(type))
                .request(new HttpCallback<HttpData<SeletApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<SeletApi.Bean> data) {
                if (type == 2) {
                    WelfareFragment.showTurntable(WelfareFragment.this);
                } else {
                    WelfareFragment.this.startActivity(DistributionActivity.class);
                }
            }
        });
    }

    public static TextView getTopMoneyText(WelfareFragment fragment) {
        return fragment.topMoneyText;
    }

    public static String getTurntableGoldText(WelfareFragment fragment) {
        return fragment.turntableGoldText;
    }

    /**
     * Runs after initView has found the views. It reads the user id, adds the scroll listener that
     * shows the pinned top bar, builds the ad objects and binds each RecyclerView to an adapter
     * over the list fields that requestWelfare refills. The two sign item listeners accept only
     * the next unclaimed position in order.
     */
    @Override
    public void initData() {
        userId = MMKV.defaultMMKV().getInt("nymaite_userid", 0);
        topScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                    int oldScrollY) {
                // 滚动超过顶部金币栏时显示悬浮顶栏
                if (scrollY > topGoldLayout.getBottom()) {
                    // The pinned bar appears only for logged-in users once scrollY passes the
                    // bottom of the gold bar. With a bottom of 400, scrollY 401 shows it and 400
                    // hides it.
                    if (WelfareFragment.getLoginState(WelfareFragment.this) == 1
                            && !WelfareFragment.getTopLayout(WelfareFragment.this).isShown()) {
                        WelfareFragment.getTopLayout(WelfareFragment.this).setVisibility(View.VISIBLE);
                    }
                } else if (WelfareFragment.getTopLayout(WelfareFragment.this).isShown()) {
                    WelfareFragment.getTopLayout(WelfareFragment.this).setVisibility(View.GONE);
                }
            }
        });
        initRewardAd();
        // Every list row scrolls horizontally.
        signinMoneyList.setLayoutManager(new LinearLayoutManager(getAttachActivity(), LinearLayoutManager.HORIZONTAL, false));
        signinMoneyAdapter = new GetMoneyAdapter(getAttachActivity(), signinList, signinUserList);
        longRecyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity(), LinearLayoutManager.HORIZONTAL, false));
        jinDuAdapter = new JinDuNumAdapter(getAttachActivity(), longList, longLogList);
        longRecyclerView.setAdapter(jinDuAdapter);
        signinMoneyLoginList.setLayoutManager(new LinearLayoutManager(getAttachActivity(), LinearLayoutManager.HORIZONTAL, false));
        signinMoneyList.setAdapter(signinMoneyAdapter);
        // The same adapter on both RecyclerViews keeps the logged-in and logged-out sign rows in
        // step.
        signinMoneyLoginList.setAdapter(signinMoneyAdapter);
        signinMoneyAdapter.setOnItemClickListener(new GetMoneyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the slot right after the already-signed ones is accepted. With 3 sign
                // entries only position 3 claims, and any other position shows a fixed toast.
                if (WelfareFragment.getSigninUserList(WelfareFragment.this).size() == position) {
                    if (WelfareFragment.getLoginState(WelfareFragment.this) != 1) {
                        WelfareFragment.this.startActivity(LoginActivity.class);
                    } else {
                        WelfareFragment fragment = WelfareFragment.this;
                        // The slot's num comes from signinList at the same position, so signinList
                        // must hold at least position plus one entries.
                        WelfareFragment.signIn(fragment, position,
                                ((WelfareApi.Bean.SignDataDTO.SignListDTO) WelfareFragment.getSigninList(fragment).get(position))
                                .getNum());
                    }
                } else {
                    com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils.show("\u8bf7\u6309\u987a\u5e8f\u9886\u53d6");
                }
            }
        });
        signinGoldList.setLayoutManager(new LinearLayoutManager(getAttachActivity(), LinearLayoutManager.HORIZONTAL, false));
        signinGoldAdapter = new GetGoldAdapter(getAttachActivity(), watchSignList, watchSignUserList);
        signinGoldList.setAdapter(signinGoldAdapter);
        hongbaoList.setLayoutManager(new LinearLayoutManager(getAttachActivity(), LinearLayoutManager.HORIZONTAL, false));
        zanAdapter = new GetBigGoldAdapter(getAttachActivity(), zanList, zanLongList);
        hongbaoList.setAdapter(zanAdapter);
        zanAdapter.setOnItemClickListener(new GetBigGoldAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                WelfareFragment fragment = WelfareFragment.this;
                // The zan request and the analytics event both use the tapped item's id, and the
                // event also records its gold.
                WelfareFragment.doZan(fragment,
                        ((WelfareApi.Bean.ZanDataDTO.ZanListDTO) WelfareFragment.getZanList(fragment).get(position)).getId());
                HashMap<String, Object> map = new HashMap<>();
                map.put("task_id",
                        ((WelfareApi.Bean.ZanDataDTO.ZanListDTO) WelfareFragment.getZanList(WelfareFragment.this).get(position))
                        .getId());
                map.put("gold_num",
                        ((WelfareApi.Bean.ZanDataDTO.ZanListDTO) WelfareFragment.getZanList(WelfareFragment.this).get(position))
                        .getGold());
                map.put("task_type", "zan_list");
                map.put("userid", WelfareFragment.getUserId(WelfareFragment.this));
                MobclickAgent.onEventObject(WelfareFragment.this.getActivity(), "task_submit", map);
            }
        });
        // Uses the same in-order rule over watchSignUserList. It also needs today's first time
        // record with getTime() strictly above watchSeconds; no record or an equal value is
        // refused.
        signinGoldAdapter.setOnItemClickListener(new GetGoldAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (WelfareFragment.getWatchSignUserList(WelfareFragment.this).size() == position) {
                    if (WelfareFragment.getLoginState(WelfareFragment.this) != 1) {
                        WelfareFragment.this.startActivity(LoginActivity.class);
                    } else {
                        List list = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.queryBuilderOf(AppApplication.instance)
                                .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
                        if (list != null && list.size() != 0
                                && ((TimeBean) list.get(0)).getTime() > WelfareFragment.getWatchSeconds(WelfareFragment.this)) {
                            WelfareFragment.watchSign(WelfareFragment.this);
                        } else {
                            WelfareFragment.this.toast("\u89c2\u770b\u65f6\u957f\u4e0d\u591f");
                        }
                    }
                } else {
                    com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils.show("\u8bf7\u6309\u987a\u5e8f\u9886\u53d6");
                }
            }
        });
        // Cleared here; requestWelfare fills it later, and only for logged-in users.
        seeAdsGoldText5.setText("");
    }

    /**
     * Finds every view on the welfare layout, stores each in its field, and registers the click
     * targets that onClick compares against.
     */
    @Override
    public void initView() {
        loginTextView = findViewById(com.hjq.demo.R.id.tv_login_text);
        unLoginLayout = findViewById(com.hjq.demo.R.id.rl_un_login);
        floatButton = findViewById(com.hjq.demo.R.id.circle_button);
        loginButton = findViewById(com.hjq.demo.R.id.tv_login);
        dayNumText = findViewById(com.hjq.demo.R.id.tv_day_num);
        goldBalanceText = findViewById(com.hjq.demo.R.id.tv_jinbiyue);
        longRecyclerView = findViewById(com.hjq.demo.R.id.rv_jindu_num);
        topMessageText = findViewById(com.hjq.demo.R.id.tv_top_message);
        bideText = findViewById(com.hjq.demo.R.id.tv_bide);
        bideNumText = findViewById(com.hjq.demo.R.id.tv_bide_num);
        signinMoneyText = findViewById(com.hjq.demo.R.id.tv_Signin_money);
        signinMoneyList = findViewById(com.hjq.demo.R.id.rv_signin_money);
        weixinIcon = findViewById(com.hjq.demo.R.id.iv_weixin);
        newUserText = findViewById(com.hjq.demo.R.id.tv_xinren);
        withdrawMoneyText = findViewById(com.hjq.demo.R.id.tv_tixian_money);
        toWeixinText = findViewById(com.hjq.demo.R.id.tv_to_weixin);
        toWeixinMoneyText = findViewById(com.hjq.demo.R.id.tv_to_weixin_money);
        dayNumText1 = findViewById(com.hjq.demo.R.id.tv_day_num1);
        topMessageText1 = findViewById(com.hjq.demo.R.id.tv_top_message1);
        signinGoldText = findViewById(com.hjq.demo.R.id.tv_Signin_gold);
        signinGoldList = findViewById(com.hjq.demo.R.id.rv_signin_gold);
        goldIcon = findViewById(com.hjq.demo.R.id.iv_jinbi);
        toZhuijuText = findViewById(com.hjq.demo.R.id.tv_to_zhuiju);
        withdrawText = findViewById(com.hjq.demo.R.id.tv_tixian);
        seeVideoText = findViewById(com.hjq.demo.R.id.tv_see_video);
        dayGetText = findViewById(com.hjq.demo.R.id.tv_day_get);
        usableText = findViewById(com.hjq.demo.R.id.tv_usable);
        seeAdsGoldText = findViewById(com.hjq.demo.R.id.tv_see_ads_gold);
        adsGoldNumText = findViewById(com.hjq.demo.R.id.tv_ads_gold_num);
        goldIcon3 = findViewById(com.hjq.demo.R.id.iv_jinbi3);
        toAdsGoldText = findViewById(com.hjq.demo.R.id.tv_to_ads_gold);
        seeVideoText1 = findViewById(com.hjq.demo.R.id.tv_see_video1);
        dayGetText1 = findViewById(com.hjq.demo.R.id.tv_day_get1);
        seeAdsGoldText1 = findViewById(com.hjq.demo.R.id.tv_see_ads_gold1);
        adsGoldNumText1 = findViewById(com.hjq.demo.R.id.tv_ads_gold_num1);
        toAdsGoldText1 = findViewById(com.hjq.demo.R.id.tv_to_ads_gold1);
        goldIcon4 = findViewById(com.hjq.demo.R.id.iv_jinbi4);
        seeVideoText2 = findViewById(com.hjq.demo.R.id.tv_see_video2);
        seeAdsGoldText2 = findViewById(com.hjq.demo.R.id.tv_see_ads_gold2);
        adsGoldNumText2 = findViewById(com.hjq.demo.R.id.tv_ads_gold_num2);
        seeAdsGoldText3 = findViewById(com.hjq.demo.R.id.tv_see_ads_gold3);
        adsGoldNumText3 = findViewById(com.hjq.demo.R.id.tv_ads_gold_num3);
        goldIcon5 = findViewById(com.hjq.demo.R.id.iv_jinbi5);
        toAdsGoldText2 = findViewById(com.hjq.demo.R.id.tv_to_ads_gold2);
        seeVideoText3 = findViewById(com.hjq.demo.R.id.tv_see_video3);
        dayGetText3 = findViewById(com.hjq.demo.R.id.tv_day_get3);
        seeAdsGoldText4 = findViewById(com.hjq.demo.R.id.tv_see_ads_gold4);
        adsGoldNumText4 = findViewById(com.hjq.demo.R.id.tv_ads_gold_num4);
        toAdsGoldText4 = findViewById(com.hjq.demo.R.id.tv_to_ads_gold4);
        goldIcon6 = findViewById(com.hjq.demo.R.id.iv_jinbi6);
        seeVideoText5 = findViewById(com.hjq.demo.R.id.tv_see_video5);
        dayGetLayout5 = findViewById(com.hjq.demo.R.id.tv_day_get5);
        shortMoneyText = findViewById(com.hjq.demo.R.id.tv_short_money);
        seeAdsGoldText5 = findViewById(com.hjq.demo.R.id.tv_see_ads_gold5);
        adsGoldNumText5 = findViewById(com.hjq.demo.R.id.tv_ads_gold_num5);
        toAdsGoldText5 = findViewById(com.hjq.demo.R.id.tv_to_ads_gold5);
        shortGoldText = findViewById(com.hjq.demo.R.id.tv_short_gold);
        loginView = findViewById(com.hjq.demo.R.id.view_login);
        unloginView = findViewById(com.hjq.demo.R.id.view_unlogin);
        seeVideoText7 = findViewById(com.hjq.demo.R.id.tv_see_video7);
        dayGetLayout7 = findViewById(com.hjq.demo.R.id.tv_day_get7);
        topGoldLayout = findViewById(com.hjq.demo.R.id.ll_top_gold);
        newUserLayout1 = findViewById(com.hjq.demo.R.id.ll_new_user1);
        newUserLayout = findViewById(com.hjq.demo.R.id.ll_new_user);
        signinRootLayout = findViewById(com.hjq.demo.R.id.ll_sgin_root);
        watchSignSwitchLayout = findViewById(com.hjq.demo.R.id.ll_watch_sign_switch);
        signinSwitchLayout = findViewById(com.hjq.demo.R.id.ll_sgin_switch);
        rootView = findViewById(com.hjq.demo.R.id.view_root);
        adsAllLayout = findViewById(com.hjq.demo.R.id.ll_ads_all);
        shortMoneyText7 = findViewById(com.hjq.demo.R.id.tv_short_money7);
        seeAdsGoldText7 = findViewById(com.hjq.demo.R.id.tv_see_ads_gold7);
        adsGoldNumText7 = findViewById(com.hjq.demo.R.id.tv_ads_gold_num7);
        seeAdsGoldText8 = findViewById(com.hjq.demo.R.id.tv_see_ads_gold8);
        adsGoldNumText8 = findViewById(com.hjq.demo.R.id.tv_ads_gold_num8);
        toAdsGoldText7 = findViewById(com.hjq.demo.R.id.tv_to_ads_gold7);
        hongbaoList = findViewById(com.hjq.demo.R.id.rv_hongbao);
        loginLayout = findViewById(com.hjq.demo.R.id.rl_login);
        inviteSwitchLayout = findViewById(com.hjq.demo.R.id.rl_invite_switch);
        upLayout = findViewById(com.hjq.demo.R.id.rl_up);
        longSwitchLayout = findViewById(com.hjq.demo.R.id.rl_long_switch);
        zanSwitchLayout = findViewById(com.hjq.demo.R.id.rl_zan_switch);
        watchGgSwitchLayout = findViewById(com.hjq.demo.R.id.rl_watch_gg_switch);
        turntableSwitchLayout = findViewById(com.hjq.demo.R.id.rl_turntable_switch);
        signinTimeText = findViewById(com.hjq.demo.R.id.tv_sgin_time);
        loginGoldNumText = findViewById(com.hjq.demo.R.id.login_gold_num);
        exchangeText = findViewById(com.hjq.demo.R.id.tv_duihuan);
        topMoneyText = findViewById(com.hjq.demo.R.id.tv_top_money);
        topNumText = findViewById(com.hjq.demo.R.id.tv_top_num);
        topScrollView = findViewById(com.hjq.demo.R.id.scr_top);
        loginCashNumText = findViewById(com.hjq.demo.R.id.login_xianjin_num);
        peopleNumText = findViewById(com.hjq.demo.R.id.tv_people_num);
        goWithdrawText = findViewById(com.hjq.demo.R.id.tv_qutixian);
        dayNumLoginText = findViewById(com.hjq.demo.R.id.tv_day_num_login);
        topMessageLoginText = findViewById(com.hjq.demo.R.id.tv_top_message_login);
        signinMoneyLoginText = findViewById(com.hjq.demo.R.id.tv_Signin_money_login);
        signinMoneyLoginList = findViewById(com.hjq.demo.R.id.rv_signin_money_login);
        topLayout = findViewById(com.hjq.demo.R.id.rl_top);
        newUserLoginText = findViewById(com.hjq.demo.R.id.tv_xinren_login);
        withdrawMoneyLoginText = findViewById(com.hjq.demo.R.id.tv_tixian_money_login);
        toWeixinLoginText = findViewById(com.hjq.demo.R.id.tv_to_weixin_login);
        toWeixinMoneyLoginText = findViewById(com.hjq.demo.R.id.tv_to_weixin_money_login);
        // The views in this array are the ones onClick tells apart by identity.
        View[] views = new View[20];
        views[0] = loginButton;
        views[1] = toWeixinText;
        views[2] = toAdsGoldText;
        views[3] = toAdsGoldText4;
        views[4] = loginButton;
        views[5] = toAdsGoldText2;
        views[6] = exchangeText;
        views[7] = toWeixinMoneyLoginText;
        views[8] = toAdsGoldText1;
        views[9] = toAdsGoldText7;
        views[10] = toWeixinMoneyText;
        views[11] = goWithdrawText;
        views[12] = toZhuijuText;
        views[13] = toAdsGoldText5;
        views[14] = goldBalanceText;
        views[15] = loginGoldNumText;
        views[16] = usableText;
        views[17] = loginCashNumText;
        views[18] = floatButton;
        views[19] = withdrawText;
        setOnClickListener(views);
        com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print(com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("userid: ")
                .append(MMKV.defaultMMKV().getInt("nymaite_userid", 0)).toString());
    }

    /**
     * Dispatches by view identity. Watch-ad and turntable buttons set taskType before checking
     * login, so the value changes even when the click only leads to LoginActivity. Most task
     * buttons send logged-out users to LoginActivity, and some just open HomeActivity,
     * DistributionActivity or MyProfitActivity. The two weixin money texts open the new-user
     * dialog.
     */
    @Override
    public void onClick(View view) {
        if (view == toAdsGoldText) {
            taskType = 1;
            if (loginState == 1) {
                // Ads load only while the stored count is below the total. For example, 10 of 10
                // shows the finished toast instead.
                if (watchGgTotal > watchGgCurrent) {
                    if (!isShowDialog()) {
                        showDialog();
                    }
                    loadRewardAd();
                } else {
                    toast("\u4eca\u65e5\u4efb\u52a1\u5df2\u5b8c\u6210");
                }
            } else {
                startActivity(LoginActivity.class);
            }
        } else if (view == toAdsGoldText4) {
            if (loginState == 1) {
                HomeActivity.startWithFragment(getContext(), HomeFragment.class);
            } else {
                startActivity(LoginActivity.class);
            }
        } else if (view == loginButton) {
            startActivity(LoginActivity.class);
            // The login button also finishes, through the base class, after starting
            // LoginActivity.
            finish();
        } else if (view == toAdsGoldText2) {
            if (loginState != 1) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(DistributionActivity.class);
            }
        } else if (view == exchangeText) {
            requestExchange();
        } else if (view != toWeixinMoneyText && view != toWeixinMoneyLoginText) {
            if (view == toAdsGoldText1) {
                taskType = 2;
                if (loginState == 1) {
                    // Same check as in requestWelfare: total 5 with count 5 refuses, while count 3
                    // asks for the turntable status.
                    if (turntableTotal <= turntableCount) {
                        toast("\u4eca\u65e5\u4efb\u52a1\u5df2\u5b8c\u6210");
                    } else {
                        requestTurntableStatus();
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
            } else if (view != toAdsGoldText7 && view != toZhuijuText && view != toAdsGoldText5) {
                if (view == goWithdrawText) {
                    startActivity(DistributionActivity.class);
                } else if (view != goldBalanceText && view != loginGoldNumText && view != usableText && view != loginCashNumText) {
                    // The floating button follows exactly the same turntable path as
                    // toAdsGoldText1.
                    if (view == floatButton) {
                        taskType = 2;
                        if (loginState == 1) {
                            if (turntableTotal <= turntableCount) {
                                toast("\u4eca\u65e5\u4efb\u52a1\u5df2\u5b8c\u6210");
                            } else {
                                requestTurntableStatus();
                            }
                        } else {
                            startActivity(LoginActivity.class);
                        }
                    } else if (view == withdrawText) {
                        startActivity(DistributionActivity.class);
                    }
                } else {
                    startActivity(MyProfitActivity.class);
                }
            } else {
                HomeActivity.startWithFragment(getContext(), HomeFragment.class);
            }
        } else if (loginState != 1) {
            startActivity(LoginActivity.class);
        } else {
            // Uses the title and amount from the last welfare response. The dialog is dismissed
            // before the claim request is sent.
            NewUserDialog.Builder builder = new NewUserDialog.Builder<>(getActivity(), rewardTitle, rewardAmount);
            builder.setListener(new NewUserDialog.Builder.OnClickListener() {
                @Override
                public void onClick() {
                    builder.dismiss();
                    WelfareFragment.claimNewUserHb(WelfareFragment.this);
                }
            });
            builder.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player exists only if a coin sound has played.
        if (goldSoundPlayer != null) {
            goldSoundPlayer.release();
        }
    }

    @Override
    public void onResume() {
        // Refreshes on every resume, so coming back from login, another activity or an ad picks up
        // the server's current counts.
        requestWelfare();
        super.onResume();
    }

    /**
     * Writes every field of the eCPM record to the debug log, one per line.
     */
    public void printEcpmInfo(MediationAdEcpmInfo item) {
        Log.d("EcpmEcpmEcpm",
                com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("EcpmInfo: \nSdkName: ").append(item.getSdkName())
                .append(",\nCustomSdkName: ").append(item.getCustomSdkName()).append(",\nSlotId: ")
                .append(item.getSlotId()).append(",\nEcpm: ").append(item.getEcpm()).append(",\nReqBiddingType: ")
                .append(item.getReqBiddingType()).append(",\nErrorMsg: ").append(item.getErrorMsg())
                .append(",\nRequestId: ").append(item.getRequestId()).append(",\nRitType: ").append(item.getRitType())
                .append(",\nAbTestId: ").append(item.getAbTestId()).append(",\nScenarioId: ")
                .append(item.getScenarioId()).append(",\nSegmentId: ").append(item.getSegmentId())
                .append(",\nChannel: ").append(item.getChannel()).append(",\nSubChannel: ").append(item.getSubChannel())
                .append(",\ncustomData: ").append(item.getCustomData()).toString());
    }

    /**
     * Reads the show-time eCPM from rewardVideoAd's mediation manager. A null manager or null
     * record skips printing.
     */
    public void logShowEcpm() {
        MediationBaseManager mediationManager = rewardVideoAd.getMediationManager();
        if (mediationManager != null) {
            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            if (showEcpm != null) {
                printEcpmInfo(showEcpm);
            }
        }
    }

    /**
     * Starts an asynchronous load; the result arrives in rewardLoadListener, which stores and
     * shows the ad. Callers open the progress dialog first, and the listeners hide it.
     */
    public void loadRewardAd() {
        adNative.loadRewardVideoAd(rewardAdSlot, rewardLoadListener);
    }

    /**
     * Layout inflated for this fragment; the ids looked up in initView come from it.
     */
    @Override
    public int getLayoutId() {
        return com.hjq.demo.R.layout.welfare_fragment;
    }
}
