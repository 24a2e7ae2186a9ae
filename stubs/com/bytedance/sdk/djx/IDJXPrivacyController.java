/* Stand-in for the short-drama SDK's privacy controller base class (IDJXPrivacyController). */
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {
}
