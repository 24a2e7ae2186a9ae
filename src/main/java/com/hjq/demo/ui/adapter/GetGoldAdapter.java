/*
 * Gives WelfareCellAdapter the sign-in days and the user's sign records; each cell shows its day
 * number and gold. This class does not override isDone, so WelfareCellAdapter's own isDone decides
 * the done mark.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;

import com.hjq.demo.R;
import com.hjq.demo.http.api.WelfareApi;

import java.util.List;

/**
 * The watch-time sign-in calendar: one cell a day with its gold; the claimed days are marked.
 */
public final class GetGoldAdapter extends WelfareCellAdapter<WelfareApi.Bean.WatchSignDataDTO.SignListDTO> {

    public GetGoldAdapter(Context context, List<WelfareApi.Bean.WatchSignDataDTO.SignListDTO> days,
            List<WelfareApi.Bean.WatchSignDataDTO.UserSignDTO> signed) {
        super(context, days, signed);
    }

    @Override
    protected String getTitle(WelfareApi.Bean.WatchSignDataDTO.SignListDTO day) {
        return getContext().getString(R.string.welfare_day, day.getNum());
    }

    @Override
    protected String getReward(WelfareApi.Bean.WatchSignDataDTO.SignListDTO day) {
        // The gold value goes into the welfare_gold format as text, through String.valueOf.
        return getContext().getString(R.string.welfare_gold, String.valueOf(day.getGold()));
    }
}
