/* Stand-in for the short-drama SDK's extra answer data (DJXOthers); the stand-in has none. */
package com.bytedance.sdk.djx.model;

public final class DJXOthers {
}
