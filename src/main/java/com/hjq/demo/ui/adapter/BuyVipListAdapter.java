/*
 * Binds each VIP order into the shared log_item row: the plan title, one line joining price and
 * status, and the creation time.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;
import com.hjq.demo.R;
import com.hjq.demo.http.api.VipListApi;

import java.util.List;

/**
 * The user's VIP orders: plan, price, payment state and time.
 */
public final class BuyVipListAdapter extends RowAdapter<VipListApi.Bean> {

    public BuyVipListAdapter(Context context, List<VipListApi.Bean> list) {
        super(context, list, R.layout.log_item);
    }

    @Override
    protected void bind(View row, VipListApi.Bean item, int position) {
        setText(row, R.id.tv_item_title, item.getTitle());
        // Price and status share one view: a price of 30 reads "¥30 " followed by the status text.
        setText(row, R.id.tv_item_amount, "¥" + item.getPrice() + " " + item.getStatus());
        setText(row, R.id.tv_item_time, item.getCreateTime());
    }
}
