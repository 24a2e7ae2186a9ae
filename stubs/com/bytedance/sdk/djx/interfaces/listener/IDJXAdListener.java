/* Stand-in for the short-drama SDK's ad listener base class (IDJXAdListener); the stand-in shows no
 * ads inside its players, so it reports nothing here. */
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXAdListener {
}
