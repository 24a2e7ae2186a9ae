/* Stand-in for GroMore's core holder (msdk.core.dq_2): getContext() is the running application. */
package com.bytedance.msdk.core;

import android.content.Context;

public final class dq_2 {
    private dq_2() {
    }

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
