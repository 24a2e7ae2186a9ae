/*
 * Binds each VIP plan into a vip_plan_item row and marks the one at selectedPosition through the
 * row's selected state, which the layout's state-dependent drawables can show.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.http.api.VipIndexApi;

import java.util.List;

/**
 * VIP plans: name, price and days; the chosen plan is highlighted (the first until one is tapped).
 */
public final class VIpListAdapter extends RowAdapter<VipIndexApi.Bean.ListDTO> {

    private int selectedPosition;

    public VIpListAdapter(Context context, List<VipIndexApi.Bean.ListDTO> list) {
        super(context, list, R.layout.vip_plan_item);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View row, VipIndexApi.Bean.ListDTO plan, int position) {
        setText(row, R.id.tv_plan_name, plan.getName());
        // Price gets a ¥ prefix and days a 天 suffix: price 30 and days 90 show as ¥30 and 90天.
        setText(row, R.id.tv_plan_price, "¥" + plan.getPrice());
        setText(row, R.id.tv_plan_days, plan.getDays() + "天");
        // Every row is set, so rows recycled from a selected position are cleared.
        row.setSelected(position == selectedPosition);
    }
}
