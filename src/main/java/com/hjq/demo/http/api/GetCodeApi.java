/*
 * Describes the SMS code request for endpoint api/sms/send; callers chain setPhone and setEvent,
 * each of which stores its argument and returns this.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 发送短信验证码
 */
public final class GetCodeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/sms/send";
    }

    private String phone;
    private String event;

    public GetCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public GetCodeApi setEvent(String event) {
        this.event = event;
        return this;
    }
}
