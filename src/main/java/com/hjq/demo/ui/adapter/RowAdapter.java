package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;

import java.util.List;

/**
 * A list shown as rows of one layout; a subclass fills each row from its item.
 */
public abstract class RowAdapter<T> extends BaseAdapter<RowAdapter<T>.ViewHolder> {

    private final List<T> list;
    private final int layoutId;

    protected RowAdapter(Context context, List<T> list, @LayoutRes int layoutId) {
        super(context);
        this.list = list;
        this.layoutId = layoutId;
    }

    protected abstract void bind(View row, T item, int position);

    /** Sets the text of the row's TextView with this id, or of the row itself when the id is 0. */
    protected static void setText(View row, int id, CharSequence text) {
        ((TextView) (id == 0 ? row : row.findViewById(id))).setText(text);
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

    public final class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        ViewHolder() {
            super(layoutId);
        }

        @Override
        public void onBindView(int position) {
            bind(itemView, list.get(position), position);
        }
    }
}
