package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.http.api.VipIndexApi;

import java.util.List;

/**
 * VIP plans: name, price and days; the chosen plan is highlighted (the first until one is tapped).
 */
public final class VIpListAdapter extends BaseAdapter<VIpListAdapter.ViewHolder> {

    private final List<VipIndexApi.Bean.ListDTO> list;
    private int selectedPosition;

    public VIpListAdapter(Context context, List<VipIndexApi.Bean.ListDTO> list) {
        super(context);
        this.list = list;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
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
            super(R.layout.vip_plan_item);
        }

        @Override
        public void onBindView(int position) {
            VipIndexApi.Bean.ListDTO plan = list.get(position);
            ((TextView) findViewById(R.id.tv_plan_name)).setText(plan.getName());
            ((TextView) findViewById(R.id.tv_plan_price)).setText("¥" + plan.getPrice());
            ((TextView) findViewById(R.id.tv_plan_days)).setText(plan.getDays() + "天");
            itemView.setSelected(position == selectedPosition);
        }
    }
}
