/*
 * Builds a PushClient for a PushType from its ServiceConfig. It passes the config's className, its
 * factoryClassName and the context to ReflectUtils.invokeStaticMethod. It returns null when no
 * config exists or either name is empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.push;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reflect.ReflectUtils;

public class PushServiceFactory {

    public static PushClient getService(Context context, PushType type) {
        return createService(context, type);
    }

    private static PushClient createService(Context context, PushType type) {
        ServiceConfigs.ServiceConfig serviceConfig = ServiceConfigs.getConfig(type);
        if (serviceConfig != null && !TextUtils.isEmpty(serviceConfig.className) && !TextUtils.isEmpty(serviceConfig.factoryClassName)) {
            // If the reflective call returns a non-null object that is not a PushClient, the cast
            // throws ClassCastException.
            return (PushClient) ReflectUtils.invokeStaticMethod(serviceConfig.className, serviceConfig.factoryClassName, context);
        }
        return null;
    }
}
