/* Stand-in for LabelsView, under the names the app calls: labels in rows of four, one selected at a
 * time; P(position) selects one, M(listener) reports a tap that selects a label. */
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Unlike the library, which takes label colours, text sizes, padding and spacing from its XML
 * attributes, this stub ignores them and draws every label with fixed padding and fixed grey or
 * orange-red backgrounds.
 */
public class LabelsView extends GridLayout {
    private static final int SELECTED_BACKGROUND = Color.rgb(0xFF, 0x57, 0x22);
    private static final int BACKGROUND = Color.rgb(0xEE, 0xEE, 0xEE);
    private d selectListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
    }

    /** A label's selection changed. */
    public interface d {
        void a(TextView label, Object data, boolean isSelect, int position);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            int position = i;
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setGravity(Gravity.CENTER);
            label.setPadding(24, 12, 24, 12);
            label.setOnClickListener(view -> {
                P(position);
                if (selectListener != null) {
                    selectListener.a(label, labels.get(position), true, position);
                }
            });
            addView(label);
        }
        P(-1);
    }

    public void P(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setSelected(i == position);
            label.setBackgroundColor(i == position ? SELECTED_BACKGROUND : BACKGROUND);
            label.setTextColor(i == position ? Color.WHITE : Color.DKGRAY);
        }
    }

    public void M(d listener) {
        selectListener = listener;
    }
}
