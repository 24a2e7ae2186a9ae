/*
 * Binds each distribution record into the shared log_item row, with title, amount and creation
 * time each in its own text view.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;
import com.hjq.demo.R;
import com.hjq.demo.http.api.DistributionApi;

import java.util.List;

/**
 * Distribution revenue records: what it came from, the amount and the time.
 */
public final class DistributionAdapter extends RowAdapter<DistributionApi.Bean.LogListDTO.DataDTO> {

    public DistributionAdapter(Context context, List<DistributionApi.Bean.LogListDTO.DataDTO> list) {
        super(context, list, R.layout.log_item);
    }

    @Override
    protected void bind(View row, DistributionApi.Bean.LogListDTO.DataDTO item, int position) {
        setText(row, R.id.tv_item_title, item.getTitle());
        // The money value is shown as returned, with no currency sign, unlike the ¥ prefix in the
        // VIP order list.
        setText(row, R.id.tv_item_amount, item.getMoney());
        setText(row, R.id.tv_item_time, item.getCreateTime());
    }
}
