/* Stand-in for the short-drama SDK's custom page view (IDJXCustomView); the stand-in's players take
 * none, so nothing drives it. */
package com.bytedance.sdk.djx;

import android.view.View;

public interface IDJXCustomView {
    void createHolder(int videoIndex, int index);

    View bindHolder(int videoIndex, int index);

    void selectHolder(int videoIndex, int index);

    void onDestroy();

    void notifyListener(IDJXNotifyListener listener);

    interface IDJXNotifyListener {
        void notifyDelete();
    }
}
