/* Stand-in for the short-drama SDK's network callback (IApiCallback). */
package com.bytedance.sdk.djx.net.api;

import com.bytedance.sdk.djx.model.DJXError;

public interface IApiCallback {
    void onApiFailure(DJXError error, Object target);
}
