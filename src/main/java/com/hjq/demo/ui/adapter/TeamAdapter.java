/*
 * Binds each team member into a log_item row, reusing that layout's title, amount and time fields
 * for the nickname, relation and join time.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;
import com.hjq.demo.R;
import com.hjq.demo.http.api.TeamApi;

import java.util.List;

/**
 * Team members: nickname, direct or indirect invitee, and when they joined.
 */
public final class TeamAdapter extends RowAdapter<TeamApi.Bean.TeamListDTO.DataDTO> {

    public TeamAdapter(Context context, List<TeamApi.Bean.TeamListDTO.DataDTO> list) {
        super(context, list, R.layout.log_item);
    }

    @Override
    protected void bind(View row, TeamApi.Bean.TeamListDTO.DataDTO item, int position) {
        setText(row, R.id.tv_item_title, item.getNickname());
        // The amount field shows the relation text as getRelation returns it, not a number.
        setText(row, R.id.tv_item_amount, item.getRelation());
        setText(row, R.id.tv_item_time, item.getCreateTime());
    }
}
