package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {

    /** A list holding just this id. */
    public static List<Long> of(long id) {
        List<Long> list = new ArrayList<>(1);
        list.add(id);
        return list;
    }
}
