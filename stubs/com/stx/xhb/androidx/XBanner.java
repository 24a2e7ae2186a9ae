/* Stand-in for XBanner, under the names the app calls: G(models) sets the pages, x(loader) loads each
 * page's image view, S(listener) reports taps. Pages turn every three seconds. */
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends ViewFlipper {
    private final List<Object> models = new ArrayList<>();
    private f loader;
    private e clickListener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setAutoStart(true);
    }

    /** Loads a page's model into its view. */
    public interface f {
        void a(XBanner banner, Object model, View view, int position);
    }

    /** A page was tapped. */
    public interface e {
        void a(XBanner banner, Object model, View view, int position);
    }

    public void G(List<?> data) {
        models.clear();
        models.addAll(data);
        showPages();
    }

    public void x(f bannerLoader) {
        loader = bannerLoader;
        showPages();
    }

    public void S(e listener) {
        clickListener = listener;
    }

    private void showPages() {
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            int position = i;
            Object model = models.get(i);
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.a(this, model, view, position);
                }
            });
            if (loader != null) {
                loader.a(this, model, page, position);
            }
            addView(page);
        }
    }
}
