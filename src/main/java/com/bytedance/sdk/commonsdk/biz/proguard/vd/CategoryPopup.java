package com.bytedance.sdk.commonsdk.biz.proguard.vd;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.donkingliang.labels.LabelsView;
import com.hjq.demo.R;
import com.hjq.demo.http.api.IndexApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up under the category strip listing every category as a label.
 */
public final class CategoryPopup extends PopupWindow {

    /** The labels, one a category, in the list's order. */
    public final LabelsView labelsView;

    public CategoryPopup(Context context, List<IndexApi.Bean> categories) {
        super(LayoutInflater.from(context).inflate(R.layout.category_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        labelsView = getContentView().findViewById(R.id.lv_category);
        List<String> names = new ArrayList<>();
        for (IndexApi.Bean category : categories) {
            names.add(category.getName());
        }
        labelsView.setLabels(names);
    }

    /** Shows the labels under anchor, as wide as parent. */
    public void show(LinearLayout parent, LinearLayout anchor) {
        setWidth(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
        showAsDropDown(anchor);
    }
}
