/*
 * Scroller that ignores any caller-given duration and runs every scroll for the one duration set
 * at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gg;

import android.content.Context;
import android.widget.Scroller;

public class DurationScroller extends Scroller {


    /**
     * The 800 default is always overwritten, because the only constructor assigns the field.
     */
    private int duration = 800;


    public DurationScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }


    @Override

    public void startScroll(int startX, int startY, int dx, int dy) {

        super.startScroll(startX, startY, dx, dy, duration);

    }


    @Override

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {

        // The duration argument is dropped in favor of the field, so a caller asking for a
        // specific length still gets the fixed one.
        super.startScroll(startX, startY, dx, dy, this.duration);

    }


}
