package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.http.api.LogListApi;

import java.util.List;

/**
 * The recently watched dramas of the "Me" tab: title and episode.
 */
public final class SeeLogAdapter extends BaseAdapter<SeeLogAdapter.ViewHolder> {

    private final List<LogListApi.Bean> logs;

    public SeeLogAdapter(Context context, List<LogListApi.Bean> logs) {
        super(context);
        this.logs = logs;
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public final class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        ViewHolder() {
            super(R.layout.text_item);
        }

        @Override
        public void onBindView(int position) {
            LogListApi.Bean log = logs.get(position);
            ((TextView) itemView).setText(getContext().getString(R.string.account_log_item, log.getDrama().getTitle(), log.getEpisode()));
        }
    }
}
