/*
 * Shows the user's membership status and the purchasable plans, and runs the purchase flow.
 * initData sets up the WeChat API, the pay-type labels and the plan adapter, then requests the
 * plan list and the app config that supplies the agreement id, while onResume reloads the user
 * info on every return. The open button only works once the agreement toggle is on; it shows a
 * pay-type menu whose choice starts recharge, which stores the new order id and chains to
 * prepayOrder. prepayOrder either hands the returned sign to Alipay on a worker thread or sends a
 * WeChat PayReq, and Alipay's result comes back through payHandler as a toast.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.w;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.AppInitApi;
import com.hjq.demo.http.api.PrepayApi;
import com.hjq.demo.http.api.RechargeApi;
import com.hjq.demo.http.api.RichTextApi;
import com.hjq.demo.http.api.UserApi;
import com.hjq.demo.http.api.VipIndexApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.VIpListAdapter;
import com.hjq.demo.ui.dialog.MenuDialog;
import com.hjq.shape.view.ShapeTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VipActivity extends AppActivity {

    private ImageView headImage;
    private TextView nameText;
    private TextView timeLabel;//时间文字内容，如果是未开通就显示为空，是已开通就显示“有效期”
    private TextView timeText;//时间文字内容
    private ImageView vipImage;
    private TextView idText;
    private TextView vipText;
    private ImageView backImage;
    private RecyclerView vipRecyclerView;
    private ShapeTextView openButton;//开通按钮
    private ImageView agreeImage;
    private TextView agreementText;

    private VIpListAdapter vipListAdapter;
    /**
     * Shared with the adapter; loadVipList changes this same list in place, so the adapter only
     * needs notifyDataSetChanged to see new plans.
     */
    private List<VipIndexApi.Bean.ListDTO> vipList = new ArrayList<>();

    /**
     * Index into vipList for the chosen plan; it starts at 0, so the first plan is bought if the
     * user never taps one.
     */
    private int selectedPosition;//选中第几个
    private int userId;//用户id
    /**
     * Set by loadAppConfig and stays 0 until that request succeeds, so tapping the agreement text
     * earlier requests rich text id 0.
     */
    private int agreementId;//协议id
    /**
     * Menu labels in display order; onSelected maps index 0 to "alipay" and any other index to
     * "wechat", so this order must match that mapping.
     */
    private List<String> payTypes = new ArrayList<>();
    /**
     * Overwritten on every menu selection before recharge runs; prepayOrder reads it both as the
     * value sent to the server and to choose which payment SDK to start.
     */
    private String payType = "alipay";//选择的付款类型
    private IWXAPI wxApi;//微信api
    /**
     * Flipped by the check image; while false the open button refuses to show the pay menu.
     */
    private boolean agreed = false;//是否同意会员协议
    /**
     * Written only by recharge's success callback, which then calls prepayOrder, so prepayOrder
     * always sends the order just created.
     */
    private String orderId;//生成的订单号

    /**
     * 从接口获取富文本展示页面
     */
    private void loadRichText(int richTextId) {
        // Fetches the title and content for the given id and opens RichtextActivity with them as
        // the extras "title" and "content"; nothing opens if the request fails.
        HttpClient.get(this).api(new RichTextApi().setId(richTextId))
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

    /**
     * 获取协议id
     */
    private void loadAppConfig() {
        HttpClient.get(this).api(new AppInitApi())
                .request(new HttpCallback<HttpData<AppInitApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<AppInitApi.Bean> data) {
                        // Only the VIP agreement id is kept from the whole config response.
                        agreementId = data.getData().getConfig().getVipAgreementId();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 获取用户信息，包括会员时间等
     */
    private void loadUserInfo() {
        HttpClient.get(this).api(new UserApi())
                .request(new HttpCallback<HttpData<UserApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserApi.Bean> data) {
                        //无论是否开通和时间都显示
                        ImageLoader.with(VipActivity.this).load(data.getData().getAvatar()).placeholder(R.mipmap.head)
                                .circleCrop().into(headImage);
                        nameText.setText(data.getData().getNickname());
                        // Prefixes "ID: " to the user id, e.g. id 42 shows "ID: 42".
                        idText.setText(com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("ID: ").append(data.getData().getId()).toString());


                        // Only a status of exactly 1 counts as active; any other value shows the
                        // not-active text and a blank label. The end-time text is chosen
                        // independently of status and falls back to "未开通" only when the server's
                        // end time is null or empty.
                        int vipstate = data.getData().getVipStatus();
                        vipText.setText(vipstate == 1 ? "已开通VIP" : "暂未开通VIP");
                        timeLabel.setText(vipstate == 1 ? "有效期" : "");
                        timeText.setText(TextUtils.isEmpty(data.getData().getVipEndTime()) ? "未开通" : data.getData().getVipEndTime());

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 拿会员列表
     */
    private void loadVipList() {
        HttpClient.get(this).api(new VipIndexApi())
                .request(new HttpCallback<HttpData<VipIndexApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<VipIndexApi.Bean> data) {
                        //data.getData().getList()是list
                        vipList.clear();
                        // Together with the clear above, a repeat call replaces the plans instead
                        // of appending duplicates; notifyDataSetChanged then redraws the whole
                        // list.
                        vipList.addAll(data.getData().getList());
                        vipListAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Moves the Alipay call onto a new thread; payAlipay waits there for the result map and hands
     * it to payHandler, so the UI work happens back on the handler's thread.
     */
    private void startAlipay(String sign) {
        String orderInfo = sign;   // 订单信息
        final Runnable payRunnable = () -> {
            payAlipay(orderInfo);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Runs on the worker thread from startAlipay: builds a PayTask for this activity, passes the
     * signed order string with true as the second argument, and wraps the returned map in a
     * Message for payHandler.
     */
    private void payAlipay(String orderInfo) {

        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    /**
     * 支付宝支付结果回调
     */
    private Handler payHandler = new Handler() {
        // Expects msg.obj to be the result map posted by payAlipay. Only the status string "9000"
        // is reported as success; any other value, including null, shows the failure toast.
        @Override
        public void handleMessage(Message msg) {
            w payResult = new w((Map<String, String>) msg.obj);
            // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
            String resultStatus = payResult.c();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                toast("支付成功");
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                toast("支付失败");
            }
        }
    };

    /**
     * 预下单接口
     */
    private void prepayOrder() {
        // Posts the order id from recharge with the chosen pay type. For "alipay" the response's
        // sign is the whole order string given to startAlipay; for any other pay type every PayReq
        // field is copied from the response and sent through wxApi, which initData registers
        // first.
        HttpClient.post(this).api(new PrepayApi().setOrderId(orderId).setPayType(payType))
                .request(new HttpCallback<HttpData<PrepayApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<PrepayApi.Bean> data) {
                        String signdata;
                        //然后判断支付方式，启动相应的支付
                        if (payType.equals("alipay")) {
                            //回调的sign是支付宝支付签名信息
                            signdata = data.getData().getSign();
                            startAlipay(signdata);
                        } else {
                            //请求微信支付
                            //拿到data之后拉起微信支付
                            PrepayApi.Bean prepayBean = data.getData();
                            PayReq req = new PayReq();
                            req.appId = prepayBean.getAppId();
                            req.partnerId = prepayBean.getPartnerId();
                            req.prepayId = prepayBean.getPrepayId();
                            req.packageValue = prepayBean.getPackageValue();
                            req.nonceStr = prepayBean.getNonceStr();
                            req.timeStamp = prepayBean.getTimeStamp();
                            req.sign = prepayBean.getSign();
                            wxApi.sendReq(req);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Sends the plan id and price as strings; on success it stores the returned order id and
     * immediately chains to prepayOrder, so a failed recharge ends the flow with only the base
     * callback's failure handling.
     */
    private void recharge(String vipid, String amount) {
        /**
         * 执行充值，获取订单id
         * amount:充值金额
         * vipid：会员id
         */
        HttpClient.post(this).api(new RechargeApi().setVipId(vipid).setPrice(amount))
                .request(new HttpCallback<HttpData<RechargeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<RechargeApi.Bean> data) {
                        //拿到订单号后执行预下单接口
                        orderId = data.getData().getOrderId();
                        prepayOrder();

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_activity;
    }

    @Override
    public void initData() {
        //补充微信api的数据
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // Registers the app id on the API created just above; prepayOrder's sendReq relies on this
        // having run.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //支付方式
        payTypes.add("支付宝支付");
        payTypes.add("微信支付");
        vipListAdapter = new VIpListAdapter(this, vipList);
        // Keeps the adapter's highlight and selectedPosition in step; the purchase reads
        // selectedPosition, not the adapter.
        vipListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                //选中对应的会员方案
                vipListAdapter.setSelectedPosition(position);
                selectedPosition = position;
            }
        });
        vipRecyclerView.setAdapter(vipListAdapter);
        // The adapter is attached before this request so its callback has an adapter to notify;
        // user info is not loaded here because onResume does it.
        loadVipList();
        loadAppConfig();
    }

    @Override
    public void initView() {
        //拿userid
        userId = MMKV.defaultMMKV().getInt("nymaite_userid", 0);
        // userId, read just above from the default MMKV store with 0 when absent, is used only as
        // the "userid" field of the analytics event.
        headImage = findViewById(R.id.iv_head);
        nameText = findViewById(R.id.tv_name);
        timeLabel = findViewById(R.id.tv_time_text);
        timeText = findViewById(R.id.tv_time);
        vipImage = findViewById(R.id.iv_vip);
        idText = findViewById(R.id.tv_id);
        vipText = findViewById(R.id.tv_vip);
        backImage = findViewById(R.id.iv_back);//返回按钮
        vipRecyclerView = findViewById(R.id.rl_vip);
        openButton = findViewById(R.id.tv_kaitong);//开通按钮
        agreeImage = findViewById(R.id.iv_tongyi);//同意协议的勾
        agreementText = findViewById(R.id.tv_xieyi);
        // Routes taps on these four views to onClick; any other view is ignored there.
        setOnClickListener(openButton, agreeImage, agreementText,backImage);
    }

    @Override
    public void onClick(View view) {
        if (view == openButton) {//开通会员
            if (!agreed) {
                toast("请阅读并同意会员服务协议");
                return;
            }

            //选择支付方式
            new MenuDialog.Builder(this)
                    .setList(payTypes)
                    .setListener(new MenuDialog.OnListener<String>() {

                        // Sets payType first, so the choice is kept even when the list is empty
                        // and the method returns early. With plans loaded it starts recharge for
                        // the plan at selectedPosition, then logs a "premium_unlock_click" event
                        // with the plan type, plan id, page name and userId; the event is sent as
                        // soon as the request is issued, not after payment.
                        @Override
                        public void onSelected(BaseDialog dialog, int position, String object) {
                            /**
                             * 如果支付方式是支付宝，payType="alipay"
                             * 如果支付方式是微信，payType="wechat"
                             */
                            payType = position == 0 ? "alipay" : "wechat";
                            // No plan to buy while the plan list has not loaded.
                            if (vipList.isEmpty()) {
                                return;
                            }
                            //执行充值方法
                            recharge(vipList.get(selectedPosition).getId() + "", vipList.get(selectedPosition).getPrice());
                            //选择支付方式的时候，记录点击信息
                            Map<String, Object> map = new HashMap<>();
                            map.put("Package_type", vipList.get(selectedPosition).getType());
                            map.put("Package_id", vipList.get(selectedPosition).getId());
                            map.put("Package_page", "VipActivity");
                            map.put("userid", userId);
                            MobclickAgent.onEventObject(VipActivity.this, "premium_unlock_click", map);
                        }

                        // Dismissing the menu starts no purchase and leaves payType as it was.
                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();

        } else if (view == agreeImage) {//同意协议
            // Each tap flips the flag and swaps the image to match, e.g. off to on shows
            // vipxuanzhong.
            agreed = !agreed;
            agreeImage.setImageResource(agreed ? R.mipmap.vipxuanzhong : R.mipmap.vipweixuan);
        } else if (view == agreementText) {//点击查看协议
            //跳转到协议界面
            loadRichText(agreementId);
        } else if (view == backImage) {//点击返回按钮
            finish();
        }
    }

    /**
     * Runs on every resume, including the first one after initData, so the status and end time
     * refresh whenever the screen comes back.
     */
    @Override
    public void onResume() {
        //页面每次resume的时候刷新用户信息
        loadUserInfo();
        super.onResume();
    }


}
