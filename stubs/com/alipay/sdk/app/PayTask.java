/* Stand-in for the Alipay SDK's payment (PayTask): payV2 answers "6001" (the user left without
 * paying); only a test's setPaidForTest(true) makes it answer "9000" (paid). An empty order answers
 * "4000" (order failed). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "订单支付失败");
        } else if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
