/* Stand-in for the short-drama SDK's error codes and their messages (ErrCode). */
package com.bytedance.sdk.djx.net.api;

public final class ErrCode {
    public static final int NOT_STARTED = -1;
    public static final int NOT_INITIALISED = -2;
    public static final int NO_CATALOGUE = -3;
    public static final int EMPTY_LOGIN_PARAM = -4;

    private ErrCode() {
    }

    public static String msg(int code) {
        switch (code) {
            case NOT_STARTED:
                return "短剧SDK未启动";
            case NOT_INITIALISED:
                return "短剧SDK未初始化";
            case NO_CATALOGUE:
                return "没有短剧数据";
            case EMPTY_LOGIN_PARAM:
                return "登录参数为空";
            default:
                return "错误码 " + code;
        }
    }
}
