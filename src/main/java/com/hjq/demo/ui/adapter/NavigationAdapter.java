/*
 * Keeps its own list of menu items and one selected index. addItem appends an item and inserts its
 * row, and each row binds its label, top icon and selected state. A tap asks OnNavigationListener
 * first and moves the highlight only if the listener returns true. setSelectedPosition moves the
 * highlight directly, without asking the listener.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom navigation: an icon and a label per page. A tap goes to the listener, and the item
 * shows as selected only when the listener takes it.
 */
public final class NavigationAdapter extends BaseAdapter<NavigationAdapter.ViewHolder> {

    private final List<MenuItem> items = new ArrayList<>();
    /**
     * Starts at 0, so the first item added shows as selected.
     */
    private int selectedPosition;
    private OnNavigationListener listener;

    public NavigationAdapter(Context context) {
        super(context);
    }

    public void addItem(MenuItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh rebinds every row, which clears the old highlight and sets the new one in
        // one pass.
        notifyDataSetChanged();
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        this.listener = listener;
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

    final class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        ViewHolder() {
            super(R.layout.home_navigation_item);
        }

        @Override
        public void onBindView(int position) {
            MenuItem item = items.get(position);
            // The item layout's root must be a TextView, because the label and the icon both live
            // on it.
            TextView title = (TextView) itemView;
            title.setText(item.text);
            title.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
            title.setSelected(position == selectedPosition);
        }

        @Override
        public void onClick(View view) {
            int position = getLayoutPosition();
            // With no listener, or a false answer, the tap changes nothing on screen.
            if (listener != null && listener.onNavigationItemSelected(position)) {
                setSelectedPosition(position);
            }
        }
    }

    public static final class MenuItem {

        private final String text;
        private final Drawable icon;

        public MenuItem(String text, Drawable icon) {
            this.text = text;
            this.icon = icon;
        }
    }

    public interface OnNavigationListener {

        boolean onNavigationItemSelected(int position);
    }
}
