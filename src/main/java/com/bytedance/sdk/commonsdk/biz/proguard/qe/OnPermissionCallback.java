package com.bytedance.sdk.commonsdk.biz.proguard.qe;

import java.util.List;

/**
 * The answer to a permission request.
 */
public interface OnPermissionCallback {

    /** Some or all permissions are granted; all is true when every one asked for is. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions are refused; never is true when the system will not ask again. */
    void onDenied(List<String> permissions, boolean never);
}
