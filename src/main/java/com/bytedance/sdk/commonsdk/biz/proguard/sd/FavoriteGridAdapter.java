/*
 * Adds a check mark to each log grid cell for bulk editing. setEditMode flips one flag and redraws
 * all cells. getView lets the parent build the cell, then shows or hides the mark and copies the
 * bean's selected state onto it. A tap on a mark only reports the position, so the listener has to
 * change the bean's selection and refresh the grid; the adapter never toggles it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter.LogGridAdapter;
import com.hjq.demo.R;
import com.hjq.demo.http.api.LogListApi;

import java.util.List;

/**
 * Grid of favourites; in edit mode each cell shows a check mark that reports taps.
 */
public final class FavoriteGridAdapter extends LogGridAdapter {

    /** A cell's check mark was tapped. */
    public interface OnCheckListener {
        void onCheckClick(int position);
    }

    private OnCheckListener listener;
    private boolean edit;

    public FavoriteGridAdapter(Context context, List<LogListApi.Bean> list) {
        super(context, list);
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the check marks. */
    public void setEditMode(boolean edit) {
        this.edit = edit;
        // Without this refresh, cells already on screen would keep their old check visibility
        // until they are rebound.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        View check = view.findViewById(R.id.iv_check);
        check.setVisibility(edit ? View.VISIBLE : View.GONE);
        // This is set on every bind because a recycled cell may carry the selected state of
        // another row.
        check.setSelected(getItem(position).isSelected());
        // A fresh listener is attached on each bind, so the captured position always matches the
        // row the cell now shows.
        check.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCheckClick(position);
            }
        });
        return view;
    }
}
