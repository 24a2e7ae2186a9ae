/*
 * Drives the phone-number and third-party sign-in screen. initView binds the views and sends their
 * taps to onClick. initData starts two AppInitApi requests that fill the agreement and privacy
 * ids, shows the privacy dialog when the stored "privacy" flag is not true, and fills the two
 * boxes from the phone and password passed to start. A phone login posts LoginApi, while a WECHAT
 * or QQ login goes through UmengManager to the AuthListener callbacks and then loginWithWechat.
 * Both success paths save the token and new-user values, then call syncWelfareData, which rebuilds
 * the local reward tables, closes every activity and opens HomeActivity with HomeFragment.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean;
import com.bytedance.sdk.commonsdk.biz.proguard.pd.KeyboardWatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengLogin;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.SharePlatform;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengAuth;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengManager;
import com.bytedance.sdk.commonsdk.biz.proguard.annotation.Log;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.http.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.id.CircularTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.ActivityManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.http.api.AppInitApi;
import com.hjq.demo.http.api.GetCodeApi;
import com.hjq.demo.http.api.LoginApi;
import com.hjq.demo.http.api.NewUserHbApi;
import com.hjq.demo.http.api.RichTextApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.api.WxloginApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.dialog.PrivacyDialog;
import com.hjq.demo.ui.fragment.HomeFragment;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.widget.view.CountdownView;
import com.tencent.mmkv.MMKV;
import com.yunleipai.yunlei.mygreendao.db.TimeBeanDao;

import java.util.List;

import okhttp3.Call;

/**
 *    desc   : 登录界面
 */
public final class LoginActivity extends AppActivity implements UmengAuth.AuthListener, KeyboardWatcher.SoftKeyboardStateListener, TextView.OnEditorActionListener {
    private final float scaleFactor = 0.8f;

    private final int animDuration = 300;

    private boolean keyboardPopShowing = false;

    /**手机号*/
    private EditText phoneEdit;
    /**
     * Holds the SMS code, which is sent as the code field of LoginApi; the password field of that
     * request is always sent empty.
     */
    private EditText registerCodeEdit;
    /**邀请码*/
    private EditText invitationCodeEdit;
    /**密码*/
    private EditText passwordEdit;
    /**注册倒计时视图*/
    private CountdownView registerCountdown;


    /**忘记密码*/
    private View forgetPasswordView;
    /**提交按钮*/
    private Button commitButton;
    /**第三方登录*/
    private View otherLoginLayout;
    /**qq登录*/
    private View qqLoginView;
    /**微信登录*/
    private View wechatLoginView;
    private TextView userAgreementView,privacyPolicyView;
    /**
     * Its background switches between the checked and unchecked mipmaps when the privacy dialog is
     * confirmed or cancelled; it only mirrors the "privacy" preference, which is what the commit
     * path actually reads.
     */
    private View privacyCheckView;
    /**
     * Tapping this row reopens the privacy dialog rather than toggling the check directly.
     */
    private LinearLayout privacyLayout;
    private ShapeRelativeLayout loginView;
    /**
     * Read only in the dialog's agreement and privacy link callbacks, where each is passed to
     * showRichText.
     */
    private int agreementId,privacyId;
    private ViewGroup loginBodyLayout;

    /**
     * Callback type for login state; the static field below holds at most one instance for the
     * whole process.
     */
    public interface LoginListener {
        void onLoginStateChanged(boolean logged);
    }

    /**
     * Static, so the listener outlives any single LoginActivity, and each later call to
     * setLoginListener replaces the one before.
     */
    private static LoginListener loginListener;

    public static void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    @Log
    public static void start(Context context, String phone, String password) {
        // Phone and password travel as extras under PHONE_KEY and PASSWORD_KEY; initData passes
        // the same keys to getString to fill the two edit boxes.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(PHONE_KEY, phone);
        intent.putExtra(PASSWORD_KEY, password);
        // 如果不是在Activity类中启动就要加这个标记
        if (!(context instanceof Activity)) {
            // A plain Context such as an application has no task of its own to join, so the
            // activity must be started in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shared by start and initData, so renaming one key without the other breaks the round trip of
     * the launch values.
     */
    private static final String PHONE_KEY = "phone";
    private static final String PASSWORD_KEY = "password";

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public void initView() {
        phoneEdit = findViewById(R.id.et_login_phone);
        registerCodeEdit = findViewById(R.id.et_register_code);
        registerCountdown=findViewById(R.id.cv_register_countdown);
        invitationCodeEdit=findViewById(R.id.et_invitation_code);
        passwordEdit = findViewById(R.id.et_login_password);
        forgetPasswordView = findViewById(R.id.tv_login_forget);
        commitButton = findViewById(R.id.btn_login_commit);
        otherLoginLayout = findViewById(R.id.ll_login_other);
        qqLoginView = findViewById(R.id.iv_login_qq);
        wechatLoginView = findViewById(R.id.iv_login_wechat);
        privacyCheckView=findViewById(R.id.iv_selet);
        userAgreementView = findViewById(R.id.tv_yonghu);
        privacyPolicyView = findViewById(R.id.tv_yinsi);
        loginView = findViewById(R.id.tv_login);
        privacyLayout=findViewById(R.id.ll_yinsi);
        loginBodyLayout=findViewById(R.id.ll_login_body);
        // Sends taps on these seven views to onClick; the password box gets only the editor
        // listener below and is not in this list.
        setOnClickListener(forgetPasswordView, commitButton, qqLoginView, wechatLoginView, registerCountdown,privacyLayout,loginView);
        // 给这个EditText设置一个软键盘监听
        passwordEdit.setOnEditorActionListener(this);
    }

    @Override
    public void initData() {
        // Both requests fill agreementId and privacyId. Until a response arrives these stay 0,
        // and the dialog links use whatever value is set when they are tapped.
        fetchAppInitConfig();
        // Sends the same AppInitApi request as fetchAppInitConfig and writes the same two fields,
        // so whichever response arrives last decides the ids.
        fetchAppInitSettings();
        // The flag defaults to false, so a first launch always shows the dialog; the cast relies
        // on the value being stored as a boolean, as showPrivacyDialog does.
        if(!(boolean)PreferenceUtils.get(this, "privacy", false)){
            showPrivacyDialog();
        }
        // Waits 500 ms, then registers this activity as the KeyboardWatcher listener; nothing else
        // in initPlatformLogin runs.
        postDelayed(this::initPlatformLogin, 500);
        // QQ登录不可用时隐藏QQ登录入口
        if (!UmengManager.isInstalled(this, SharePlatform.QQ)) {
            // A GONE view takes no taps, so the QQ branch of onClick can only run when
            // UmengManager reports the platform installed.
            qqLoginView.setVisibility(View.GONE);
        }
        // Both boxes are filled from the launch values; passwordEdit's text is not sent by the
        // commit path, which posts an empty password.
        phoneEdit.setText(getString(PHONE_KEY));
        passwordEdit.setText(getString(PASSWORD_KEY));

    }

    /**
     * Fetches one rich-text page by id and opens RichtextActivity with its title and content as
     * extras; each call sends a new request, and on failure nothing opens because onFail only
     * defers to the base callback.
     */
    private void showRichText(int id){
        HttpClient.get(this)
                .api(new RichTextApi().setId(id))
                .request(new HttpCallback<HttpData<RichTextApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<RichTextApi.Bean> result) {
                        String content = result.getData().getContent();
                        String title = result.getData().getTitle();
                        Intent intent = new Intent(LoginActivity.this.getActivity(), RichtextActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("content",content);
                        // Started from the activity itself, so no new-task flag is needed, unlike
                        // in start.
                        LoginActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
    /**
     * Stores the two ids for the dialog links; a failed request leaves them at whatever value they
     * already had.
     */
    private void fetchAppInitConfig() {
        HttpClient.get(this)
                .api(new AppInitApi())
                .request(new HttpCallback<HttpData<AppInitApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<AppInitApi.Bean> result) {
                        result.getData().getConfig().getTopText();
                        agreementId = result.getData().getConfig().getAgreementId();
                        privacyId = result.getData().getConfig().getPrivacyId();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Rebuilds the TimeGoldBean, GetGoldBean and CircularTaskBean tables from a single WelfareApi
     * response, then seeds a TimeBean row if this user has none.
     */
    private void syncWelfareData() {
        HttpClient.get(this).api(new WelfareApi()).request(new HttpCallback<HttpData<WelfareApi.Bean>>(this) {

            // Leaves the local tables as they were and goes straight to the same home navigation
            // as the success path.
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ActivityManager.getInstance().finishAllActivities();
                HomeActivity.startWithFragment(LoginActivity.this, HomeFragment.class);
            }

            // Empty bodies replace the base callback's start and end handling, so neither runs for
            // this request.
            @Override
            public void onEnd(Call call) {

            }

            @Override
            public void onStart(Call call) {

            }

            @Override
            public void onSucceed(HttpData<WelfareApi.Bean> result) {
                //清空本地数据
                AppApplication.instance.getSession().getTimeGoldBeanDao().deleteAll();
                // Each deleteAll clears the whole table, not just this user's rows, so data saved
                // under any earlier account on the device is dropped as well.
                AppApplication.instance.getSession().getGetGoldBeanDao().deleteAll();
                AppApplication.instance.getSession().getCircularTaskBeanDao().deleteAll();
                // An empty list simply skips its loop, leaving that table empty after the clear
                // above.
                List<WelfareApi.Bean.LongDataDTO.LongListDTO> redPackets = result.getData().getLongData().getLongList();
                List<WelfareApi.Bean.LongDataDTO.LongLogDTO> redPacketLogs = result.getData().getLongData().getLongLog();
                for (int i = 0; i < redPackets.size(); i++) {
                    // 插入数据到历史记录

                    final TimeGoldBean timeGoldBean = new TimeGoldBean();


                    WelfareApi.Bean.LongDataDTO.LongListDTO redPacket = redPackets.get(i);

                    // Every row gets the same user id that the TimeBean query below filters on,
                    // so the two must stay in step.
                    timeGoldBean.setUserId(SessionUtils.getUserId());
                    timeGoldBean.setId(redPacket.getId());
                    timeGoldBean.setTime(redPacket.getTime());
                    timeGoldBean.setType(redPacket.getType());
                    timeGoldBean.setGold(redPacket.getGold());

                    AppApplication.instance.getSession().getTimeGoldBeanDao().insert(timeGoldBean);
                }

                for (int i = 0; i < redPacketLogs.size(); i++) {
                    // 插入数据到历史记录
                    final GetGoldBean getGoldBean = new GetGoldBean();

                    WelfareApi.Bean.LongDataDTO.LongLogDTO redPacketLog = redPacketLogs.get(i);

                    getGoldBean.setUserId(SessionUtils.getUserId());
                    // The server id goes into logId here, unlike TimeGoldBean where the same kind
                    // of id becomes the row id.
                    getGoldBean.setLogId(redPacketLog.getId());
                    getGoldBean.setType(redPacketLog.getType());
                    getGoldBean.setGold(redPacketLog.getGold());
                    getGoldBean.setTime(redPacketLog.getTime());
                    // Status is turned into text by string concatenation before storing, so a
                    // numeric status of 1 is saved as "1".
                    getGoldBean.setStatus(redPacketLog.getStatus() + "");

                    AppApplication.instance.getSession().getGetGoldBeanDao().insert(getGoldBean);
                }


                // Exactly one circular-task row is written per sync, taken from the response's
                // after-data block.
                WelfareApi.Bean.LongAfterDataDTO circularData = result.getData().getLongAfterData();

                final CircularTaskBean circularTaskBean = new CircularTaskBean();


                // No user id is set on this row, unlike the rows of the two list tables above.
                circularTaskBean.setNum(circularData.getNum());
                circularTaskBean.setTime(circularData.getTime());
                circularTaskBean.setGold(circularData.getGold());
                circularTaskBean.setStatus(circularData.getStatus());


                AppApplication.instance.getSession().getCircularTaskBeanDao().insert(circularTaskBean);


                // The TimeBean table is not cleared above, so a row left by an earlier sync for
                // this user is found here and blocks the seeding below.
                List times = CommonUtils.queryBuilderOf(AppApplication.instance).where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();


                // Seeds a TimeBean only when the user has none and at least one log exists, using
                // the last log's time; with logs at times 100, 200 and 300, index size - 1 = 2
                // gives 300.
                if (times == null || times.size() == 0){
                    if (redPacketLogs.size() > 0){
                        final TimeBean timeBean = new TimeBean();
                        timeBean.setUserId(SessionUtils.getUserId());
                        timeBean.setTime(redPacketLogs.get(redPacketLogs.size() - 1).getTime());
                        AppApplication.instance.getSession().getTimeBeanDao().insert(timeBean);
                    }
                }
                // finishAllActivities runs before the home start, which still uses this finishing
                // activity as its context.
                ActivityManager.getInstance().finishAllActivities();
                HomeActivity.startWithFragment(LoginActivity.this, HomeFragment.class);
            }
        });
    }

    private void fetchAppInitSettings() {
        HttpClient.get(this)
                .api(new AppInitApi())
                .request(new HttpCallback<HttpData<AppInitApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<AppInitApi.Bean> result) {
                        result.getData().getConfig().getTopText();
                        agreementId = result.getData().getConfig().getAgreementId();
                        privacyId = result.getData().getConfig().getPrivacyId();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UmengManager.onActivityResult2(this, requestCode, resultCode, data);
    }

    @Override
    @com.bytedance.sdk.commonsdk.biz.proguard.ed.SingleClick
    public void onClick(View view) {
        // Dispatch is by identity of the clicked view; every handled branch returns early except
        // the last two, which are plain ifs with nothing after them.
        if (view == forgetPasswordView) {
            startActivity(PasswordForgetActivity.class);
            return;
        }
        if (view == privacyLayout){
            showPrivacyDialog();
            return;
        }
        // Starts the same WeChat flow as wechatLoginView. The result returns through onSucceed on success
        // or onError on error.
        if (view == loginView) {
            UmengManager.getUserInfo(this, SharePlatform.WECHAT, this);
            return;
        }

        if (view == commitButton) {

            // The phone check is length only: any text of exactly 11 characters passes, while 10
            // digits shake the box and show the error toast.
            if (phoneEdit.getText().toString().length() != 11) {
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            // 隐藏软键盘
            hideKeyboard(getCurrentFocus());
            // Consent is checked after the phone check and keyboard hide, so a user who agrees in
            // the dialog must tap commit again, since onConfirm only stores the flag.
            boolean isPrivacyChecked = (boolean) PreferenceUtils.get(this,"privacy",false);
            if(!isPrivacyChecked){
                showPrivacyDialog();
                return;
            }
            // Carries the phone, SMS code and invite code as typed, a fixed "App" platform and an
            // empty password, so passwordEdit plays no part in this login.
            HttpClient.post(this).api(new LoginApi()
                    .setPhone(phoneEdit.getText().toString())
                    .setCode(registerCodeEdit.getText().toString())
                    .setInviteCode(invitationCodeEdit.getText().toString())
                    .setPlatform("App")
                    .setPassword("")
                    )

               .request(new HttpCallback<HttpData<LoginApi.Bean>>(this){

                @Override
                public void onSucceed(HttpData<LoginApi.Bean> result) {
                    // Login state lands in three places: isLogin and nymaite_token in preferences,
                    // the token also as a default HttpConfig header, and the user id in MMKV.
                    PreferenceUtils.put(LoginActivity.this,"isLogin",1);
                    com.bytedance.sdk.commonsdk.biz.proguard.ge.HttpConfig.getInstance().addHeader("token",result.getData().getToken());
                    PreferenceUtils.put(LoginActivity.this.getContext(),"nymaite_token",result.getData().getToken());
                    Logger.print(result.getData().getDjxInfo().getLoginParam());
                    // The new-user values are copied to preferences under newuserhb, newuserstatus
                    // and newusernums.
                    String newuserhb = result.getData().getNewUser().getHb();
                    int newuserstatus = result.getData().getNewUser().getStatus();
                    int newusernums = result.getData().getNewUser().getNums();
                    PreferenceUtils.put(LoginActivity.this.getContext(),"newuserhb",newuserhb);
                    MMKV.defaultMMKV().encode("nymaite_userid",result.getData().getUserId());
                    PreferenceUtils.put(LoginActivity.this.getContext(),"newuserstatus",newuserstatus);
                    PreferenceUtils.put(LoginActivity.this.getContext(),"newusernums",newusernums);
                    // syncWelfareData is called after this login call returns, not from its
                    // callbacks, so opening home does not depend on the DJXSdk result, which is
                    // only logged.
                    DJXSdk.service().login(result.getData().getDjxInfo().getLoginParam(), new IDJXService.IDJXCallback<DJXUser>() {
                        @Override
                        public void onSuccess(DJXUser data, @Nullable DJXOthers others) {
                            //登录成功
                            Logger.print(data.toString()+"成功");
                        }

                        @Override
                        public void onError(@NonNull DJXError error) {
                            //登录失败
                            Logger.print(error.msg);
                        }
                    });
                    syncWelfareData();
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                }

                // As in syncWelfareData, start and end are overridden with empty bodies.
                @Override
                public void onEnd(Call call) {

                }

                @Override
                public void onStart(Call call) {

                }
            });
            return;
        }
        // Requests an SMS code for the mobilelogin event after the same 11-character check as
        // commit; consent is not required here.
        if(view == registerCountdown){
            if (phoneEdit.getText().toString().length() != 11) {
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            HttpClient.post(this).api(new GetCodeApi()
                    .setPhone(phoneEdit.getText().toString())
                    .setEvent("mobilelogin"))
                    .request(new HttpCallback<HttpData<Void>>(this){
                @Override
                public void onSucceed(HttpData<Void> result) {
                    LoginActivity.this.toast(R.string.common_code_send_hint);
                    registerCountdown.start();
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    // The countdown is started in the failure callback too, so a failed send
                    // starts the same countdown as a successful one.
                    registerCountdown.start();
                }
            });
            return;
        }
        if(view == wechatLoginView){
            // Both platforms report back to onSucceed below, which sends the returned data to
            // loginWithWechat whatever the platform.
            UmengManager.getUserInfo(this, SharePlatform.WECHAT, this);
        }
        if (view == qqLoginView) {
            UmengManager.getUserInfo(this, SharePlatform.QQ, this);
        }
    }

    /**
     * 输入法完成
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Simulates a commit tap only for the Done action and only while the button is enabled;
        // true consumes the action, while false leaves other actions to the system.
        if (actionId == EditorInfo.IME_ACTION_DONE && commitButton.isEnabled()) {
            // 模拟点击登录按钮
            onClick(commitButton);
            return true;
        }
        return false;
    }

    /**
     * Opens the register screen with the current text and fillLoginInfo as the callback for the
     * phone and password it hands back.
     */
    @Override
    public void onRightClick(View view) {
        // 跳转到注册界面
        RegisterActivity.start(this, phoneEdit.getText().toString(),
                passwordEdit.getText().toString(), this::fillLoginInfo);
    }

    /**
     * Fills both boxes, puts the caret after the last password character, e.g. at 6 for a
     * six-character password, then runs the commit path at once, which still needs an 11-character
     * phone, stored consent and whatever is in the code box.
     */
    private void fillLoginInfo(String phone, String password) {
        phoneEdit.setText(phone);
        passwordEdit.setText(password);
        passwordEdit.requestFocus();
        passwordEdit.setSelection(passwordEdit.getText().length());
        // 自动模拟登录
        onClick(commitButton);
    }

    private void fetchNewUserHb() {
        HttpClient.get(this)
                .api(new NewUserHbApi())
                .request(new HttpCallback<HttpData<NewUserHbApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewUserHbApi.Bean> result) {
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
     * Only registers this activity as the KeyboardWatcher listener; both keyboard callbacks below
     * are empty.
     */
    private void initPlatformLogin() {
        KeyboardWatcher.with(this).setListener(this);
    }

    /**
     * Builds a new PrivacyDialog on each call; cancel stores false and shows the unchecked image,
     * confirm stores true and shows the checked one.
     */
    private void showPrivacyDialog() {
        // 显示用户协议弹窗
        new PrivacyDialog.Builder(this).
                setTitle("用户协议和隐私政策说明")
                .setCancel("不同意")
                .setConfirm("同意")
                .setListener(new PrivacyDialog.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        PreferenceUtils.put(LoginActivity.this,"privacy",false);
                        privacyCheckView.setBackgroundResource(R.mipmap.weixuanzhong);
                        // Only cancel falls through to the interface's default onCancel; confirm
                        // overrides it without such a call.
                        PrivacyDialog.OnListener.super.onCancel(dialog);
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        PreferenceUtils.put(LoginActivity.this,"privacy",true);
                        privacyCheckView.setBackgroundResource(R.mipmap.xuanzhong);
                    }

                    @Override
                    public void onAgreementClick(BaseDialog dialog) {
                        // Uses the id as it stands at tap time and sends a new RichTextApi request
                        // on every tap.
                        showRichText(agreementId);
                    }

                    @Override
                    public void onPrivacyClick(BaseDialog dialog) {
                        showRichText(privacyId);
                    }
                }) .show();
    }

    /**
     * The watcher registered in initPlatformLogin reports here, but nothing reacts to keyboard
     * state.
     */
    @Override
    public void onSoftKeyboardClosed() {

    }

    @Override
    public void onSoftKeyboardOpened(int rawHeight) {

    }

    /**
     * On success this stores the token, user id, invite code and bind code. Home opens
     * through syncWelfareData, whether or not that request succeeds.
     */
    private void loginWithWechat(String openid, String access_token, String expires_in, String unionid, String icon, String name){

        // The invite code is read from the box when the platform result arrives, so whatever is
        // typed at that moment is sent with the profile fields.
        HttpClient.post(this).api(new WxloginApi()
                .setEvent("login")
                .setNickname(name)
                .setAvatar(icon)
                .setInviteCode(invitationCodeEdit.getText().toString())
                .setAccessToken(access_token)
                .setExpiresIn("7200")
                .setOpenid(openid)
                .setUnionid(unionid)).request(new HttpCallback<HttpData<WxloginApi.Bean>>(LoginActivity.this) {
            @Override
            public void onSucceed(HttpData<WxloginApi.Bean> result) {
                // Stores the same login values as the phone path, plus the invite code and bind
                // code in MMKV; the DJXSdk login is not called on this path.
                PreferenceUtils.put(LoginActivity.this,"isLogin",1);
                com.bytedance.sdk.commonsdk.biz.proguard.ge.HttpConfig.getInstance().addHeader("token",result.getData().getToken());
                PreferenceUtils.put(LoginActivity.this.getContext(),"nymaite_token",result.getData().getToken());
                String newuserhb = result.getData().getNewUser().getHb();
                int newuserstatus = result.getData().getNewUser().getStatus();
                int newusernums = result.getData().getNewUser().getNums();
                PreferenceUtils.put(LoginActivity.this.getContext(),"newuserhb",newuserhb);
                MMKV.defaultMMKV().encode("nymaite_userid",result.getData().getUserId());
                String inviteCode = result.getData().getInviteCode();
                MMKV.defaultMMKV().encode("inviteCode",inviteCode);
                int bindcode = result.getData().getBindCode();
                MMKV.defaultMMKV().encode("bindcode",bindcode);
                PreferenceUtils.put(LoginActivity.this.getContext(),"newuserstatus",newuserstatus);
                PreferenceUtils.put(LoginActivity.this.getContext(),"newusernums",newusernums);
                syncWelfareData();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }



    @Override
    public void onSucceed(SharePlatform platform, UmengLogin.LoginData data) {
        // Drops results that arrive once the screen is finishing or destroyed, so no request or
        // navigation starts from a dead activity.
        if (isFinishing() || isDestroyed()) {
            // 突然销毁什么也不干
            return;
        }

        switch (platform) {
            case WECHAT:

                break;
            default:
                break;
        }
        // Every platform, QQ included, goes through this same WxloginApi request.
        loginWithWechat(data.getOpenId(),data.getToken(),data.getExpiration(),data.getId(),data.getAvatar(),data.getName());
        // Logged right after loginWithWechat returns, without waiting for the request it started.
        Logger.print("昵称：" + data.getName() + "\n性别：" + data.getGender()
                + "\nid：" + data.getId()
                + "\nopenid：" + data.getOpenId() + "\nunionid：" + data.getUnionId()
                + "\nexpires_in：" + data.getExpiration());
    }

    @Override
    public void onError(SharePlatform platform, Throwable t) {
        // Only shows the error message and changes no state, so the user can tap a login view
        // again.
        toast("第三方登录出错：" + t.getMessage());
    }

}
