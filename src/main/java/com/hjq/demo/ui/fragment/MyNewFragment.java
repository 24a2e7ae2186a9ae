/*
 * Drives the profile tab, which shows a user header, shortcut rows, a short watch history, a
 * banner and a list of custom tabs. initView binds every view and sends all their clicks to
 * onClick, and initData builds the two adapters over the shared logs and tabs lists before it
 * fetches banners and app config once. onResume reloads the user header and the history each time
 * the fragment resumes, so changes made in other screens show up here. Each request runs through
 * HttpClient with an HttpCallback bound to this fragment, and its success handler either stores a
 * field (serviceUrl, inviteCode, vipStatus) or refills a list and then notifies that list's
 * adapter. A scanned QR code comes back through onActivityResult and is bound as an invite code.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.http.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.exception.TokenException;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ServiceDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.td.InviteLinkDialog;
import com.bumptech.glide.load.MultiTransformation;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.AppInitApi;
import com.hjq.demo.http.api.BannerListApi;
import com.hjq.demo.http.api.BindCodeApi;
import com.hjq.demo.http.api.InviteurlApi;
import com.hjq.demo.http.api.LogListApi;
import com.hjq.demo.http.api.UserApi;
import com.hjq.demo.http.api.VipIndexApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.ui.activity.CaptureActivity;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.ui.activity.FeedbackActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MyFavoriteActivity;
import com.hjq.demo.ui.activity.MyHistoryActivity;
import com.hjq.demo.ui.activity.MyLikeActivity;
import com.hjq.demo.ui.activity.MyProfitActivity;
import com.hjq.demo.ui.activity.MySettingActivity;
import com.hjq.demo.ui.activity.ShortVideoActivity;
import com.hjq.demo.ui.activity.VipActivity;
import com.hjq.demo.ui.activity.VipListActivity;
import com.hjq.demo.ui.adapter.CustomizeAdapter;
import com.hjq.demo.ui.adapter.SeeLogAdapter;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.stx.xhb.androidx.XBanner;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *    desc   : 我的界面
 */
public final class MyNewFragment extends AppFragment<AppActivity> {
    private ImageView settingButton;
    private ImageView serviceButton;
    private ImageView inviteButton;
    private ImageView scanButton;
    private ImageView avatarView;
    private TextView nameView;
    private TextView idView;
    private ImageView vipIcon;
    private ImageView vipBadge;
    private ImageView openVipButton;
    private TextView moreText;
    private ImageView moreButton;
    private RecyclerView logRecycler;
    private LinearLayout profitLayout;
    private RelativeLayout withdrawLayout;
    private LinearLayout distributionLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout likeLayout;
    private LinearLayout favoriteLayout;
    private LinearLayout rechargeLayout;
    private LinearLayout settingLayout;
    private XBanner bannerView;
    private ShapeRecyclerView customRecycler;
    /**
     * Filled only by loadAppConfig's success handler, so it is still null if the service button is
     * tapped before that request succeeds.
     */
    private String serviceUrl;
    /**
     * Set by loadUser; the value 1 shows vipBadge and R.mipmap.lijixufei on the open button, and
     * any other value hides the badge and shows R.mipmap.kaitong.
     */
    private int vipStatus;
    private String inviteCode;
    private SeeLogAdapter logAdapter;
    private CustomizeAdapter customAdapter;
    /**
     * The same list object is handed to SeeLogAdapter and is only cleared and refilled, never
     * reassigned, so the adapter and this fragment keep sharing one list.
     */
    private List<LogListApi.Bean> logs = new ArrayList<>();
    /**
     * Shared with CustomizeAdapter in the same way as logs; loadBanners refills it in place and
     * the click handler indexes it by adapter position.
     */
    private  List<BannerListApi.Bean.TabbarDTO>  tabs =  new ArrayList<>();

    public static MyNewFragment newInstance() {
        return new MyNewFragment();
    }

    @Override
    public void initView() {
        settingButton = findViewById(R.id.iv_settting);
        serviceButton = findViewById(R.id.iv_kefu);
        inviteButton = findViewById(R.id.iv_code);
        scanButton = findViewById(R.id.iv_to_code);
        avatarView = findViewById(R.id.iv_head);
        nameView = findViewById(R.id.tv_name);
        idView = findViewById(R.id.tv_id);
        vipIcon = findViewById(R.id.iv_my_vip);
        vipBadge = findViewById(R.id.iv_vip);
        openVipButton = findViewById(R.id.iv_kaitong);
        moreText = findViewById(R.id.tv_more);
        moreButton = findViewById(R.id.iv_more);
        logRecycler = findViewById(R.id.ry_log);
        profitLayout = findViewById(R.id.ll_shouyi);
        withdrawLayout = findViewById(R.id.ll_tixian);
        distributionLayout = findViewById(R.id.ll_fenxiao);
        feedbackLayout = findViewById(R.id.ll_fankui);
        likeLayout = findViewById(R.id.ll_dianzan);
        favoriteLayout = findViewById(R.id.ll_zhuiju);
        rechargeLayout = findViewById(R.id.ll_chongzhi);
        settingLayout = findViewById(R.id.ll_set);
        bannerView = findViewById(R.id.xbanner);
        customRecycler = findViewById(R.id.ry_zidingyi);
        // Every view here shares this fragment as its listener, so onClick tells them apart by
        // identity; a view added to this list also needs a branch in onClick, or its clicks do
        // nothing.
        setOnClickListener(inviteButton, scanButton, nameView, settingButton,
                serviceButton, openVipButton, moreText, moreButton, profitLayout,
                withdrawLayout, distributionLayout, feedbackLayout, likeLayout,
                favoriteLayout, rechargeLayout, settingLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_new_fragment;
    }

    @Override
    public void initData() {
        // logAdapter is built over logs before any request below starts, and loadLogs later
        // refills that list and notifies this adapter.
        logAdapter = new SeeLogAdapter(getActivity(), logs);
        logAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Entries whose drama type is 1 play directly in ShortVideoActivity with the
                // stored video id and episode; any other type goes through openDrama, which first
                // fetches the drama by gid.
                if (logs.get(position).getDrama().getType()==1) {
                    Intent intent = new Intent(getAttachActivity(), ShortVideoActivity.class);
                    intent.putExtra("videoid",logs.get(position).getDrama().getVideoId());
                    intent.putExtra("num",logs.get(position).getEpisode());
                    startActivity(intent);
                } else {
                    openDrama(logs.get(position).getGid(), position);
                }
            }
        });

        logRecycler.setAdapter(logAdapter);
        customAdapter = new CustomizeAdapter(getActivity(), tabs);
        customAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The literal suffix "?android" is appended to the tab URL, so a tab url of /page
                // opens as /page?android.
                BrowserActivity.start(getActivity(), tabs.get(position).getUrl()+"?android");
            }
        });
        customRecycler.setAdapter(customAdapter);
        // Banners and app config load once here, while user data and history reload on every
        // resume.
        loadBanners();
        loadAppConfig();
    }

    @Override
    public void onClick(View view) {
        if (view == settingButton || view == settingLayout) {
            startActivity(MySettingActivity.class);
        } else if (view == serviceButton) {
            // The dialog receives whatever serviceUrl holds at tap time, which is null until
            // loadAppConfig has succeeded.
            new ServiceDialog.Builder<>(getActivity(), this.serviceUrl).show();
        } else if (view == inviteButton) {
            shareInvite();
        } else if (view == scanButton) {
            openScanner();
        } else if (view == openVipButton) {
            openVip();
        } else if (view == moreText || view == moreButton) {
            startActivity(MyHistoryActivity.class);
        } else if (view == profitLayout) {
            startActivity(MyProfitActivity.class);
        } else if (view == withdrawLayout) {
            startActivity(DistributionActivity.class);
        } else if (view == distributionLayout) {
            startActivity(DistributionActivity.class);
        } else if (view == feedbackLayout) {
            startActivity(FeedbackActivity.class);
        } else if (view == likeLayout) {
            startActivity(MyLikeActivity.class);
        } else if (view == favoriteLayout) {
            startActivity(MyFavoriteActivity.class);
        } else if (view == rechargeLayout) {
            startActivity(VipListActivity.class);
        } else if (view == nameView) {
            // Login opens only while the name view shows the exact text that loadUser's
            // TokenException branch sets; a real nickname makes this click do nothing.
            String text = nameView.getText().toString().trim();
            if ("点击登录".equals(text)) {
                startActivity(LoginActivity.class);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so the header and the history follow logins, logouts
        // and viewing done in other activities.
        loadUser();
        loadLogs("log");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.print("resultresult: " + requestCode + "   " + resultCode);
        // Only results under ScanRequest.REQUEST_CODE are parsed; every other result only reaches
        // the superclass and the log line.
        if (requestCode == com.bytedance.sdk.commonsdk.biz.proguard.dc.ScanRequest.REQUEST_CODE) {
            com.bytedance.sdk.commonsdk.biz.proguard.dc.ScanResult result = com.bytedance.sdk.commonsdk.biz.proguard.dc.ScanRequest.parseActivityResult(requestCode, resultCode, data);
            // A null result or a result without contents binds nothing.
            if (result != null && result.getContents() != null) {
                // Only the invite_code query parameter of the scanned text is used, so contents
                // ending in ?invite_code=AB12 bind AB12, and a URI without that parameter passes
                // null on to bindInviteCode.
                Uri uri = Uri.parse(result.getContents());
                String code = uri.getQueryParameter("invite_code");
                Logger.print("namenamename: " + code);
                bindInviteCode(code);
            }
        }
    }

    private void bindInviteCode(String code) {
        // Sends the code to BindCodeApi; a failure only gets HttpCallback's default handling and
        // leaves the stored flag untouched.
        HttpClient.get(this).api(new BindCodeApi().setCode(code)).request(new HttpCallback<HttpData<BindCodeApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<BindCodeApi.Bean> result) {
                toast(result.getMessage());
                MMKV mmkv = MMKV.defaultMMKV();
                // Records in the default MMKV store that a code was bound; this class only ever
                // writes the value 1.
                mmkv.encode("bindcode", 1);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void loadBanners() {
        HttpClient.get(this).api(new BannerListApi()).request(new HttpCallback<HttpData<BannerListApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<BannerListApi.Bean> result) {
                // A missing or empty banner list hides the banner, and a missing or empty tabbar
                // hides the tab list; this method never makes either view visible again.
                if(result.getData().getBanner()==null||result.getData().getBanner().size()==0){
                    bannerView.setVisibility(View.GONE);
                }
                if(result.getData().getTabbar()==null||result.getData().getTabbar().size()==0){
                    customRecycler.setVisibility(View.GONE);
                }
                // tabs is cleared first, so a null tabbar leaves the tab list empty when the
                // adapter is notified.
                tabs.clear();
                if (result.getData().getTabbar() != null) {
                    tabs.addAll(result.getData().getTabbar());
                }
                customAdapter.notifyDataSetChanged();
                List<BannerListApi.Bean.BannerDTO> list =result.getData().getBanner();
                // The raw banner list goes to setupBanner even when it is null or empty and the
                // view was just hidden.
                setupBanner(list);
              }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void loadLogs(String type) {
        // Always requests page 1 with page size 9, so the history shows at most one page of nine
        // entries, of the type the caller passes ("log" from onResume).
        HttpClient.get(this).api(new LogListApi().setPage(1).setPageSize(9).setType(type)).request(new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> data) {
                // The whole list is replaced on each call rather than appended to, so repeated
                // resumes never duplicate entries.
                logs.clear();
                logs.addAll(data.getData());
                logAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void loadAppConfig() {
        HttpClient.get(this).api(new AppInitApi()).request(new HttpCallback<HttpData<AppInitApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<AppInitApi.Bean> result) {
                // Only the service URL is kept from the config response; the service dialog reads
                // it later.
                MyNewFragment.this.serviceUrl = result.getData().getConfig().getServiceUrl();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void loadUser() {
        HttpClient.get(this).api(new UserApi()).request(new HttpCallback<HttpData<UserApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<UserApi.Bean> result) {
                // The avatar is circle-cropped and shows R.mipmap.head while it loads.
                ImageLoader.with(getAttachActivity()).load(result.getData().getAvatar()).placeholder(R.mipmap.head).circleCrop().into(avatarView);
                nameView.setText(result.getData().getNickname());
                // An id of 1024 shows as "ID: 1024"; the id row is made visible again here after a
                // TokenException had hidden it.
                idView.setText("ID: " + result.getData().getId());
                idView.setVisibility(View.VISIBLE);
                // These fields are overwritten on each successful load and keep their old values
                // after a failure.
                MyNewFragment.this.inviteCode = result.getData().getInviteCode();
                MyNewFragment.this.vipStatus = result.getData().getVipStatus();
                vipBadge.setVisibility(MyNewFragment.this.vipStatus == 1 ? View.VISIBLE : View.GONE);
                // The badge and the button image are chosen from the same vipStatus value, so the
                // two always agree after a successful load.
                openVipButton.setImageResource(MyNewFragment.this.vipStatus == 1 ? R.mipmap.lijixufei : R.mipmap.kaitong);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Only failures of type TokenException switch the header to the logged-out look.
                // Other failures leave whatever the previous load displayed.
                if (e instanceof TokenException) {
                    nameView.setText("点击登录");
                    vipBadge.setVisibility(View.GONE);
                    idView.setVisibility(View.GONE);
                    // The default head is loaded through the same circle-crop chain, so the
                    // logged-out avatar keeps the logged-in shape.
                    ImageLoader.with(getAttachActivity()).load(R.mipmap.head).placeholder(R.mipmap.head).circleCrop().into(avatarView);
                }
            }
        });
    }

    private void shareInvite() {
        HttpClient.get(this).api(new InviteurlApi()).request(new HttpCallback<HttpData<InviteurlApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<InviteurlApi.Bean> result) {
                // The invite URL is fetched again on every tap instead of being cached, and the
                // dialog opens only once the request succeeds.
                new InviteLinkDialog.Builder(getActivity(), result.getData().getInviteUrl()).show();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void openVip() {
        HttpClient.get(this).api(new VipIndexApi()).request(new HttpCallback<HttpData<VipIndexApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<VipIndexApi.Bean> result) {
                // VipActivity opens only when the index returns data with at least one entry in
                // its list; otherwise a toast is shown and nothing opens.
                if (result.getData() != null && result.getData().getList().size() != 0) {
                    startActivity(VipActivity.class);
                } else {
                    toast("vip套餐暂未开通");
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void openDrama(long gid, final int position) {
        // position indexes logs at click time, and the captured entry keeps supplying the extras
        // even if loadLogs refills the list before the SDK answers.
        final LogListApi.Bean log = logs.get(position);
        // requestDrama gets a one-element list that holds gid, and only the first drama it returns
        // is used.
        DJXSdk.service()
                .requestDrama(ListUtils.of(gid), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                    @Override
                    public void onSuccess(List<? extends DJXDrama> result, @Nullable DJXOthers others) {
                        if (result != null && result.size() > 0) {
                            // outerDrama is static and is assigned only on a non-empty result. On
                            // an empty result nothing is opened.
                            DramaDetailActivity.outerDrama = result.get(0);
                        } else {
                            Logger.print("sssssssssssss");
                            toast("请求失败");
                            return;
                        }
                        Intent intent = new Intent(getAttachActivity(), DramaDetailActivity.class);
                        // The extras come from the log entry as it was at click time.
                        intent.putExtra("freeset", log.getDrama().getFreeSet());
                        intent.putExtra("ji", log.getEpisode());
                        intent.putExtra("lockset", log.getDrama().getLockSet());
                        intent.putExtra("fromgid", log.getGid());
                        startActivity(intent);
                    }

                    @Override
                    public void onError(@NonNull DJXError error) {
                        // SDK errors show the same toast as an empty result, so the user cannot
                        // tell the two apart.
                        toast("请求失败");
                    }
                });
    }

    /**
     * 设置广告条
     */
    private void setupBanner( final List<BannerListApi.Bean.BannerDTO> banners) {
        // G receives the list itself, and both callbacks below index that same list by position,
        // so banners must not be changed while the banner is showing.
        bannerView.G(banners);
        bannerView.x(new XBanner.f() {

            @Override
            public void a(XBanner banner, Object model, View view, int position) {
                // Each page loads banners.get(position).getImage(). The dp_5 dimension, already in
                // pixels, is truncated to an int for RoundedCorners.
                ImageLoader.with(getAttachActivity()).load(banners.get(position).getImage()).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) getResources().getDimension(R.dimen.dp_5)))).into((ImageView) view);
            }
        });
        // The callback passed to S opens the tapped banner's URL in BrowserActivity and then
        // reports an ad_banner_click event to MobclickAgent.
        bannerView.S(new XBanner.e() {
            @Override
            public void a(XBanner banner, Object model, View view, int position) {
                String url = banners.get(position).getUrl();
                BrowserActivity.start(getActivity(), url);
                HashMap<String, Object> map = new HashMap<>();
                // The banner id is the only property attached to the event.
                map.put("banner_id", banners.get(position).getId() );
                MobclickAgent.onEventObject(getActivity(), "ad_banner_click", map);
            }
        });
    }

    /**
     * 打开扫描二维码页
     */
    public void openScanner() {
        // Builds a QR-only scan bound to this fragment, using CaptureActivity, camera id 0, an
        // empty prompt, beep on and barcode image on; onActivityResult handles the outcome under
        // ScanRequest.REQUEST_CODE and reads invite_code from it.
        com.bytedance.sdk.commonsdk.biz.proguard.dc.ScanRequest request = com.bytedance.sdk.commonsdk.biz.proguard.dc.ScanRequest.forFragment(this);
        request.qrCodeOnly();
        request.setCaptureActivity(CaptureActivity.class);
        request.setPrompt("");
        request.setCameraId(0);
        request.setBeepEnabled(true);
        request.setBarcodeImageEnabled(true);
        request.initiateScan();
    }
}
