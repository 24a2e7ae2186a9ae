package com.bytedance.sdk.commonsdk.biz.proguard.qe;

import java.util.List;

/**
 * The answer to a permission request.
 */
public interface c {

    /** Some or all permissions are granted; all is true when every one asked for is. */
    void b(List<String> permissions, boolean all);

    /** Some permissions are refused; never is true when the system will not ask again. */
    void a(List<String> permissions, boolean never);
}
