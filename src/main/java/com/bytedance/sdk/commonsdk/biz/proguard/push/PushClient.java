/*
 * Contract for a push channel client that can register and unregister.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.push;

public interface PushClient
{
  public abstract void register();
  
  public abstract void unregister();
}
