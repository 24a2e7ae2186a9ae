/*
 * Adapter for a grid: each cell shows one bean's drama title, its episode through the
 * lists_episode string, and its drama cover, which ImageLoader loads over a placeholder. The list
 * is kept by reference, so changes to it show only once the grid redraws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.hjq.demo.R;
import com.hjq.demo.http.api.LogListApi;

import java.util.List;

/**
 * Grid of history, followed, liked or favourite rows: the drama's cover, title and episode.
 */
public class LogGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<? extends LogListApi.Bean> list;

    public LogGridAdapter(Context context, List<? extends LogListApi.Bean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LogListApi.Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused; inflating without attaching leaves it to the grid to add the
        // view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.log_grid_item, parent, false);
        }
        // Every field is set on each call, since a recycled cell still holds the previous row's
        // text and image.
        LogListApi.Bean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getDrama().getTitle());
        ((TextView) convertView.findViewById(R.id.tv_episode))
                .setText(context.getString(R.string.lists_episode, bean.getEpisode()));
        ImageLoader.with(context).load(bean.getDrama().getCover()).placeholder(R.drawable.lists_cover_placeholder)
                .into((ImageView) convertView.findViewById(R.id.iv_cover));
        return convertView;
    }
}
