package com.hjq.demo.ui.adapter;

import android.content.Context;

import com.hjq.base.BaseAdapter;

/**
 * Adapter of a tab strip. HomeFragment only declares a field of this type.
 */
public abstract class TabAdapter extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    public TabAdapter(Context context) {
        super(context);
    }
}
