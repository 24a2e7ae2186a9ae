/*
 * Lists the custom tab entries from the banner response, binding only each entry's title into a
 * row.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.http.api.BannerListApi;

import java.util.List;

/**
 * The custom entries of the "Me" tab, by title.
 */
public final class CustomizeAdapter extends RowAdapter<BannerListApi.Bean.TabbarDTO> {

    public CustomizeAdapter(Context context, List<BannerListApi.Bean.TabbarDTO> tabs) {
        // Uses the single-text row layout, not the three-field log_item.
        super(context, tabs, R.layout.text_item);
    }

    @Override
    protected void bind(View row, BannerListApi.Bean.TabbarDTO tab, int position) {
        setText(row, 0, tab.getTitle());
    }
}
