/*
 * The constructor copies resultStatus, result and memo from the raw map once; a null map or a
 * missing key leaves that field null. c returns the status, and toString prints all three.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import java.util.Map;

/**
 * Alipay's payment result: resultStatus "9000" is paid.
 */
public final class w {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public w(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    /** resultStatus. */
    public String c() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
