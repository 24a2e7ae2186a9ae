/* Stand-in for the Pangle ad SDK's privacy controller base class (TTCustomController). */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
