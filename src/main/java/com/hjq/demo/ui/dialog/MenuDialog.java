/*
 * Shows a bottom-anchored, full-width menu built from a string list, one inflated menu_item row
 * per entry plus a cancel row. Each tap closes the dialog and then reports either the chosen index
 * and text or a cancel to the listener.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

import java.util.List;

/**
 * Menu at the bottom of the screen: one row per choice and a cancel row.
 */
public final class MenuDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout listLayout;
        private final View cancelView;
        /**
         * Kept so a tapped row's index can be turned back into its string.
         */
        private List<String> list;
        private OnListener<String> listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.menu_dialog);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            listLayout = findViewById(R.id.ll_menu_list);
            cancelView = findViewById(R.id.tv_menu_cancel);
            setOnClickListener(cancelView);
        }

        public Builder setList(List<String> list) {
            this.list = list;
            // Clears earlier rows so calling setList again replaces the menu instead of appending
            // to it.
            listLayout.removeAllViews();
            for (String item : list) {
                TextView itemView = (TextView) View.inflate(getContext(), R.layout.menu_item, null);
                itemView.setText(item);
                listLayout.addView(itemView);
                // Every row shares this builder's onClick; the row is told apart by its view.
                setOnClickListener(itemView);
            }
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Closing happens even when no listener is set, so a tap always dismisses the menu.
            dismiss();
            if (listener == null) {
                return;
            }
            if (view == cancelView) {
                listener.onCancel(getDialog());
            } else {
                // Rows are added in list order and the layout holds nothing else, so the child
                // index equals the list index: the third row gives 2.
                int position = listLayout.indexOfChild(view);
                listener.onSelected(getDialog(), position, list.get(position));
            }
        }
    }

    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, int position, T data);

        void onCancel(BaseDialog dialog);
    }
}
