/*
 * Callbacks a list calls to refresh from the start or to load more.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jd;

/**
 * 剧集列表的刷新监听：下拉刷新，和滑到底时加载更多。
 */
public interface RefreshListener {

    void onRefresh();

    /** 加载更多 */
    void onLoadMore();
}
