/* Stand-in for the short-drama SDK's drama-home listener base class (IDJXDramaHomeListener). */
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXDramaHomeListener {
}
