/* Stand-in for MarqueeView, under the names the app calls: v(texts) shows them one after the other,
 * every three seconds; r(listener) reports a tap on one. */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    private e itemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /** A text was tapped. */
    public interface e {
        void a(int position, TextView textView);
    }

    public void r(e listener) {
        itemClickListener = listener;
    }

    public void v(List<String> texts) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            int position = i;
            TextView item = new TextView(getContext());
            item.setText(texts.get(i));
            item.setSingleLine(true);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.a(position, item);
                }
            });
            addView(item);
        }
        if (texts.size() > 1) {
            startFlipping();
        }
    }
}
