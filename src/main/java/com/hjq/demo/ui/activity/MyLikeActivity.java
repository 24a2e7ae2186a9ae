/*
 * Lists the user's favorited entries in a grid, fetched from FavoriteListApi 18 at a time, and
 * opens a short-video screen or a drama detail screen when one is tapped. initData wires the
 * refresh layout and adapter, then requests page 1. Pull-to-refresh clears the grid and reloads
 * page 1, while load-more raises page before requesting and lowers it again on failure. likeList
 * is shared by the adapter and every callback, so each change to it is followed by
 * notifyDataSetChanged. Tapping a non-video entry first asks the drama service for the drama,
 * stores it in DramaDetailActivity's static field, and only then starts that screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.http.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.sd.HistoryLikeGridAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.FavoriteListApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Shows FavoriteListApi entries in a grid, loaded in pages of 18. likeList is the one list
 * instance handed to adapter HistoryLikeGridAdapter.
 */
public final class MyLikeActivity extends AppActivity implements OnLoadMoreListener, OnRefreshListener, com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction {

    private StatusLayout statusLayout;
    private GridView gridView;
    private HistoryLikeGridAdapter adapter;
    private List<FavoriteListApi.Bean> likeList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Last page requested. loadFirstPage resets it to 1, and onLoadMore increments it before
     * loadNextPage reads it.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.my_like_activity;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        gridView = findViewById(R.id.gv_short);
        refreshLayout = findViewById(R.id.rl_status_refresh);
    }

    @Override
    public void initData() {

        // register this activity as refresh and load-more listener
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The adapter holds likeList itself, so the grid updates through clear/addAll on this list
        // plus notifyDataSetChanged; assigning a new list to likeList would leave the grid showing
        // the old one.
        adapter = new HistoryLikeGridAdapter(getActivity(), likeList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes likeList directly, which matches the grid because the adapter
                // shares the list. Type 1 opens ShortVideoActivity with the video id, and any
                // other type goes through the drama service.
                if ((likeList.get(position)).getDrama().getType() == 1) { // short video
                    Intent intent = new Intent(MyLikeActivity.this, ShortVideoActivity.class);
                    intent.putExtra("videoid", (likeList.get(position)).getDrama().getVideoId());
                    startActivity(intent);
                } else {
                    // getGid is passed twice: once as the id to look up, and once as the fromgid
                    // extra.
                    openDramaDetail((likeList.get(position)).getGid(),
                            (likeList.get(position)).getDrama().getFreeSet(),
                            (likeList.get(position)).getDrama().getLockSet(),
                            (likeList.get(position)).getGid()
                    );
                }
            }
        });
        loadFirstPage();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing before the request empties the grid at once; loadFirstPage clears the list
        // again when its response arrives.
        likeList.clear();
        adapter.notifyDataSetChanged();
        loadFirstPage();
        // The refresh indicator is ended as soon as the request is sent, not when the response
        // arrives.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented first; loadNextPage's onFail decrements it. For example, if page 2 fails,
        // page goes back to 1, and the next load-more asks for page 2 again.
        this.page = this.page + 1;
        loadNextPage();
    }

    private void loadFirstPage() {
        page = 1;
        com.bytedance.sdk.commonsdk.biz.proguard.request.RequestCall request = HttpClient.get(this).api(new FavoriteListApi()
                .setPage(page).setPageSize(18));
        request.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<List<FavoriteListApi.Bean>>>(this) {

            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onSucceed(HttpData<List<FavoriteListApi.Bean>> result) {
                likeList.clear();
                // The first page is not checked for a result code. Null or empty data leaves the
                // list cleared and shows the empty state; otherwise the complete state is shown
                // and the data fills the list.
                if ((result.getData() == null) || (result.getData().size() == 0)) {
                    MyLikeActivity.this.showEmpty();
                } else {
                    MyLikeActivity.this.showComplete();
                    likeList.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {
            }
        });
    }

    private void loadNextPage() {
        com.bytedance.sdk.commonsdk.biz.proguard.request.RequestCall request = HttpClient.get(this).api(new FavoriteListApi()
                .setPage(page).setPageSize(18));
        request.request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<List<FavoriteListApi.Bean>>>(this) {

            @Override
            public void onStart(Call call) {
                // Only load-more shows the loading dialog; onEnd hides it again.
                showDialog();
            }

            @Override
            public void onSucceed(HttpData<List<FavoriteListApi.Bean>> result) {
                // Data is appended only when the code is 1. Any other code goes to onFail, which
                // steps the page back and ends the footer.
                if (result.getCode() == 1) {
                    if ((result.getData() == null) || (result.getData().size() == 0)) {
                        // A null or empty page passes true to setNoMoreData, and a non-empty page
                        // passes false.
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    } else {
                        likeList.addAll(result.getData());
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                page--;
                // Passing false ends the footer as a failed load.
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onEnd(Call call) {
                hideDialog();
            }
        });
    }

    private void openDramaDetail(long dramaId, int freeSet, int lockSet, int fromGid) {
        // The single id is wrapped in a list for the request; the result arrives in onSuccess or
        // onError.
        DJXSdk.service().requestDrama(ListUtils.of(dramaId), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
                // Only the first returned drama is kept, in a static field. With an empty list the
                // detail screen does not open.
                if (djxDramas != null && djxDramas.size() > 0) {
                    DramaDetailActivity.outerDrama=djxDramas.get(0);
                } else {
                    Logger.print("sssssssssssss");
                    MyLikeActivity.this.toast("请求失败");
                    return;
                }
                // The extras carry only freeSet, lockSet and the gid. The drama itself reaches the
                // detail screen through the static field, so that field has to be set before
                // startActivity.
                Intent intent = new Intent(MyLikeActivity.this, DramaDetailActivity.class);

                intent.putExtra("freeset", freeSet);
                intent.putExtra("lockset", lockSet);
                intent.putExtra("fromgid", fromGid);
                startActivity(intent);

            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                // A service error shows the same toast as an empty result and opens nothing.
                MyLikeActivity.this.toast("请求失败");
            }
        });
    }


}
