/*
 * Process-wide cache of push clients by channel. getInstance creates the registry once, with
 * double-checked locking on the volatile field. getClient asks the factory for a channel's client
 * on first use and keeps it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.push;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

/**
 * Creates each channel's client once, through {@link PushServiceFactory}, and keeps it.
 */
public class PushServiceRegistry {

    private static volatile PushServiceRegistry instance;

    private final Context context;
    private final Map<PushType, PushClient> clients = new EnumMap<>(PushType.class);

    private PushServiceRegistry(Context context) {
        // Uses the application context when there is one, so the singleton does not hold a screen.
        // Only the first caller's context is ever used.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushServiceRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (PushServiceRegistry.class) {
                if (instance == null) {
                    instance = new PushServiceRegistry(context);
                }
            }
        }
        return instance;
    }

    /** The channel's client, or null when it cannot be created. */
    public synchronized PushClient getClient(PushType type) {
        PushClient client = clients.get(type);
        if (client == null) {
            client = PushServiceFactory.getService(context, type);
            // A null from the factory is not stored, so the next call tries to create the client
            // again.
            if (client != null) {
                clients.put(type, client);
            }
        }
        return client;
    }
}
