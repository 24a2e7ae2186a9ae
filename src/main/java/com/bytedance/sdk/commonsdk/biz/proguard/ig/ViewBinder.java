/*
 * Supplies a layout resource and fills an inflated view with one data item at a given position.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ig;

import android.view.View;

import androidx.annotation.LayoutRes;

public interface ViewBinder<T> {
    @LayoutRes int getLayoutId();
    void bind(View inflateView, T data, int position);
}
