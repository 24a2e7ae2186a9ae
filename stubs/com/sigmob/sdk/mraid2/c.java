/* Stand-in for the Sigmob SDK's MRAID bridge (sigmob.sdk.mraid2.c): a(...) logs the message it would
 * send to the ad page. */
package com.sigmob.sdk.mraid2;

import android.util.Log;

public class c {
    public void a(String message) {
        Log.i("SigmobMraid", message);
    }
}
