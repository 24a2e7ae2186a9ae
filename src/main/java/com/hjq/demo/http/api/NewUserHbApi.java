/*
 * Names the api/task/newuserhb endpoint; Bean returns amount as a floating-point double and an int
 * type, both 0 when absent.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 领取新人红包
 */
public final class NewUserHbApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/task/newuserhb";
    }

    public static final class Bean {
        private double amount;
        private int type;

        public double getAmount() {
            return amount;
        }

        public int getType() {
            return type;
        }
    }
}
