/*
 * Binds plain title strings into title_item rows and keeps one selected index. select rebinds
 * every row so that only the matching position is drawn in lists_accent and bold. Clicks report
 * only the position.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.demo.R;

import java.util.List;

/**
 * Strip of tab titles; the selected one is drawn in the accent colour.
 */
public final class TitleAdapter extends RowAdapter<String> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Starts at 0, so the first title is selected until select is called.
     */
    private int selectedPosition;

    public TitleAdapter(Context context, List<String> titles) {
        super(context, titles, R.layout.title_item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Drops the recycler and view arguments of the base listener.
        setOnItemClickListener((recyclerView, itemView, position) -> listener.onItemClick(position));
    }

    public void select(int position) {
        selectedPosition = position;
        // A full rebind is needed so the row that was selected before returns to lists_text and
        // normal weight.
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View row, String title, int position) {
        TextView titleView = row.findViewById(R.id.tv_title);
        titleView.setText(title);
        boolean selected = position == selectedPosition;
        titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.lists_accent : R.color.lists_text));
        titleView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
