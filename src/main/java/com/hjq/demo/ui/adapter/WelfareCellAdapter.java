package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;

import java.util.List;

/**
 * A row of welfare cells (calendar days, task steps): a title and a reward each; the done ones
 * are marked. Done are the first {@code done.size()} cells unless a subclass decides otherwise.
 */
public abstract class WelfareCellAdapter<T> extends BaseAdapter<WelfareCellAdapter<T>.ViewHolder> {

    protected final List<T> items;
    protected final List<?> done;

    protected WelfareCellAdapter(Context context, List<T> items, List<?> done) {
        super(context);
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
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public final class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        ViewHolder() {
            super(R.layout.welfare_cell_item);
        }

        @Override
        public void onBindView(int position) {
            T item = items.get(position);
            boolean finished = isDone(position);
            ((TextView) itemView).setText(getTitle(item) + "\n"
                    + (finished ? getContext().getString(R.string.welfare_done) : getReward(item)));
            itemView.setSelected(finished);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
