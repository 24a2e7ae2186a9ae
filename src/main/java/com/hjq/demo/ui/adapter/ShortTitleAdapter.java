package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.http.api.IndexApi;

import java.util.List;

/**
 * Strip of catalogue categories; the selected one is drawn in the accent colour.
 */
public final class ShortTitleAdapter extends BaseAdapter<ShortTitleAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<IndexApi.Bean> categories;
    private int selectedPosition;

    public ShortTitleAdapter(Context context, List<IndexApi.Bean> categories) {
        super(context);
        this.categories = categories;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener((recyclerView, itemView, position) -> listener.onItemClick(position));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        ViewHolder() {
            super(R.layout.title_item);
        }

        @Override
        public void onBindView(int position) {
            TextView titleView = findViewById(R.id.tv_title);
            titleView.setText(categories.get(position).getName());
            boolean selected = position == selectedPosition;
            titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.lists_accent : R.color.lists_text));
            titleView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
