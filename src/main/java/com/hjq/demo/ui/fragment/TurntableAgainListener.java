package com.hjq.demo.ui.fragment;

import com.hjq.demo.ui.dialog.AgainDialog;

/**
 *    desc   : 未中奖，看视频再抽一次
 */
public class TurntableAgainListener implements AgainDialog.OnAgainListener {
    public final TurntableResultTask task ;

    public TurntableAgainListener(TurntableResultTask task){
        this.task = task ;
    }

    /**
     * A spin uses up the unlock videos, so another try starts with a new reward ad (task type 2).
     */
    @Override
    public void onAgain() {
        WelfareFragment fragment = task.callback.fragment;
        WelfareFragment.setTaskType(fragment, 2);
        if (!fragment.isShowDialog()) {
            fragment.showDialog();
        }
        fragment.loadRewardAd();
    }
}
