package com.hjq.demo.ui.fragment;

/**
 *    desc   : 转盘停在中奖格
 */
public class TurntableStopTask implements Runnable {
    public final TurntableCallback callback ;
    public final int resultIndex ;

    public TurntableStopTask(TurntableCallback callback, int resultIndex){
        this.callback = callback ;
        this.resultIndex = resultIndex ;
    }

    @Override
    public void run() {
        // The panel's cells follow the prize list, so the server's prize index is the cell.
        callback.luckyPanel.tryToStop(resultIndex);
    }
}
