package com.hjq.demo.ui.fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.me.OnHttpListener;
import com.bytedance.sdk.commonsdk.biz.proguard.td.TurntableDialog;
import com.hjq.demo.http.api.DoturntableApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.widget.lucky.LuckyMonkeyPanelView;

import java.util.List;

/**
 *    desc   : 请求回调
 */
public class TurntableCallback extends HttpCallback<HttpData<DoturntableApi.Bean>> {
    /**
     * Carries the panel, fragment, list and builder so that the delayed tasks can reach them
     * later.
     */
    public final LuckyMonkeyPanelView luckyPanel ;
    public final WelfareFragment fragment ;
    public final List turntableList ;
    public final TurntableDialog.Builder builder ;

    public TurntableCallback(WelfareFragment fragment, OnHttpListener listener, LuckyMonkeyPanelView luckyPanel, List turntableList, TurntableDialog.Builder builder){
        super(listener);
        this.fragment = fragment ;
        this.luckyPanel = luckyPanel ;
        this.turntableList = turntableList ;
        this.builder = builder ;
    } ;
    @Override
    public void onSucceed(HttpData<DoturntableApi.Bean> data) {
        int resultIndex = data.getData().getIndex();
        String money = data.getData().getMoney();

        luckyPanel.startSpin();
        // The tasks run on the host activity's handler, which drops them once it is destroyed. The
        // stop task runs at 3 s and the result at 7 s, so the result shows 4 s after the stop task.
        fragment.getAttachActivity().postDelayed(new  TurntableStopTask(this, resultIndex), 3000);
        fragment.getAttachActivity().postDelayed(new  TurntableResultTask(this,money), 7000);
    }
}
