package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.http.api.BannerListApi;

import java.util.List;

/**
 * The custom entries of the "Me" tab, by title.
 */
public final class CustomizeAdapter extends BaseAdapter<CustomizeAdapter.ViewHolder> {

    private final List<BannerListApi.Bean.TabbarDTO> tabs;

    public CustomizeAdapter(Context context, List<BannerListApi.Bean.TabbarDTO> tabs) {
        super(context);
        this.tabs = tabs;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public final class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        ViewHolder() {
            super(R.layout.text_item);
        }

        @Override
        public void onBindView(int position) {
            ((TextView) itemView).setText(tabs.get(position).getTitle());
        }
    }
}
