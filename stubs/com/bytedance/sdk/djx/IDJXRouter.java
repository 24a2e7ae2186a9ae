/* Stand-in for the short-drama SDK's router (IDJXRouter); the stand-in routes nowhere. */
package com.bytedance.sdk.djx;

public interface IDJXRouter {
}
