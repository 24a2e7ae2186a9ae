package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;

import com.hjq.demo.R;

import java.util.List;

/**
 * A row of welfare cells (calendar days, task steps): a title and a reward each; the done ones
 * are marked. Done are the first {@code done.size()} cells unless a subclass decides otherwise.
 */
public abstract class WelfareCellAdapter<T> extends RowAdapter<T> {

    protected final List<T> items;
    protected final List<?> done;

    protected WelfareCellAdapter(Context context, List<T> items, List<?> done) {
        super(context, items, R.layout.welfare_cell_item);
        this.items = items;
        this.done = done;
    }

    protected abstract String getTitle(T item);

    protected abstract String getReward(T item);

    protected boolean isDone(int position) {
        return position < done.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener((recyclerView, itemView, position) -> listener.onItemClick(position));
    }

    @Override
    protected void bind(View row, T item, int position) {
        boolean finished = isDone(position);
        setText(row, 0, getTitle(item) + "\n"
                + (finished ? getContext().getString(R.string.welfare_done) : getReward(item)));
        row.setSelected(finished);
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
