package com.bytedance.sdk.commonsdk.biz.proguard.action;

import com.hjq.demo.R;
import com.hjq.demo.widget.StatusLayout;

/**
 * A screen with a {@link StatusLayout}: shows loading, empty and error hints over its content.
 */
public interface StatusAction {

    StatusLayout getStatusLayout();

    default void showLoading() {
        getStatusLayout().show(R.string.status_layout_loading, null);
    }

    default void showComplete() {
        getStatusLayout().hide();
    }

    default void showEmpty() {
        getStatusLayout().show(R.string.status_layout_no_data, null);
    }

    default void showError(StatusLayout.OnRetryListener listener) {
        getStatusLayout().show(R.string.status_layout_error, listener);
    }
}
