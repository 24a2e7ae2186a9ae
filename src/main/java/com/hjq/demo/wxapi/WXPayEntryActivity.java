/*
 * Receives WeChat payment responses. The intent goes to the SDK, which calls onResp; the response
 * code is mapped to 1, 2 or 3, wrapped in a new f, and posted to the default EventBus before the
 * activity finishes.
 */
package com.hjq.demo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.commonsdk.biz.proguard.ld.f;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.AppKeys;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with the result of a payment; the result goes out on the EventBus as
 * {@link f} (1 paid, 2 cancelled, 3 failed) and the screen closes.
 */
public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppKeys.wechatAppId);
        // An intent the SDK does not handle closes the activity right away, with nothing posted.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns it from now on.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        int type;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            type = 1;
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            type = 2;
        } else {
            // Any other error code, including ones the SDK adds later, maps to 3.
            type = 3;
        }
        EventBus.getDefault().post(new f(type));
        finish();
    }
}
