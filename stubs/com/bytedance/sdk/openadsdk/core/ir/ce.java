/* Stand-in for a Pangle ad SDK internal size helper (core.ir.ce): dp to pixels. */
package com.bytedance.sdk.openadsdk.core.ir;

import android.content.Context;

public final class ce {
    private ce() {
    }

    public static int ox(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
