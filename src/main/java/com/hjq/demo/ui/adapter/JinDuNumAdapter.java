package com.hjq.demo.ui.adapter;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.DurationFormat;
import com.hjq.demo.R;
import com.hjq.demo.http.api.WelfareApi;

import java.util.List;

/**
 * The watch-time tiers: the time to watch and the reward (gold for type 1, else yuan); the tiers
 * claimed are marked.
 */
public final class JinDuNumAdapter extends WelfareCellAdapter<WelfareApi.Bean.LongDataDTO.LongListDTO> {

    public JinDuNumAdapter(Context context, List<WelfareApi.Bean.LongDataDTO.LongListDTO> tiers,
            List<WelfareApi.Bean.LongDataDTO.LongLogDTO> claimed) {
        super(context, tiers, claimed);
    }

    @Override
    protected String getTitle(WelfareApi.Bean.LongDataDTO.LongListDTO tier) {
        return DurationFormat.format(tier.getTime());
    }

    @Override
    protected String getReward(WelfareApi.Bean.LongDataDTO.LongListDTO tier) {
        return getContext().getString(tier.getType() == 1 ? R.string.welfare_gold : R.string.welfare_money,
                String.valueOf(tier.getGold()));
    }
}
