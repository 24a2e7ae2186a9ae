package com.hjq.demo.http.model;

/**
 * The backend's reply envelope: {@code {"code": 1, "msg": "...", "data": ...}}, where code 1 is
 * success.
 */
public class HttpData<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
