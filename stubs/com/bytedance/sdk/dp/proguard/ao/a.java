/* Stand-in for a Pangrowth content SDK internal parameter builder (dp.proguard.ao.a). */
package com.bytedance.sdk.dp.proguard.ao;

import java.util.LinkedHashMap;
import java.util.Map;

public class a {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public a a(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
