package com.hjq.demo.ui.fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.td.TurntableMoneyDialog;
import com.hjq.demo.ui.dialog.AgainDialog;

/**
 *    desc   : 显示转盘结果
 */
public class TurntableResultTask implements Runnable {
    public final TurntableCallback callback ;
    public final String money ;

    public TurntableResultTask(TurntableCallback callback,String money ){
        this.callback = callback ;
        this.money = money ;
    }
    /**
     * builder.dismiss() runs before either dialog is shown. The money text must parse as a number,
     * or Double.parseDouble throws NumberFormatException. A value of exactly zero offers another
     * try, and anything else shows the amount.
     */
    @Override
    public void run() {
        // 处理转盘结果
        callback.builder.dismiss();
        if(Double.parseDouble(money)==0){
            new AgainDialog.Builder(callback.fragment.getAttachActivity())
                    .setListener(new  TurntableAgainListener(this))
                    .show();
        }
        else {
            new  TurntableMoneyDialog.Builder<>(callback.fragment.getActivity(),money)
                    .show();
        }
    }
}
