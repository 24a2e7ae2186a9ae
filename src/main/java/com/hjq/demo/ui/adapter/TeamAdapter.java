package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.http.api.TeamApi;

import java.util.List;

/**
 * Team members: nickname, direct or indirect invitee, and when they joined.
 */
public final class TeamAdapter extends BaseAdapter<TeamAdapter.ViewHolder> {

    private final List<TeamApi.Bean.TeamListDTO.DataDTO> list;

    public TeamAdapter(Context context, List<TeamApi.Bean.TeamListDTO.DataDTO> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        ViewHolder() {
            super(R.layout.log_item);
        }

        @Override
        public void onBindView(int position) {
            TeamApi.Bean.TeamListDTO.DataDTO item = list.get(position);
            ((TextView) findViewById(R.id.tv_item_title)).setText(item.getNickname());
            ((TextView) findViewById(R.id.tv_item_amount)).setText(item.getRelation());
            ((TextView) findViewById(R.id.tv_item_time)).setText(item.getCreateTime());
        }
    }
}
