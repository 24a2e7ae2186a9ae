package com.bytedance.sdk.commonsdk.biz.proguard.ed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a click handler that ignores quick repeated taps (the aspect that enforced it is not part
 * of the app).
 */
@Target(ElementType.METHOD)
public @interface d {
}
