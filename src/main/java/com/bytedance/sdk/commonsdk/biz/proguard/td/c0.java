package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.http.api.VipIndexApi;

import java.util.List;

/**
 * VIP purchase dialog: the plans, the pay method and the agreement link.
 */
public final class c0 {

    public static final class a extends BaseDialog.Builder<a> {

        public interface b {

            /** Pay for the plan at position with payType ("alipay" or "wechat"). */
            void a(String payType, int position);

            /** Open the agreement. */
            void b();
        }

        private final RadioGroup optionGroup;
        private final RadioGroup payTypeGroup;
        private final TextView agreementView;
        private final TextView submitView;
        private b listener;

        public a(Activity activity, List<VipIndexApi.Bean.ListDTO> list) {
            super(activity);
            setContentView(R.layout.lock_pay_dialog);
            ((TextView) findViewById(R.id.tv_pay_title)).setText(R.string.lock_pay_vip_title);
            optionGroup = findViewById(R.id.rg_pay_options);
            payTypeGroup = findViewById(R.id.rg_pay_type);
            agreementView = findViewById(R.id.tv_pay_agreement);
            submitView = findViewById(R.id.tv_pay_submit);
            for (VipIndexApi.Bean.ListDTO plan : list) {
                RadioButton option = new RadioButton(activity);
                option.setText(plan.getName() + "  ¥" + plan.getPrice());
                optionGroup.addView(option);
            }
            if (!list.isEmpty()) {
                optionGroup.check(optionGroup.getChildAt(0).getId());
            }
            setOnClickListener(agreementView, submitView);
        }

        public a e0(b listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }
            if (view == agreementView) {
                listener.b();
                return;
            }
            int position = optionGroup.indexOfChild(optionGroup.findViewById(optionGroup.getCheckedRadioButtonId()));
            if (position < 0) {
                return;
            }
            dismiss();
            listener.a(payTypeGroup.getCheckedRadioButtonId() == R.id.rb_pay_wechat ? "wechat" : "alipay", position);
        }
    }
}
