/*
 * Hosts the main screen: a four-page ViewPager driven by a four-item bottom navigation list, plus
 * a chain of startup dialogs. initData builds the pages, selects the page named in the launch
 * intent, then reads stored flags to choose between the new-user dialog, the new-user red-packet
 * request and the sign-in check, and finally asks for an app notice. Dismissing the red-packet
 * dialog leads on to the invite-code dialog or the sign-in dialog, and the sign-in dialog leads to
 * the sign-in request. Flags kept in PreferenceUtils and MMKV record which steps already ran so
 * later launches skip them.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.common.DoubleClickHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.NewUserDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.NoticeDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.PromptDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.RedPacketDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.SignDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.ActivityManager;
import com.bytedance.sdk.commonsdk.biz.proguard.statusbar.StatusBarConfig;
import com.hjq.base.BaseDialog;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.AppInitApi;
import com.hjq.demo.http.api.BindCodeApi;
import com.hjq.demo.http.api.NewUserHbApi;
import com.hjq.demo.http.api.SigninApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.txshortvideo.view.ShortVideoPlayFragment;
import com.hjq.demo.ui.adapter.NavigationAdapter;
import com.hjq.demo.ui.dialog.YaoqingDialog;
import com.hjq.demo.ui.fragment.HomeFragment;
import com.hjq.demo.ui.fragment.MyNewFragment;
import com.hjq.demo.ui.fragment.ShortPlayFragment;
import com.hjq.demo.ui.fragment.WelfareFragment;
import com.tencent.mmkv.MMKV;

import java.util.List;

import okhttp3.Call;

/**
 *    desc   : 首页界面
 */
public final class HomeActivity extends AppActivity
        implements NavigationAdapter.OnNavigationListener{

    /**
     * Key under which onSaveInstanceState stores the current page index for
     * onRestoreInstanceState.
     */
    private static final String INTENT_KEY_IN_FRAGMENT_INDEX = "fragmentIndex";
    /**
     * Key for the fragment class extra written by startWithFragment and read in onNewIntent.
     */
    private static final String INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass";
    private ViewPager viewPager;
    private RecyclerView navigationList;
    private FragmentPagerAdapter<AppFragment<?>> pagerAdapter;
    private NavigationAdapter navigationAdapter;
    private PromptDialog.Builder dialog;
    /**
     * Gate for the sign-in dialog. It is set false when the new-user dialog is shown, so in that
     * session dismissing the red packet does not go on to request welfare.
     */
    private boolean isSignShow = true;

    public static void startHome(Context context) {
        startWithFragment(context, HomeFragment.class);
    }

    /**
     * The fragment class travels as a Serializable extra; a context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void startWithFragment(Context context, Class<? extends AppFragment<?>> fragmentClass) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }

    @NonNull
    @Override
    public StatusBarConfig createStatusBarConfig() {
        return super.createStatusBarConfig()
                .barColor(R.color.white);
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_home_pager);
        navigationList = findViewById(R.id.rv_home_navigation);

        navigationAdapter = new NavigationAdapter(this);
        // The four items are added in the same order as the four pages in initData, so a
        // navigation position equals a pager index.
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.home_nav_index),
                ContextCompat.getDrawable(this, R.drawable.home_home_selector)));
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.home_nav_found),
                ContextCompat.getDrawable(this, R.drawable.home_found_selector)));
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.home_nav_message),
                ContextCompat.getDrawable(this, R.drawable.home_message_selector)));
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.home_nav_me),
                ContextCompat.getDrawable(this, R.drawable.home_me_selector)));
        navigationAdapter.setOnNavigationListener(this);
        navigationList.setAdapter(navigationAdapter);
    }

    @Override
    public void initData() {

        // playerType picks the second page: "2" puts ShortVideoPlayFragment there, and any other
        // value, including the default "0", puts HomeFragment there.
        String playerType = MMKV.defaultMMKV().getString("playerType","0");
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(ShortPlayFragment.newInstance());
        if ("2".equals(playerType)){
            pagerAdapter.addFragment(new ShortVideoPlayFragment());
        }else if ("0".equals(playerType)){
            pagerAdapter.addFragment(HomeFragment.newInstance());
        }else {
            pagerAdapter.addFragment(HomeFragment.newInstance());
        }

        // Final page order: ShortPlayFragment at 0, the player-dependent page at 1,
        // WelfareFragment at 2 and MyNewFragment at 3.
        pagerAdapter.addFragment(WelfareFragment.newInstance());
        pagerAdapter.addFragment(MyNewFragment.newInstance());
        viewPager.setAdapter(pagerAdapter);

        // Must run after the adapter is set, because onNewIntent looks the requested fragment
        // class up in pagerAdapter.
        onNewIntent(getIntent());
        // Stored flags: isLogin 1 means logged in; newuserstatus defaults to 2 and becomes 1 once
        // requestNewUser succeeds; newuser stays true until the first launch consumes it.
        int isLogin = (int)PreferenceUtils.get(getActivity(),"isLogin",0);
        int newUserStatus = (int) PreferenceUtils.get(this,"newuserstatus",2);
        boolean isNewUser = (boolean) PreferenceUtils.get(this,"newuser",true);
        // First launch: the flag is cleared at once so the dialog appears only once. Its click
        // sends a logged-out user to LoginActivity and a logged-in one to the red-packet request,
        // judged by isLogin as read above.
        if (isNewUser){
            isSignShow = false;
            PreferenceUtils.put(getContext(),"newuser",false);
            String redPacketText = (String) PreferenceUtils.get(this,"newuserhb","0");
            int redPacketAmount = (int) PreferenceUtils.get(this,"newusernums",0);
            NewUserDialog.Builder newUserDialog = new NewUserDialog.Builder<>(getActivity(), redPacketText,redPacketAmount);
            newUserDialog.setListener(new NewUserDialog.Builder.OnClickListener() {
                        @Override
                        public void onClick() {
                            newUserDialog.dismiss();
                            if (isLogin!=1) {
                                startActivity(LoginActivity.class);
                            }else {
                                requestNewUser();
                            }
                        }
                    });
            newUserDialog.show();
        }else if (isLogin==1) {
            if (newUserStatus==2){
                requestNewUser();
            }else {
                if (isSignShow){
                    requestWelfare();
                }
            }
        }

        //App初始化
        requestAppInit();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The requested class is mapped to a pager index; selectFragment returns early on -1 and
        // leaves the current page.
        selectFragment(pagerAdapter.getFragmentIndex((Class<? extends AppFragment<?>>) getSerializable(INTENT_KEY_IN_FRAGMENT_CLASS)));
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Returns to the page index saved by onSaveInstanceState.
        selectFragment(savedInstanceState.getInt(INTENT_KEY_IN_FRAGMENT_INDEX));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(INTENT_KEY_IN_FRAGMENT_INDEX, viewPager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the exit hint. A press that DoubleClickHelper counts as a
        // double click moves the task to the background and, 300 ms later, finishes every activity
        // that ActivityManager tracks.
        if (!DoubleClickHelper.isOnDoubleClick()) {
            toast(R.string.home_exit_hint);
            return;
        }

        // 将应用移到后台
        moveTaskToBack(false);

        // 延迟 300 毫秒
        postDelayed(() -> {
            // 退出应用程序
            ActivityManager.getInstance().finishAllActivities();
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 回收资源
        viewPager.setAdapter(null);
        navigationList.setAdapter(null);
        navigationAdapter.setOnNavigationListener(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * {@link NavigationAdapter.OnNavigationListener}
     */
    @Override
    public boolean onNavigationItemSelected(int position) {
        // Positions 0 to 3 switch the pager and return true; any other position returns false.
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
                viewPager.setCurrentItem(position);
                return true;
            default:
                break;
        }
        return false;
    }

    private void selectFragment(int position) {
        // -1 means no matching page, and positions outside 0 to 3 are ignored as well. Unlike
        // onNavigationItemSelected, this moves both the pager and the navigation highlight.
        if (position == -1) {
            return;
        }
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
                viewPager.setCurrentItem(position);
                navigationAdapter.setSelectedPosition(position);
                break;
            default:
                break;
        }
    }

    private void requestWelfare() {
        // Fetches sign-in data. When signStatus is 1 no dialog is shown; otherwise the sign dialog
        // shows the days and gifts, and its button reaches requestSignin through callSignin.
        HttpClient.post(this).api(new WelfareApi()).request(new HttpCallback<HttpData<WelfareApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<WelfareApi.Bean> data) {
                WelfareApi.Bean.SignDataDTO signData = data.getData().getSignData();
                List days = signData.getDays();
                List gifts = signData.getGifts();
                int signStatus = signData.getSignStatus();
                if (signStatus==1){
                    return;
                }
                SignDialog.Builder signDialog = new SignDialog.Builder<>(HomeActivity.this,days,gifts);
                signDialog.setListener(new SignDialog.Builder.OnSignClickListener() {
                    @Override
                    public void onClick() {
                        callSignin(HomeActivity.this);
                    }
                });
                signDialog.show();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            // Empty overrides without a super call, so the base callback's start and end handling
            // does not run.
            @Override
            public void onStart(Call call) {

            }

            @Override
            public void onEnd(Call call) {

            }
        });
    }

    private void requestAppInit() {
        // Notice request, with a 1000 ms delay passed to the request builder; the notice dialog
        // opens only when isShow is 1.
        HttpClient.post(this).delay(1000L).api(new AppInitApi()).request(new HttpCallback<HttpData<AppInitApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<AppInitApi.Bean> data) {
                int isShow = data.getData().getNotice().getIsShow();
                String desc = data.getData().getNotice().getDesc();
                if (isShow==1){
                    new NoticeDialog.Builder(HomeActivity.this,desc)
                            .show();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void requestNewUser() {
        // Claims the new-user red packet. On success newuserstatus is stored as 1, so later
        // launches take the sign-in branch, and the amount is shown as text.
        HttpClient.post(this).api(new NewUserHbApi()).request(new HttpCallback<HttpData<NewUserHbApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<NewUserHbApi.Bean> data) {
                PreferenceUtils.put(getContext(),"newuserstatus",1);
                double amount = data.getData().getAmount();
                new RedPacketDialog.Builder(getActivity(),amount+"")
                        .addOnDismissListener(new BaseDialog.OnDismissListener() {

                            @Override
                            public void onDismiss(BaseDialog dialog) {
                                // After the red-packet dialog closes: with no bound code (bindcode
                                // 0) and the invite dialog never shown (newtoast false), the
                                // invite dialog opens. Otherwise welfare is requested only when
                                // both isSignShow and the stored signshow flag (default true)
                                // allow it. Example: on a first launch isSignShow is false, so no
                                // welfare request follows.
                                int bindcode = MMKV.defaultMMKV().getInt("bindcode",0);
                                boolean inviteShown = MMKV.defaultMMKV().getBoolean("newtoast",false);
                                if (bindcode==0&& !inviteShown){
                                    showInviteDialog();
                                }else {
                                    boolean isSign = (boolean) PreferenceUtils.get(HomeActivity.this,"signshow",true);
                                    if (isSignShow&&isSign){
                                        requestWelfare();
                                    }
                                }
                            }
                        }).show();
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

    private void showInviteDialog() {
        // Stored before the dialog shows, so later red-packet dismissals never open the invite
        // dialog again.
        MMKV.defaultMMKV().encode("newtoast",true);

        new YaoqingDialog.Builder<>(this)
                .setListener(new YaoqingDialog.Builder.OnConfirmListener() {
                    @Override
                    public void onConfirm(String copyCode) {
                        // The code entered in the dialog is posted by requestBindCode.
                        callBindCode(HomeActivity.this,copyCode);
                    }
                })
                .show();
    }

    private void requestBindCode(String copyCode) {
        HttpClient.post(this).api(new BindCodeApi().setCode(copyCode)).request(new HttpCallback<HttpData<BindCodeApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<BindCodeApi.Bean> data) {
                toast(data.getMessage());
                // bindcode 1 keeps later red-packet dismissals from opening the invite dialog.
                MMKV.defaultMMKV().encode("bindcode",1);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void requestSignin() {
        HttpClient.post(this).api(new SigninApi()).request(new HttpCallback<HttpData<SigninApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<SigninApi.Bean> data) {
                toast("签到成功");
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

    /**
     * Static entry points that reach the private request methods and isSignShow through a passed
     * instance; the dialog listeners above use callSignin and callBindCode.
     */
    public static void callNewUserRequest(HomeActivity activity) {
        activity.requestNewUser();
    }

    public static void callInviteDialog(HomeActivity activity) {
        activity.showInviteDialog();
    }

    public static boolean isSignCheckEnabled(HomeActivity activity){
        return activity.isSignShow;
    }

    public static void callWelfareRequest(HomeActivity activity){
        activity.requestWelfare();
    }

    public static void callBindCode(HomeActivity activity,String code){
        activity.requestBindCode(code);
    }
    public static void callSignin(HomeActivity activity){
        activity.requestSignin();
    }
}
