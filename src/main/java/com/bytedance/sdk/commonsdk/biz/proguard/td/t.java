/*
 * Builds the direct-purchase dialog on PayDialogBuilder. Each purchase type becomes one label of
 * name, two spaces, ¥ and count. The title depends on allNum, and a cover image appears only when
 * an image is given. f0 stores the listener in the field inherited from PayDialogBuilder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.hjq.demo.R;
import com.hjq.demo.http.api.ZhiGouTypeApi;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Direct purchase dialog: this episode or the whole series, the pay method and the agreement link.
 */
public final class t {

    public static final class a extends PayDialogBuilder<a> {

        public interface b extends Listener {
        }

        public a(Activity activity, List<ZhiGouTypeApi.Bean> list, String updatedNum, String allNum, String image) {
            super(activity, list.stream().map(type -> type.getName() + "  ¥" + type.getCount()).collect(Collectors.toList()));
            TextView titleView = findViewById(R.id.tv_pay_title);
            // A null or empty allNum gives the generic buy title; otherwise the episodes string is
            // formatted with updatedNum first and allNum second, for example 12 and 40.
            titleView.setText(TextUtils.isEmpty(allNum) ? activity.getString(R.string.lock_pay_buy_title)
                    : activity.getString(R.string.lock_pay_episodes, updatedNum, allNum));
            // With no image, the cover view keeps whatever visibility the layout gives it.
            if (!TextUtils.isEmpty(image)) {
                ImageView coverView = findViewById(R.id.iv_pay_cover);
                coverView.setVisibility(View.VISIBLE);
                ImageLoader.with(activity).load(image).into(coverView);
            }
        }

        public a f0(b listener) {
            this.listener = listener;
            return this;
        }
    }
}
