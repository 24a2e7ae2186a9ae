/*
 * Builds the api/vip/recharge request from vipId and price and returns Bean with the new orderId
 * string.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 创建会员订单
 */
public final class RechargeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/vip/recharge";
    }

    private String vipId;
    /**
     * price is held as a String; no number is parsed or checked here.
     */
    private String price;

    public RechargeApi setVipId(String vipId) {
        this.vipId = vipId;
        return this;
    }

    public RechargeApi setPrice(String price) {
        this.price = price;
        return this;
    }

    public static final class Bean {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
