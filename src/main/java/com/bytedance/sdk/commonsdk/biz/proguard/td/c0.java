/*
 * Builds the VIP purchase dialog on PayDialogBuilder. Each plan becomes one label of name, two
 * spaces, ¥ and price, so a plan named Month priced 18 reads "Month  ¥18". The pay title is
 * replaced with the VIP title string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.app.Activity;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.http.api.VipIndexApi;

import java.util.List;
import java.util.stream.Collectors;

/**
 * VIP purchase dialog: the plans, the pay method and the agreement link.
 */
public final class c0 {

    public static final class a extends PayDialogBuilder<a> {

        public interface b extends Listener {
        }

        public a(Activity activity, List<VipIndexApi.Bean.ListDTO> list) {
            super(activity, list.stream().map(plan -> plan.getName() + "  ¥" + plan.getPrice()).collect(Collectors.toList()));
            ((TextView) findViewById(R.id.tv_pay_title)).setText(R.string.lock_pay_vip_title);
        }

        public a e0(b listener) {
            // The listener is stored in the field inherited from PayDialogBuilder, and the builder
            // is returned for chaining.
            this.listener = listener;
            return this;
        }
    }
}
