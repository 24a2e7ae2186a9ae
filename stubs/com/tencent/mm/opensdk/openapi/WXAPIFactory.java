/* Stand-in for the WeChat OpenSDK (WXAPIFactory and its IWXAPI). sendReq(PayReq) answers unpaid
 * (errCode -2, the user cancelled) unless a test called setPaidForTest(true) (errCode 0): on the main
 * looper it starts the app's <package>.wxapi.WXPayEntryActivity, if the manifest declares it, with the
 * response in its extras; handleIntent there rebuilds the response and hands it to the handler. */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Unlike the real SDK, which hands requests to the installed WeChat app, this stub never leaves
 * the app. checkSignature is ignored, registerApp always returns true, and any request other than
 * a payment is refused with false. handleIntent only understands the extras that this stub itself
 * put into the intent.
 */
public final class WXAPIFactory {
    private static final String TAG = "WXAPI";
    private static final String EXTRA_TYPE = "stub_wx_type";
    private static final String EXTRA_ERR_CODE = "stub_wx_err_code";
    private static final String EXTRA_ERR_STR = "stub_wx_err_str";
    private static final String EXTRA_PREPAY_ID = "stub_wx_prepay_id";
    private static volatile boolean paidForTest;

    private WXAPIFactory() {
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                PayReq pay = (PayReq) req;
                Log.i(TAG, "pay " + pay.prepayId + " for app " + registeredAppId);
                Intent intent = new Intent().setComponent(
                        new ComponentName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity"));
                intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
                intent.putExtra(EXTRA_ERR_CODE, paidForTest ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
                intent.putExtra(EXTRA_ERR_STR, paidForTest ? "" : "用户取消支付");
                intent.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                    Log.i(TAG, "no WXPayEntryActivity declared, the payment result goes nowhere");
                    return true;
                }
                new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
