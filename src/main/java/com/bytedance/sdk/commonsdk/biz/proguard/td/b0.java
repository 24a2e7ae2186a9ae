/*
 * Builds the unlock-choice dialog from a list of VIP plans: the caller passes an activity and the
 * list, sets callbacks with d0, then calls show. Each show rewrites the plan text from what the
 * list holds right then. The base builder creates the dialog on the first show and reuses it
 * afterwards.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.http.api.VipIndexApi;

import java.util.List;

/**
 * 解锁方式弹窗：看激励广告解锁，或开通会员（列出会员套餐），或取消。
 */
public final class b0 {

    public static final class a extends BaseDialog.Builder<a> {

        private final List<VipIndexApi.Bean.ListDTO> plans;
        private final TextView plansView;
        private a_2 listener;

        public a(Activity activity, List<VipIndexApi.Bean.ListDTO> plans) {
            super(activity);
            this.plans = plans;
            setContentView(R.layout.reward_choice_dialog);
            plansView = findViewById(R.id.tv_reward_plans);
            setOnClickListener(findViewById(R.id.tv_reward_ad), findViewById(R.id.tv_reward_vip),
                    findViewById(R.id.tv_reward_close));
        }

        public a d0(a_2 listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void show() {
            // The plan list is the screen's own, filled in later; show what it holds now.
            StringBuilder text = new StringBuilder();
            for (VipIndexApi.Bean.ListDTO plan : plans) {
                // One line per plan comes from a formatted string resource that takes name and
                // price; trim then drops the last newline, and an empty list leaves the text
                // empty.
                text.append(getContext().getString(R.string.player_b_vip_plan, plan.getName(), plan.getPrice())).append('\n');
            }
            plansView.setText(text.toString().trim());
            super.show();
        }

        @Override
        public void onClick(View view) {
            // The dialog is dismissed first, so it closes even when no listener is set.
            dismiss();
            if (listener == null) {
                return;
            }
            // The ad button calls a, the VIP button calls b, and any other routed view, here only
            // the close button, calls c.
            if (view.getId() == R.id.tv_reward_ad) {
                listener.a();
            } else if (view.getId() == R.id.tv_reward_vip) {
                listener.b();
            } else {
                listener.c();
            }
        }

        public interface a_2 {

            /** 看广告解锁 */
            void a();

            /** 开通会员 */
            void b();

            /** 取消 */
            void c();
        }
    }
}
