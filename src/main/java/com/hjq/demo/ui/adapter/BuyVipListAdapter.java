package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.http.api.VipListApi;

import java.util.List;

/**
 * The user's VIP orders: plan, price, payment state and time.
 */
public final class BuyVipListAdapter extends BaseAdapter<BuyVipListAdapter.ViewHolder> {

    private final List<VipListApi.Bean> list;

    public BuyVipListAdapter(Context context, List<VipListApi.Bean> list) {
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
            VipListApi.Bean item = list.get(position);
            ((TextView) findViewById(R.id.tv_item_title)).setText(item.getTitle());
            ((TextView) findViewById(R.id.tv_item_amount)).setText("¥" + item.getPrice() + " " + item.getStatus());
            ((TextView) findViewById(R.id.tv_item_time)).setText(item.getCreateTime());
        }
    }
}
