package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.http.api.FenxiangHomeApi;

import java.util.List;

/**
 * Distribution levels with the share of each invitee's spending that each one earns.
 */
public final class PlayRateAdapter extends BaseAdapter<PlayRateAdapter.ViewHolder> {

    private final List<FenxiangHomeApi.Bean.CommissionLevelDTO> list;

    public PlayRateAdapter(Context context, List<FenxiangHomeApi.Bean.CommissionLevelDTO> list) {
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
            super(R.layout.level_item);
        }

        @Override
        public void onBindView(int position) {
            FenxiangHomeApi.Bean.CommissionLevelDTO level = list.get(position);
            ((TextView) findViewById(R.id.tv_level_name)).setText(level.getName());
            ((TextView) findViewById(R.id.tv_level_rate)).setText("直推分成 " + level.getRate() + "%");
        }
    }
}
