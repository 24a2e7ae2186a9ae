package com.bytedance.sdk.commonsdk.biz.proguard.ge;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Global settings of the HTTP client: the headers sent with every request (the login token).
 */
public final class a {

    private static final a INSTANCE = new a();

    private final Map<String, String> headers = new LinkedHashMap<>();

    public static a f() {
        return INSTANCE;
    }

    /** Sets a header sent with every request. */
    public a b(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
