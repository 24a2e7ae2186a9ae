/*
 * Names the exchange request. It carries no fields, and its empty Bean reads no values back.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 把金币和分销收益兑换成余额
 */
public final class ExchangeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/wallet/exchange";
    }

    public static final class Bean {
    }
}
