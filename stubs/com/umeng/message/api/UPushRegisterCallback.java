/* Stand-in for Umeng push's registration callback (UPushRegisterCallback). */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String description);
}
