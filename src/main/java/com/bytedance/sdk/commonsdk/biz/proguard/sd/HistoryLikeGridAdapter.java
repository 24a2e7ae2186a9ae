/*
 * Shows FavoriteListApi rows in the log grid unchanged; the list goes straight to LogGridAdapter,
 * which does all layout and binding.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sd;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter.LogGridAdapter;
import com.hjq.demo.http.api.FavoriteListApi;

import java.util.List;

/**
 * Grid of watch-history or liked rows.
 */
public final class HistoryLikeGridAdapter extends LogGridAdapter {

    public HistoryLikeGridAdapter(Context context, List<FavoriteListApi.Bean> list) {
        super(context, list);
    }
}
