/* Stand-in for the short-drama SDK's widget (IDJXWidget): a fragment the app puts on screen. */
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    /** Episode number, from 1. */
    void setCurrentDramaIndex(int index);

    void destroy();
}
