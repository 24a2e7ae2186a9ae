/*
 * Shows an invite screen whose button opens a share dialog for an invite web page, and keeps the
 * app registered with the WXAPI SDK while the screen is alive. initData creates the API and
 * registers a broadcast receiver that repeats the registration, and onDestroy unregisters that
 * receiver. shareInvite is a static entry point that forwards to shareWebPage.
 */
package com.hjq.demo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.config.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ShareDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengShare;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.AppKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.SharePlatform;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public final class InviteFriendsActivity extends AppActivity{

    private IWXAPI wxApi;
    private BroadcastReceiver wxReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.invite_friends_activity;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_login_commit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Shares with a fixed code and an empty nickname and head.
                shareInvite(InviteFriendsActivity.this,5555,"","");
            }
        });
    }

    @Override
    public void initData() {
        registerWxApp();
    }

    private void registerWxApp(){
        // The app id is registered once at start and again on every ACTION_REFRESH_WXAPP
        // broadcast until the screen is destroyed.
        wxApi = WXAPIFactory.createWXAPI(this,AppKeys.wechatAppId,true);
        wxApi.registerApp(AppKeys.wechatAppId);
        registerReceiver(wxReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp(AppKeys.wechatAppId);
            }
        },new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that the receiver created in registerWxApp does
        // not outlive the activity; this depends on initData having run.
        unregisterReceiver(wxReceiver);
        super.onDestroy();
    }

    private void shareWebPage(int code,String nickname,String head) {
        // The link is the host URL plus the invite path, with nickname, head and code appended in
        // that order as query parameters, each inserted exactly as given.
        UMWeb web = new UMWeb(AppConfig.getHostUrl() + "/addons/dramathree/invite/index?nickname="+nickname+"&head="+head
        +"&code="+code);
        web.setTitle("Github");//标题
        UMImage thumb =  new UMImage(this, R.mipmap.logo);
        web.setThumb(thumb);  //缩略图
        web.setDescription(getString(R.string.app_name));//描述

        // The listener only reports the outcome as a toast; on error the toast shows the
        // throwable's message.
        new ShareDialog.Builder(this).setShareWeb(web).setShareListener(new UmengShare.ShareListener() {
            /**
             * 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SharePlatform platform, Throwable t) {
                toast(t.getMessage());
            }

            /**
             * 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SharePlatform platform) {
                toast("分享取消");
            }

            /**
             * 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onSuccess(SharePlatform platform) {
                toast("分享成功");
            }
        }).show();
    }

    public static void shareInvite(InviteFriendsActivity activity,int code,String nickname,String head){
        activity.shareWebPage(code,nickname,head);
    }

    /**
     * Returns the API created in initData; before initData runs the field is still null.
     */
    public static IWXAPI getWxApi(InviteFriendsActivity activity) {
        return activity.wxApi;
    }

}
