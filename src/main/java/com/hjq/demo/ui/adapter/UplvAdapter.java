/*
 * Binds commission levels into the level_item layout with only the bare percentage in the rate
 * field, unlike PlayRateAdapter.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;
import com.hjq.demo.R;
import com.hjq.demo.http.api.FenxiangHomeApi;

import java.util.List;

/**
 * Distribution levels as a horizontal strip of names.
 */
public final class UplvAdapter extends RowAdapter<FenxiangHomeApi.Bean.CommissionLevelDTO> {

    public UplvAdapter(Context context, List<FenxiangHomeApi.Bean.CommissionLevelDTO> list) {
        super(context, list, R.layout.level_item);
    }

    @Override
    protected void bind(View row, FenxiangHomeApi.Bean.CommissionLevelDTO item, int position) {
        setText(row, R.id.tv_level_name, item.getName());
        // A rate of 5 is shown as 5%.
        setText(row, R.id.tv_level_rate, item.getRate() + "%");
    }
}
