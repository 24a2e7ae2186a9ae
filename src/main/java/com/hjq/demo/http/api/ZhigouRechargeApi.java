/*
 * Describes the direct-purchase order request at api/vip/zhigou, taking videoId, typeId and num
 * through chained setters, and a Bean that returns the created orderId.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 创建直购订单（单集或整剧）
 */
public final class ZhigouRechargeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/vip/zhigou";
    }

    /**
     * All three parameters are Strings, so numeric values are converted before setting, e.g.
     * setNum(String.valueOf(1)).
     */
    private String videoId;
    private String typeId;
    private String num;

    public ZhigouRechargeApi setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public ZhigouRechargeApi setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }

    public ZhigouRechargeApi setNum(String num) {
        this.num = num;
        return this;
    }

    public static final class Bean {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
