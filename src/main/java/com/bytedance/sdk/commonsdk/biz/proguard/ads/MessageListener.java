package com.bytedance.sdk.commonsdk.biz.proguard.ads;

/**
 * Receives a text message.
 */
public interface MessageListener {

    void onMessage(String message);
}
