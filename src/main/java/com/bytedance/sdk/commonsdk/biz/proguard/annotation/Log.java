package com.bytedance.sdk.commonsdk.biz.proguard.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a method whose calls are logged in debug builds (the aspect that logged them is not part
 * of the app).
 */
@Target(ElementType.METHOD)
public @interface Log {
}
