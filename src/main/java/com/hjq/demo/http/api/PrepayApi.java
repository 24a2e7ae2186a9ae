/*
 * Requests payment parameters for an order at api/pay/prepay, with orderId and payType set by
 * chainable setters. Bean holds a sign string plus appId, partnerId, prepayId, packageValue,
 * nonceStr and timeStamp strings, each null when absent from the response.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 订单的支付参数（支付宝签名串或微信参数）
 */
public final class PrepayApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/pay/prepay";
    }

    private String orderId;
    private String payType;

    public PrepayApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public PrepayApi setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public static final class Bean {
        private String sign;
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        /**
         * timeStamp is kept as a String, not a number, so no numeric conversion happens in this
         * class.
         */
        private String timeStamp;

        public String getSign() {
            return sign;
        }

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }
}
