package com.bytedance.sdk.commonsdk.biz.proguard.push;

import java.util.EnumMap;
import java.util.Map;

/**
 * For each push channel, the client class and its static factory method (taking a Context).
 */
public class ServiceConfigs {

    public static class ServiceConfig {
        public String className;
        public String factoryClassName;

        ServiceConfig(String className, String factoryClassName) {
            this.className = className;
            this.factoryClassName = factoryClassName;
        }
    }

    private static final Map<PushType, ServiceConfig> CONFIGS = new EnumMap<>(PushType.class);

    static {
        // The COS client comes with the vendor push SDK, which this build does not bundle.
        CONFIGS.put(PushType.ASSEMBLE_PUSH_COS, new ServiceConfig(
                "com.bytedance.sdk.commonsdk.biz.proguard.push.cos.CosPushClient", "newInstance"));
    }

    /** The channel's config, or null when it has none. */
    public static ServiceConfig getConfig(PushType type) {
        return CONFIGS.get(type);
    }
}
