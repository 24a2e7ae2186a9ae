/*
 * Gives WelfareCellAdapter the cash sign-in days and signed records. Each cell shows its day
 * number and money amount, and the done mark is left to the base class.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;

import com.hjq.demo.R;
import com.hjq.demo.http.api.WelfareApi;

import java.util.List;

/**
 * The cash sign-in calendar: one cell a day with its amount; the signed days are marked.
 */
public final class GetMoneyAdapter extends WelfareCellAdapter<WelfareApi.Bean.SignDataDTO.SignListDTO> {

    public GetMoneyAdapter(Context context, List<WelfareApi.Bean.SignDataDTO.SignListDTO> days,
            List<WelfareApi.Bean.SignDataDTO.UserSignDTO> signed) {
        super(context, days, signed);
    }

    @Override
    protected String getTitle(WelfareApi.Bean.SignDataDTO.SignListDTO day) {
        return getContext().getString(R.string.welfare_day, day.getNum());
    }

    @Override
    protected String getReward(WelfareApi.Bean.SignDataDTO.SignListDTO day) {
        // The money value goes into the welfare_money format as it is, without the String.valueOf
        // used for gold.
        return getContext().getString(R.string.welfare_money, day.getMoney());
    }
}
