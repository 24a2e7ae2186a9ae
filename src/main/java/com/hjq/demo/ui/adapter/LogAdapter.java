/*
 * Binds wallet records into log_item rows and adds a unit after each amount; the unit depends on
 * the trade type set on the adapter.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.http.api.LogApi;

import java.util.List;

/**
 * Wallet records of one kind: gold (trade type 1) or cash (2).
 */
public final class LogAdapter extends RowAdapter<LogApi.Bean.WalletLogsDTO.DataDTO> {

    /** 1 = gold, 2 = cash. */
    private int tradeType = 1;

    public LogAdapter(Context context, List<LogApi.Bean.WalletLogsDTO.DataDTO> list) {
        super(context, list, R.layout.log_item);
    }

    /**
     * Changes the unit only for rows bound afterwards; rows already on screen keep their old unit
     * until they are rebound.
     */
    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    @Override
    protected void bind(View row, LogApi.Bean.WalletLogsDTO.DataDTO item, int position) {
        setText(row, R.id.tv_item_title, item.getTitle());
        // Example: an amount of 50 reads "50 金币" for type 1, and "50 元" for 2 or any other value.
        setText(row, R.id.tv_item_amount, item.getAmount() + (tradeType == 1 ? " 金币" : " 元"));
        setText(row, R.id.tv_item_time, item.getCreateTime());
    }
}
