/* Stand-in for a GroMore internal wrapper (gromore.dq.dq.p.iw) around an msdk.api.ox_2. */
package com.bytedance.sdk.gromore.dq.dq.p;

import com.bytedance.msdk.api.ox_2;

public final class iw {
    private final ox_2 wrapped;

    public iw(ox_2 wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public String toString() {
        return "iw{" + wrapped + "}";
    }
}
