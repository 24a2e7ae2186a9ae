/*
 * Binds category names into title_item rows and keeps one selected index. Changing the selection
 * rebinds every row, so the old pick loses its accent and bold and the new one gains them. Click
 * listeners get only the position, which the caller passes back to setSelectedPosition.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.demo.R;
import com.hjq.demo.http.api.IndexApi;

import java.util.List;

/**
 * Strip of catalogue categories; the selected one is drawn in the accent colour.
 */
public final class ShortTitleAdapter extends RowAdapter<IndexApi.Bean> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Starts at 0, so the first category is highlighted before any call; an index outside the list
     * highlights none.
     */
    private int selectedPosition;

    public ShortTitleAdapter(Context context, List<IndexApi.Bean> categories) {
        super(context, categories, R.layout.title_item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Adapts the base three-argument listener and keeps only the position.
        setOnItemClickListener((recyclerView, itemView, position) -> listener.onItemClick(position));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The whole list is rebound because the previously selected row also has to be redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View row, IndexApi.Bean category, int position) {
        TextView titleView = row.findViewById(R.id.tv_title);
        titleView.setText(category.getName());
        boolean selected = position == selectedPosition;
        titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.lists_accent : R.color.lists_text));
        titleView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
