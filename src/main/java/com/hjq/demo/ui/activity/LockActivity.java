/*
 * Shows the lock screen for one episode and offers three ways past it: a rewarded video ad, a
 * direct purchase of this episode or the whole series, and a VIP membership. Each purchase path
 * first creates an order on the server and stores its id in orderId. It then requests a prepay,
 * which hands off to Alipay on a background thread or to the WeChat SDK. Every exit reports to the
 * caller through setResult with a boolean "success" and an int "num": position on success,
 * upPosition otherwise. Config loaded in initData (the rich-text id and the purchase types) must
 * arrive before the buttons that use it, and an EventBus subscriber can also close the screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.http.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.ld.f;
import org.greenrobot.eventbus.Subscribe;
import com.bytedance.sdk.commonsdk.biz.proguard.td.c0;
import com.bytedance.sdk.commonsdk.biz.proguard.td.t;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.w;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.AppInitApi;
import com.hjq.demo.http.api.PrepayApi;
import com.hjq.demo.http.api.RechargeApi;
import com.hjq.demo.http.api.RichTextApi;
import com.hjq.demo.http.api.UnlockApi;
import com.hjq.demo.http.api.VipIndexApi;
import com.hjq.demo.http.api.ZhiGouTypeApi;
import com.hjq.demo.http.api.ZhigouRechargeApi;
import com.hjq.demo.http.model.HttpData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 锁定界面
 */
public final class LockActivity extends AppActivity {


    private ImageView backImage;
    private TextView numText, buyText, vipText;
    /**
     * Both come from the launching intent; upPosition is the index reported back on every failure
     * or cancel exit.
     */
    private int videoId, upPosition;
    /**
     * Zero-based index of the locked episode, shown plus one and reported as num on success.
     */
    private int position;
    private int episodesId;
    /**
     * Set by requestRecharge or requestZhigouRecharge right before requestPrepay reads it.
     */
    private String orderId;
    private IWXAPI wxApi ;
    private TextView adsText;
    /**
     * Refilled on each VIP query; the dialog callback indexes into it by the tapped row.
     */
    private List<VipIndexApi.Bean.ListDTO> vipList = new ArrayList<>();
    /**
     * Filled by requestZhigouTypes with the single-episode option and the whole-series option; it
     * stays empty until that response arrives.
     */
    private List<ZhiGouTypeApi.Bean> typeList = new ArrayList<>();

    /**
     * Only requestVipIndex assigns this; onBackPressed checks whether it is showing.
     */
    private c0.a dialog;



    @Override
    public int getLayoutId() {
        return R.layout.lock_activity;
    }

    @Override
    public void initView() {

        // Registration pairs with the unregister call in onDestroy and lets showEventMessage close
        // this screen.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Every extra defaults to 0 when absent, so a missing mVideoId sends 0 to every server
        // call that uses videoId.
        videoId = getIntent().getIntExtra("mVideoId", 0);

        position = getIntent().getIntExtra("mPosition", 0);

        episodesId = getIntent().getIntExtra("mEpisodesId", 0);

        // Callers must put the index under this exact key, spelled UpPostion, or it reads as 0.
        upPosition = getIntent().getIntExtra("UpPostion", 0);
        jsNum = getIntent().getIntExtra("jsnum", 0);

        backImage = findViewById(R.id.iv_back);
        numText = findViewById(R.id.tv_num);
        buyText = findViewById(R.id.iv_buy);

        vipText = findViewById(R.id.iv_vip);
        adsText = findViewById(R.id.tv_ads);



        // The zero-based position is shown one-based, so position 4 displays 第5集.
        numText.setText(new StringBuilder("第")
                .append(position + 1).append("集").toString());

        buyText.setText(new StringBuilder("点击看广告解锁")
                .append(jsNum).append("集").toString());

        setOnClickListener(backImage, adsText, buyText, vipText);


    }


    @Override
    public void initData() {
        // The WeChat API object must be created and registered before requestPrepay can send a
        // PayReq through it.
        wxApi = WXAPIFactory.createWXAPI(this, null);

        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Both requests run in parallel; until they return, richTextId is 0 and typeList is empty.
        requestAppInit();
        requestZhigouTypes();

    }

    @Override
    public void onBackPressed() {
        // While the dialog from requestVipIndex is showing, back goes to the default handling;
        // otherwise the screen closes as a cancel with success false and num upPosition.
        if (dialog != null && dialog.isShowing()) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent();
            intent.putExtra("success",false);
            intent.putExtra("num",upPosition);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The back image reports the same cancel result as the back key.
        if (view == backImage) {

            Intent intent = new Intent();
            intent.putExtra("success",false);
            intent.putExtra("num",upPosition);
            setResult(RESULT_OK,intent);
            finish();
        } else if (view == adsText) {
            // 点击直购
            new t.a(this,typeList,getIntent().getStringExtra("jinum"),getIntent().getStringExtra("allnum"),getIntent().getStringExtra("image"))
                    .f0(new t.a.b() {

                        @Override
                        public void a(String pype, int position) {

                            // Here position is the tapped row of typeList, so row 0 buys this
                            // episode and row 1 the whole series; the episode number sent is
                            // one-based, so field position 2 sends 3.
                            requestZhigouRecharge(videoId+"",typeList.get(position).getType()+"",pype,LockActivity.this.position+1);
                        }

                        // Opens the rich-text page with whatever id requestAppInit stored, 0 if
                        // that request has not returned yet.
                        @Override
                        public void b() {
                            // 打开图文页面
                            requestRichText(richTextId);
                        }
                    })
                    .show();
        } else if (view == buyText) {
            /**
             * 调用激励视频
             */
            loadRewardAd();
        } else if (view == vipText) {
            //查询会员
            requestVipIndex();
        }
    }

    /**
     * 请求会员接口
     */
    private void requestVipIndex() {
        // Fetches the membership plans, then builds and shows a new plan dialog from them on each
        // tap.
        HttpClient.get(this)
                .api(new VipIndexApi())
                .request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<VipIndexApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<VipIndexApi.Bean> data) {
                        // Clearing first keeps dialog row indexes in step with the server list
                        // when the query is repeated.
                        vipList.clear();
                        vipList.addAll(data.getData().getList());
                        // A new dialog replaces the field each time, so onBackPressed always
                        // checks the latest one.
                        dialog = new c0.a(LockActivity.this, vipList)
                                .e0(new c0.a.b() {
                                    @Override
                                    public void a(String pype, int position) {

                                        // Passes the chosen plan's id and price; pype is the pay
                                        // type string handed on to requestPrepay.
                                        requestRecharge(vipList.get(position).getId()+"",vipList.get(position).getPrice(),pype);
                                    }

                                    @Override
                                    public void b() {
                                            // 打开图文页面
                                        requestRichText(richTextId);
                                    }
                                });
                        dialog.show();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
    /**
     * 请求会员充值
     */

    private void requestRecharge(String id,String price,String payType) {
        // Creates a VIP order; only on success does the chain continue to requestPrepay with the
        // same pay type.
        HttpClient.post(this)
                .api(new RechargeApi().setVipId(id).setPrice(price))
                .request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<RechargeApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<RechargeApi.Bean> data) {
                        orderId = data.getData().getOrderId();
                        requestPrepay(payType);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 请求预支付
     */
    private void requestPrepay(String payType) {
        // Sends the stored orderId with the pay type and routes the signed response to the
        // matching payment SDK.
        HttpClient.post(this)
                .api(new PrepayApi().setOrderId(orderId).setPayType(payType))
                .request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<PrepayApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<PrepayApi.Bean> data) {
                        // Only the exact string alipay takes the Alipay branch; any other value is
                        // treated as WeChat.
                        if (payType.equals("alipay")) {
                            //支付宝支付
                            String sign = data.getData().getSign();
                            payAlipayAsync(sign);
                        } else {
                            //微信支付
                            PrepayApi.Bean bean = data.getData();
                            // Every PayReq field, signature included, is copied from the server's
                            // prepay response; no signing happens on the client.
                            PayReq request = new PayReq();
                            request.appId = bean.getAppId();
                            request.partnerId = bean.getPartnerId();
                            request.prepayId= bean.getPrepayId();
                            request.packageValue = bean.getPackageValue();
                            request.nonceStr= bean.getNonceStr();
                            request.timeStamp= bean.getTimeStamp();
                            request.sign= bean.getSign();
                            // sendReq hands off to the WeChat app and this method does not finish
                            // the activity; within this class the screen then closes through
                            // showEventMessage, the back key or the back image.
                            wxApi.sendReq(request);
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * 支付宝支付
     */
    private void payAlipayAsync(String sign) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map
        // is posted back to payHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(LockActivity.this);
            Map<String,String> result = alipay.payV2(sign,true);

            Message msg = new Message();
            msg.obj = result;
            payHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so the
     * no-arg Handler binds to the main Looper and handleMessage can show toasts and finish the
     * activity.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String,String> obj = (Map<String, String>) msg.obj;
            w payResult = new w(obj);
            String resultStatus = payResult.c();

            // Status 9000 is the only success; every other status returns success false with
            // upPosition.
            if (TextUtils.equals(resultStatus, "9000")) {
                // 支付成功
                toast("支付成功");

                Intent intent = new Intent();
                intent.putExtra("success",true);
                intent.putExtra("num",position);
                setResult(RESULT_OK,intent);
                finish();
            } else {
                // 支付失败
                toast("支付失败");

                Intent intent = new Intent();
                intent.putExtra("success",false);
                intent.putExtra("num",upPosition);
                setResult(RESULT_OK,intent);
                finish();
            }

        }
    };

    private TTRewardVideoAd rewardVideoAd;
    private TTAdNative.RewardVideoAdListener rewardAdLoadListener;
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Set only in onRewardArrived when server-side verification is reported and the reward is
     * valid; onAdClose reads it to choose between unlocking and cancelling.
     */
    private boolean rewardGranted = false;
    /**
     * Per-play id from the mediation server verification, sent to UnlockApi.
     */
    private String transId;
    /**
     * Episode count from the jsnum extra, shown on buyText and logged with each ad close.
     */
    private int jsNum;
    /**
     * Builds both listeners afresh; loadRewardAd calls this before every load, so each load gets
     * new callback objects.
     */
    private void initRewardListeners() {
        rewardAdLoadListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("Const.TAG", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("Const.TAG", "reward load success");
                // The ad is stored and shown as soon as it loads, without waiting for the cached
                // callback.
                rewardVideoAd = ad;
                showRewardVideo();
            }
            @Override
            public void onRewardVideoCached() {
                Log.i("Const.TAG", "reward cached success");
            }
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("Const.TAG", "reward cached success 2");
                // Replaces the stored ad with the cached instance; showing has already been
                // triggered by the load callback.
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
                // The analytics map is built before the branch and sent after it; finish() does
                // not return early, so the event is logged on both paths with isend 1 or 0.
                Map<String,Object> map1 = new HashMap<>();
                map1.put("type", "1");
                map1.put("vid",videoId);
                map1.put("episodes_id",episodesId);
                map1.put("user_id",MMKV.defaultMMKV().getInt("nymaite_userid", 0));
                map1.put("jsnum",jsNum);

                if (rewardGranted) {
                    //解锁
                    requestUnlock();
                    map1.put("isend",1);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("success",false);
                    intent.putExtra("num",upPosition);
                    setResult(RESULT_OK,intent);
                    finish();
                    map1.put("isend",0);
                }

                MobclickAgent.onEventObject(getActivity(),"reward_ad_video",map1);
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
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("Const.TAG", "reward onRewardArrived");
                // 若需要服务端验证，可以通过该标识 isGroMoreServerSideVerify 判断会有数据回调
                boolean GroMoreRewordVerify = extraInfo.getBoolean("isGroMoreServerSideVerify");
                Logger.print("isGromoreServerSideVerify: " + GroMoreRewordVerify);
                if (GroMoreRewordVerify) {
                    // 注意 & 建议: 判断extra中是否有内容更可靠。
                    // rewardItem&errorMsg/errorCode部分展示了所有可用数据，开发者可酌情对关键信息做判断
                    Integer reason = Integer.valueOf(extraInfo.getInt("reason"));
                    if (reason != null) {
                        Log.d("Demo" , "onRewardArrived，开发者服务器回传的reason，开发者不传时为空");

                    }
                    // Read as a boxed Integer so that a missing key gives null and skips the error
                    // log.
                    Integer errorCode = (Integer) extraInfo.get("errorCode");

                    if (errorCode != null) {
                        String errorMsg = (String) (extraInfo.get("errorMsg"));
                        Log.d("Demo" , "onRewardArrived" +
                                ", gromore服务端验证异常时的错误信息，未发生异常时为0或20000：" +
                                "errorCode:" + errorCode + ", errMsg: " + errorMsg);
                    }
                    Log.d("Demo" , "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空" +
                            "，extra:" + (String) (extraInfo.get("gromoreExtra")));
                    // gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid
                    transId = (String)(extraInfo.get("transId"));
                    Log.d("Demo" , "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + transId);

                    if (isRewardValid) {
                        rewardGranted = true;
                    }
                }
            }
            @Override
            public void onSkippedVideo() {}
            @Override
            public void onRewardVerify(boolean isVerify, int number,
                                        String errMsg, int code, String msg) {
                Log.i("Const.TAG", "reward onRewardVerify");
            }
        };
    }

    /**
     * 请求解锁接口
     */
    private void requestUnlock() {
        // Sends the transId recorded in onRewardArrived along with the video and episode ids, so
        // the server can match this unlock to a verified ad play.
        HttpClient.post(this)
                .api(new UnlockApi()
                        .setVideoId(videoId)
                        .setTransId(transId)
                        .setEpisodesId(episodesId)
                        .setSource("App"))
                .request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<UnlockApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UnlockApi.Bean> data) {
                        ToastUtils.show("解锁成功");
                        Intent intent = new Intent();
                        intent.putExtra("success",true);
                        intent.putExtra("num",position);
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    // Empty onStart and onEnd replace the base callback's versions, so whatever
                    // those do at start and end is skipped for this request.
                    @Override
                    public void onEnd(Call call) {}

                    @Override
                    public void onStart(Call call) {}
                });
    }

    /**
     * 展示激励广告
     */
    private void showRewardVideo() {
        // Guards against a show call before a load has succeeded.
        if (rewardVideoAd == null) {
            Log.i("Const.TAG", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener is attached before showing so that its reward and close
        // callbacks reach this activity.
        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
        rewardVideoAd.showRewardVideoAd(LockActivity.this);
    }

    /**
     * 加载激励广告
     */
    private void loadRewardAd() {

        // The user id comes from MMKV key nymaite_userid, 0 when absent; the reward name, amount
        // 100 and gromoreExtra string go to the mediation layer, and that extra string is what
        // onRewardArrived later logs.
        AdSlot adSlot = new AdSlot.Builder()
                .setUserID(MMKV.defaultMMKV().getInt("nymaite_userid", 0)+"")
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setOrientation(1)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setRewardName("领取奖励") //奖励的名称
                                .setRewardAmount(100)  //奖励的数量
                                .setExtraObject("gromoreExtra", "gromore server reward extra data")
                                .build()
                ).build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Listeners must exist before loadRewardVideoAd is called, because the load listener is
        // passed in directly.
        initRewardListeners();
        ttAdNative.loadRewardVideoAd(adSlot, rewardAdLoadListener);
    }


    /**
     * 请求直购充值
     */
    private void requestZhigouRecharge(String videoId,String typeId,String pype,int jsnum) {
        // Creates a direct-purchase order for the chosen type and the one-based episode number,
        // then continues to requestPrepay in the same way as the VIP path.
        HttpClient.post(this)
                .api(new ZhigouRechargeApi().setVideoId(videoId).setTypeId(typeId).setNum(jsnum+""))
                .request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<ZhigouRechargeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ZhigouRechargeApi.Bean> data) {
                        orderId = data.getData().getOrderId();

                        requestPrepay(pype);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * 请求直购类型接口
     */
    private void requestZhigouTypes() {
        // Reads videoId, which initView must already have taken from the intent; the response's
        // episodes and series values become the counts of the two purchase options.
        HttpClient.post(this)
                .api(new ZhiGouTypeApi().setVideoId(videoId+""))
                .request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<ZhiGouTypeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ZhiGouTypeApi.Bean> data) {
                        ZhiGouTypeApi.Bean singleBean = new ZhiGouTypeApi.Bean();
                        singleBean.setName("本集");
                        singleBean.setType(1);
                        singleBean.setCount(data.getData().getEpisodes());

                        ZhiGouTypeApi.Bean allBean = new ZhiGouTypeApi.Bean();
                        allBean.setName("整剧");
                        allBean.setType(0);
                        allBean.setCount(data.getData().getSeries());


                        // Appended without clearing; this runs only from initData, so the
                        // single-episode option sits at index 0 and the whole-series option at
                        // index 1.
                        typeList.add(singleBean);
                        typeList.add(allBean);

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Holds 0 until requestAppInit succeeds; both rich-text buttons pass whatever value it holds
     * at that moment.
     */
    private int richTextId;
    /**
     * 请求初始化配置
     */
    private void requestAppInit() {
        HttpClient.get(this)
                .api(new AppInitApi())
                .request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<AppInitApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<AppInitApi.Bean> data) {
                        // Only the rich-text id is kept from the init response.
                        richTextId = data.getData().getSetting().getRichTextId();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
    /**
     * 请求图文
     */
    private void requestRichText(int id) {
        HttpClient.get(this)
                .api(new RichTextApi().setId(id))
                .request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<RichTextApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<RichTextApi.Bean> data) {
                        String content = data.getData().getContent();
                        String title = data.getData().getTitle();

                        // Title and content travel as intent extras to RichtextActivity, and this
                        // screen stays open underneath.
                        Intent intent = new Intent(getActivity(), RichtextActivity.class);

                        intent.putExtra("title",title);
                        intent.putExtra("content",content);

                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initView so that no events are delivered
        // to a destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; type 1 closes as success with position, types 2 and 3 close as
     * failure with upPosition, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEventMessage(f messageEvent) {

        if (messageEvent.getType() == 1) {
            Intent intent = new Intent();
            intent.putExtra("success",true);
            intent.putExtra("num",position);
            setResult(RESULT_OK,intent);
            finish();
        } else if (messageEvent.getType() == 2) {
            Intent intent = new Intent();
            intent.putExtra("success",false);
            intent.putExtra("num",upPosition);
            setResult(RESULT_OK,intent);
            finish();
        } else if (messageEvent.getType() == 3) {
            Intent intent = new Intent();
            intent.putExtra("success",false);
            intent.putExtra("num",upPosition);
            setResult(RESULT_OK,intent);
            finish();
        }
    }


}
