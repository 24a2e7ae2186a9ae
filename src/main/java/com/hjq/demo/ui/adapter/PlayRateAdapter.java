/*
 * Fills each level_item row from one commission level: the name, then the rate behind the fixed
 * 直推分成 label with a percent sign. Row creation and binding order come from RowAdapter.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;
import com.hjq.demo.R;
import com.hjq.demo.http.api.FenxiangHomeApi;

import java.util.List;

/**
 * Distribution levels with the share of each invitee's spending that each one earns.
 */
public final class PlayRateAdapter extends RowAdapter<FenxiangHomeApi.Bean.CommissionLevelDTO> {

    public PlayRateAdapter(Context context, List<FenxiangHomeApi.Bean.CommissionLevelDTO> list) {
        super(context, list, R.layout.level_item);
    }

    @Override
    protected void bind(View row, FenxiangHomeApi.Bean.CommissionLevelDTO item, int position) {
        setText(row, R.id.tv_level_name, item.getName());
        // The rate is joined exactly as getRate returns it, so a rate of 10 shows as 直推分成 10%.
        setText(row, R.id.tv_level_rate, "直推分成 " + item.getRate() + "%");
    }
}
