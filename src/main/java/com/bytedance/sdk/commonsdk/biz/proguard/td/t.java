package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.http.api.ZhiGouTypeApi;

import java.util.List;

/**
 * Direct purchase dialog: this episode or the whole series, the pay method and the agreement link.
 */
public final class t {

    public static final class a extends BaseDialog.Builder<a> {

        public interface b {

            /** Buy the option at position with payType ("alipay" or "wechat"). */
            void a(String payType, int position);

            /** Open the agreement. */
            void b();
        }

        private final RadioGroup optionGroup;
        private final RadioGroup payTypeGroup;
        private final TextView agreementView;
        private final TextView submitView;
        private b listener;

        public a(Activity activity, List<ZhiGouTypeApi.Bean> list, String updatedNum, String allNum, String image) {
            super(activity);
            setContentView(R.layout.lock_pay_dialog);
            TextView titleView = findViewById(R.id.tv_pay_title);
            titleView.setText(TextUtils.isEmpty(allNum) ? activity.getString(R.string.lock_pay_buy_title)
                    : activity.getString(R.string.lock_pay_episodes, updatedNum, allNum));
            if (!TextUtils.isEmpty(image)) {
                ImageView coverView = findViewById(R.id.iv_pay_cover);
                coverView.setVisibility(View.VISIBLE);
                ImageLoader.with(activity).load(image).into(coverView);
            }
            optionGroup = findViewById(R.id.rg_pay_options);
            payTypeGroup = findViewById(R.id.rg_pay_type);
            agreementView = findViewById(R.id.tv_pay_agreement);
            submitView = findViewById(R.id.tv_pay_submit);
            for (ZhiGouTypeApi.Bean type : list) {
                RadioButton option = new RadioButton(activity);
                option.setText(type.getName() + "  ¥" + type.getCount());
                optionGroup.addView(option);
            }
            if (!list.isEmpty()) {
                optionGroup.check(optionGroup.getChildAt(0).getId());
            }
            setOnClickListener(agreementView, submitView);
        }

        public a f0(b listener) {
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
