package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 * A prompt. HomeActivity keeps a field of its builder and dismisses it when it closes.
 */
public final class PromptDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }
    }
}
