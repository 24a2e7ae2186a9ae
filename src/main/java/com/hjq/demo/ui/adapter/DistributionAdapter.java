package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.http.api.DistributionApi;

import java.util.List;

/**
 * Distribution revenue records: what it came from, the amount and the time.
 */
public final class DistributionAdapter extends BaseAdapter<DistributionAdapter.ViewHolder> {

    private final List<DistributionApi.Bean.LogListDTO.DataDTO> list;

    public DistributionAdapter(Context context, List<DistributionApi.Bean.LogListDTO.DataDTO> list) {
        super(context);
        this.list = list;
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
            DistributionApi.Bean.LogListDTO.DataDTO item = list.get(position);
            ((TextView) findViewById(R.id.tv_item_title)).setText(item.getTitle());
            ((TextView) findViewById(R.id.tv_item_amount)).setText(item.getMoney());
            ((TextView) findViewById(R.id.tv_item_time)).setText(item.getCreateTime());
        }
    }
}
