/*
 * A shared base for purchase dialogs. The constructor inflates the pay layout, adds one radio
 * button per option text, checks the first, and wires the agreement and submit views to onClick.
 * Nothing happens on a tap until the package-private listener is set. An agreement tap goes to b
 * and leaves the dialog open. A submit tap dismisses the dialog and passes the pay type and the
 * checked option's index to a.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

import java.util.List;

/**
 * The purchase dialogs' common part: one option per text (the first chosen), the pay method, the
 * agreement link and the pay button.
 */
abstract class PayDialogBuilder<B extends PayDialogBuilder<?>> extends BaseDialog.Builder<B> {

    interface Listener {

        /** Pay for the option at position with payType ("alipay" or "wechat"). */
        void a(String payType, int position);

        /** Open the agreement. */
        void b();
    }

    private final RadioGroup optionGroup;
    private final RadioGroup payTypeGroup;
    private final TextView agreementView;
    private final TextView submitView;
    /**
     * Package-private so builders in this package can assign it; while it is null, both views
     * ignore taps.
     */
    Listener listener;

    PayDialogBuilder(Activity activity, List<String> options) {
        super(activity);
        setContentView(R.layout.lock_pay_dialog);
        optionGroup = findViewById(R.id.rg_pay_options);
        payTypeGroup = findViewById(R.id.rg_pay_type);
        agreementView = findViewById(R.id.tv_pay_agreement);
        submitView = findViewById(R.id.tv_pay_submit);
        for (String text : options) {
            RadioButton option = new RadioButton(activity);
            option.setText(text);
            optionGroup.addView(option);
        }
        if (!options.isEmpty()) {
            // RadioGroup gives each added button a generated id, so checking the first child's id
            // selects it. With no options, nothing is checked and submit does nothing.
            optionGroup.check(optionGroup.getChildAt(0).getId());
        }
        setOnClickListener(agreementView, submitView);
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
        // Maps the checked id back to a child index. With options "A" and "B" and B checked,
        // position is 1. With nothing checked, the id is -1, findViewById returns null and
        // indexOfChild gives -1.
        int position = optionGroup.indexOfChild(optionGroup.findViewById(optionGroup.getCheckedRadioButtonId()));
        if (position < 0) {
            return;
        }
        // The dialog is dismissed before the callback runs, so the listener acts after the dialog
        // is already closing.
        dismiss();
        // Any state other than the wechat button being checked, including nothing checked, sends
        // "alipay".
        listener.a(payTypeGroup.getCheckedRadioButtonId() == R.id.rb_pay_wechat ? "wechat" : "alipay", position);
    }
}
