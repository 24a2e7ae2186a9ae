package com.bytedance.sdk.commonsdk.biz.proguard.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflective calls.
 */
public class ReflectUtils {

    /**
     * Calls the public static method of that name whose parameters accept the arguments, and
     * returns its result; null when the class or method is missing or the call fails.
     */
    public static Object invokeStaticMethod(String className, String methodName, Object... args) {
        try {
            for (Method method : Class.forName(className).getMethods()) {
                if (method.getName().equals(methodName) && Modifier.isStatic(method.getModifiers())
                        && accepts(method.getParameterTypes(), args)) {
                    return method.invoke(null, args);
                }
            }
        } catch (Exception | LinkageError e) {
            return null;
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
