/*
 * Feeds a list of VideoIndexApi beans to an AdapterView grid, with one cell per bean. getCount and
 * getItem read the list that was passed in, so whoever changes that list must call
 * notifyDataSetChanged. getView inflates short_grid_item only when no recycled view is passed in,
 * then sets the title and starts loading the cover.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.hjq.demo.R;
import com.hjq.demo.http.api.VideoIndexApi;

import java.util.List;

/**
 * Grid of the catalogue: each cell shows a drama's cover and title.
 */
public final class DramaGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept as passed in, not copied, so every count and lookup reads the caller's current list.
     */
    private final List<VideoIndexApi.Bean> list;

    public DramaGridAdapter(Context context, List<VideoIndexApi.Bean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VideoIndexApi.Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell still holds another drama's title and cover, which is why both are set
        // again on every call below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.short_grid_item, parent, false);
        }
        VideoIndexApi.Bean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        // The placeholder resource is passed with every load, including loads into recycled cells.
        ImageLoader.with(context).load(bean.getCover()).placeholder(R.drawable.lists_cover_placeholder)
                .into((ImageView) convertView.findViewById(R.id.iv_cover));
        return convertView;
    }
}
