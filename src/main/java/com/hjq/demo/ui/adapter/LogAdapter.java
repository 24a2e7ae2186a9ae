package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.http.api.LogApi;

import java.util.List;

/**
 * Wallet records of one kind: gold (trade type 1) or cash (2).
 */
public final class LogAdapter extends BaseAdapter<LogAdapter.ViewHolder> {

    private final List<LogApi.Bean.WalletLogsDTO.DataDTO> list;

    /** 1 = gold, 2 = cash. */
    private int tradeType = 1;

    public LogAdapter(Context context, List<LogApi.Bean.WalletLogsDTO.DataDTO> list) {
        super(context);
        this.list = list;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        ViewHolder() {
            super(R.layout.log_item);
        }

        @Override
        public void onBindView(int position) {
            LogApi.Bean.WalletLogsDTO.DataDTO item = list.get(position);
            ((TextView) findViewById(R.id.tv_item_title)).setText(item.getTitle());
            ((TextView) findViewById(R.id.tv_item_amount)).setText(item.getAmount() + (tradeType == 1 ? " 金币" : " 元"));
            ((TextView) findViewById(R.id.tv_item_time)).setText(item.getCreateTime());
        }
    }
}
