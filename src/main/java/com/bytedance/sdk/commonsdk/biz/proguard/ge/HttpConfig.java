package com.bytedance.sdk.commonsdk.biz.proguard.ge;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Global settings of the HTTP client: the headers sent with every request (the login token).
 */
public final class HttpConfig {

    private static final HttpConfig INSTANCE = new HttpConfig();

    private final Map<String, String> headers = new LinkedHashMap<>();

    public static HttpConfig getInstance() {
        return INSTANCE;
    }

    /** Sets a header sent with every request. */
    public HttpConfig addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
