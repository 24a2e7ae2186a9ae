/*
 * Single-method contract for objects that supply text as a CharSequence.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lg;

public interface TextProvider {

    CharSequence getText();

}
