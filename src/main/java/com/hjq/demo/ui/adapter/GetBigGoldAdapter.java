/*
 * Gives WelfareCellAdapter the like tasks and the finished records. Every cell shows the same
 * title and its task's gold, and is marked done when the ids match.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;

import com.hjq.demo.R;
import com.hjq.demo.http.api.WelfareApi;

import java.util.List;

/**
 * The like tasks: one red packet each with its gold; the tasks done today are marked.
 */
public final class GetBigGoldAdapter extends WelfareCellAdapter<WelfareApi.Bean.ZanDataDTO.ZanListDTO> {

    public GetBigGoldAdapter(Context context, List<WelfareApi.Bean.ZanDataDTO.ZanListDTO> tasks,
            List<WelfareApi.Bean.ZanDataDTO.ZanLongDTo> finished) {
        super(context, tasks, finished);
    }

    @Override
    protected String getTitle(WelfareApi.Bean.ZanDataDTO.ZanListDTO task) {
        return getContext().getString(R.string.welfare_zan);
    }

    @Override
    protected String getReward(WelfareApi.Bean.ZanDataDTO.ZanListDTO task) {
        return getContext().getString(R.string.welfare_gold, String.valueOf(task.getGold()));
    }

    @Override
    protected boolean isDone(int position) {
        // Linear scan of the finished records: a cell is done if any record's id equals the id of
        // the task at that position. Duplicate records change nothing, and an empty list leaves
        // every cell open.
        for (Object finished : done) {
            if (((WelfareApi.Bean.ZanDataDTO.ZanLongDTo) finished).getId() == items.get(position).getId()) {
                return true;
            }
        }
        return false;
    }
}
