/*
 * Pull-to-refresh header for SmartRefreshLayout that shows its state as a single centred line of
 * text. The layout calls onStateChanged as the pull progresses and onFinish when refreshing ends;
 * both only rewrite the text of mStateView, and setColorSchemeColors colours it.
 */
package com.hjq.demo.other;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * desc   : 下拉刷新头部，用文字显示刷新状态
 */
public final class MaterialHeader extends SimpleComponent implements RefreshHeader {

    private final TextView mStateView;

    public MaterialHeader(Context context) {
        super(context, null, 0);
        mStateView = new TextView(context);
        mStateView.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels and truncates, e.g. density 2.75 gives 44 and density 1.33 gives
        // 21.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        mStateView.setPadding(padding, padding, padding, padding);
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置颜色，状态文字使用第一个颜色
     */
    public MaterialHeader setColorSchemeColors(int... colors) {
        // An empty call leaves the text colour as it was; colours after the first are ignored.
        if (colors.length > 0) {
            mStateView.setTextColor(colors[0]);
        }
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                mStateView.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                mStateView.setText("释放立即刷新");
                break;
            case RefreshReleased:
            case Refreshing:
                mStateView.setText("正在刷新…");
                break;
            // Other states leave the last text in place, so the finish message is not overwritten
            // by later states.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mStateView.setText(success ? "刷新完成" : "刷新失败");
        // SmartRefreshLayout waits this many milliseconds before it starts closing the header,
        // keeping the result text in view.
        return 300;
    }
}
