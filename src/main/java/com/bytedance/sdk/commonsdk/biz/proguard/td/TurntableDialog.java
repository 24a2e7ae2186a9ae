/*
 * A turntable dialog whose LuckyMonkeyPanelView receives the prize names at construction,
 * collected in the same order as the prizes list. Touches outside the dialog don't close it. The
 * start button only hands the panel to the listener's onStart, so spinning and handling the result
 * are left to the listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;
import android.view.View;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.http.api.GetturntableApi;
import com.hjq.demo.widget.lucky.LuckyMonkeyPanelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The turntable: the prizes on the panel in list order, and a start button that hands the panel
 * to the listener.
 */
public final class TurntableDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        private final LuckyMonkeyPanelView panel;
        private OnListener listener;

        public Builder(Context context, List<GetturntableApi.Bean> prizes) {
            super(context);
            setContentView(R.layout.welfare_turntable_dialog);
            // Touches outside the dialog do not cancel it.
            setCanceledOnTouchOutside(false);
            panel = findViewById(R.id.lucky_panel);
            // Names are added in list order, so names.get(i) is always prizes.get(i)'s name.
            List<String> names = new ArrayList<>();
            for (GetturntableApi.Bean prize : prizes) {
                names.add(prize.getName());
            }
            panel.setPrizes(names);
            // Only the start view is registered, so onClick never receives another view and needs
            // no view check.
            setOnClickListener(findViewById(R.id.tv_turntable_start));
        }

        public B setListener(OnListener listener) {
            this.listener = listener;
            return (B) this;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onStart(panel);
            }
        }

        public interface OnListener {

            void onStart(LuckyMonkeyPanelView panel);
        }
    }
}
