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
public final class h {

    @SuppressWarnings("unchecked")
    public static final class a<B extends a<?>> extends BaseDialog.Builder<B> {

        private final LuckyMonkeyPanelView panel;
        private a_2 listener;

        public a(Context context, List<GetturntableApi.Bean> prizes) {
            super(context);
            setContentView(R.layout.welfare_turntable_dialog);
            setCanceledOnTouchOutside(false);
            panel = findViewById(R.id.lucky_panel);
            List<String> names = new ArrayList<>();
            for (GetturntableApi.Bean prize : prizes) {
                names.add(prize.getName());
            }
            panel.setPrizes(names);
            setOnClickListener(findViewById(R.id.tv_turntable_start));
        }

        public B d0(a_2 listener) {
            this.listener = listener;
            return (B) this;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.a(panel);
            }
        }

        public interface a_2 {

            void a(LuckyMonkeyPanelView panel);
        }
    }
}
