/*
 * Load-more footer for SmartRefreshLayout that shows its state as one line of centred text.
 * mNoMoreData, set through setNoMoreData, gates the other two callbacks: while it is true,
 * onStateChanged and onFinish leave the no-more-data text untouched, and clearing it restores the
 * pull-up prompt.
 */
package com.hjq.demo.other;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * desc   : 上拉加载底部，用文字显示加载状态
 */
public final class SmartBallPulseFooter extends SimpleComponent implements RefreshFooter {

    private final TextView mStateView;
    /**
     * Starts false; only setNoMoreData changes it.
     */
    private boolean mNoMoreData;

    public SmartBallPulseFooter(Context context) {
        super(context, null, 0);
        mStateView = new TextView(context);
        mStateView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        mStateView.setPadding(padding, padding, padding, padding);
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Without this return, pulling up after the last page would replace the no-more-data text
        // with loading prompts.
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case PullUpToLoad:
                mStateView.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                mStateView.setText("释放立即加载");
                break;
            case LoadReleased:
            case Loading:
                mStateView.setText("正在加载…");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!mNoMoreData) {
            mStateView.setText(success ? "加载完成" : "加载失败");
        }
        // Milliseconds the layout waits before closing the footer after loading ends.
        return 300;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mStateView.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        // Returning true tells SmartRefreshLayout that this footer displays the no-more-data state
        // itself.
        return true;
    }
}
