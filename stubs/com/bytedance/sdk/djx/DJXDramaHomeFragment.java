/* Part of the short-drama SDK stand-in: the drama home widget, a list of the catalogue's dramas; a
 * tap opens the drama player with the home's player settings. */
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.net.api.ErrCode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

public class DJXDramaHomeFragment extends Fragment implements IDJXWidget {
    private DJXWidgetDramaHomeParams params;
    private DJXCatalog catalog;
    private FrameLayout root;

    static DJXDramaHomeFragment create(DJXWidgetDramaHomeParams params) {
        DJXDramaHomeFragment fragment = new DJXDramaHomeFragment();
        fragment.params = params;
        fragment.catalog = DJXCatalog.current;
        return fragment;
    }

    /**
     * Unlike the real SDK's drama home with its covers, this is only a scrolling list of text
     * rows; tapping a row opens the stub player at episode 1 in a child fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (params.showBackBtn) {
            Button back = new Button(context);
            back.setText("返回");
            back.setOnClickListener(view -> requireActivity().onBackPressed());
            list.addView(back);
        }
        if (catalog == null) {
            TextView message = new TextView(context);
            message.setText(ErrCode.msg(ErrCode.NOT_STARTED));
            list.addView(message);
        } else {
            for (DJXCatalog.Drama drama : catalog.dramas()) {
                TextView item = new TextView(context);
                item.setText("《" + drama.title + "》 " + drama.category + " · 共" + drama.episodes.size() + "集");
                item.setTextSize(16);
                item.setPadding(24, 24, 24, 24);
                item.setOnClickListener(view -> open(drama));
                list.addView(item);
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        root = new FrameLayout(context);
        root.setId(View.generateViewId());
        root.addView(scroll);
        return root;
    }

    private void open(DJXCatalog.Drama drama) {
        getChildFragmentManager().beginTransaction()
                .add(root.getId(), DJXPlayerFragment.detail(DJXWidgetDramaDetailParams.obtain(drama.id, 1, params.config)))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /** The home shows no episode of its own. */
    @Override
    public void setCurrentDramaIndex(int index) {
    }

    /** Its players end with their fragments. */
    @Override
    public void destroy() {
    }
}
