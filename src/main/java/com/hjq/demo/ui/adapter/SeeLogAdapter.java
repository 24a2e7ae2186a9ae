/*
 * Builds one text_item row per watch-log entry, filled from the account_log_item format string
 * with the drama title and the episode.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.http.api.LogListApi;

import java.util.List;

/**
 * The recently watched dramas of the "Me" tab: title and episode.
 */
public final class SeeLogAdapter extends RowAdapter<LogListApi.Bean> {

    public SeeLogAdapter(Context context, List<LogListApi.Bean> logs) {
        super(context, logs, R.layout.text_item);
    }

    @Override
    protected void bind(View row, LogListApi.Bean log, int position) {
        // Id 0 makes setText write to the row view itself, so the text_item root must be a
        // TextView.
        setText(row, 0, row.getContext().getString(R.string.account_log_item, log.getDrama().getTitle(), log.getEpisode()));
    }
}
