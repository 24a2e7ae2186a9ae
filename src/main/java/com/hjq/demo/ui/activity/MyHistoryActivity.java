/*
 * Shows the user's viewing history in a grid, fetched 18 per page from LogListApi with type "log"
 * and parsed as FavoriteListApi beans. Pull-to-refresh reloads page 1, and load-more appends the
 * next page, both through the shared page field. Tapping an item opens the short-video player for
 * type 1, or fetches the drama through the DJX SDK and opens DramaDetailActivity.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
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
import com.hjq.demo.http.api.LogListApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class MyHistoryActivity extends AppActivity implements OnLoadMoreListener, OnRefreshListener, com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction {

    private StatusLayout statusLayout;
    private GridView gridView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Backing list given to HistoryLikeGridAdapter. It is cleared and refilled in place, never
     * reassigned.
     */
    private List<FavoriteListApi.Bean> historyItems = new ArrayList<>();

    private HistoryLikeGridAdapter historyAdapter;
    /**
     * Reset to 1 by loadHistory and incremented by onLoadMore before each further request.
     */
    public int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.my_history_activity;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        gridView = findViewById(R.id.gv_short);
        refreshLayout = findViewById(R.id.rl_status_refresh);


    }

    @Override
    public void initData() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        historyAdapter = new HistoryLikeGridAdapter(getActivity(), historyItems);
        gridView.setAdapter(historyAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 opens the short video player, anything else is loaded as a drama first
                if (historyItems.get(position).getDrama().getType() == 1) {
                    Intent intent = new Intent(MyHistoryActivity.this, ShortVideoActivity.class);
                    intent.putExtra("videoid", historyItems.get(position).getDrama().getVideoId());
                    // Unlike the favorites screen, no "num" episode extra is passed.
                    startActivity(intent);
                } else {
                    // The gid serves both as the drama id to request and as the fromgid extra.
                    openDramaDetail(historyItems.get(position).getGid(), historyItems.get(position).getDrama().getFreeSet(), historyItems.get(position).getDrama().getLockSet(), historyItems.get(position).getGid());
                }

            }
        });
        // Called after the adapter is attached, so the response's notifyDataSetChanged reaches the
        // grid.
        loadHistory();

    }

    private void loadHistory() {
        page = 1;
        LogListApi historyRequest = new LogListApi()
                .setPage(page)
                .setPageSize(18)
                .setType("log");
        HttpClient.get(this).api(historyRequest).request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<List<FavoriteListApi.Bean>>>(this) {

            @Override
            public void onSucceed(HttpData<List<FavoriteListApi.Bean>> result) {
                historyItems.clear();
                // A null or empty first page shows the empty state; otherwise the content is
                // shown.
                if (result.getData() == null || result.getData().size() == 0) {
                    showEmpty();
                } else {
                    showComplete();
                    historyItems.addAll(result.getData());

                }
                historyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onEnd(Call call) {

            }
        });

    }

    /**
     * Uses the page already incremented by onLoadMore, with the same size of 18, so page 3, for
     * example, covers items 37 to 54.
     */
    private void loadMoreHistory() {
        LogListApi historyRequest = new LogListApi()
                .setPage(page)
                .setPageSize(18)
                .setType("log");
        HttpClient.get(this).api(historyRequest).request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<List<FavoriteListApi.Bean>>>(this) {

            @Override
            public void onSucceed(HttpData<List<FavoriteListApi.Bean>> result) {
                // Only a code 1 response changes the list or finishes the footer.
                if (result.getCode() == 1) {
                    if (result.getData() == null || result.getData().size() == 0) {
                        refreshLayout.finishLoadMore();
                        // An empty page marks the end of the data, and a later non-empty page
                        // clears the flag.
                        refreshLayout.setNoMoreData(true);
                    } else {
                        historyItems.addAll(result.getData());
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(false);
                    }
                    historyAdapter.notifyDataSetChanged();

                }
            }


            @Override
            public void onEnd(@NonNull Call call) {
                hideDialog();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Rolls back the increment so the next pull retries the same page.
                page--;
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onStart(@NonNull Call call) {
                showDialog();
            }
        });

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Empties the grid right away, before loadHistory's response arrives.
        historyItems.clear();
        historyAdapter.notifyDataSetChanged();
        loadHistory();
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadMoreHistory();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Like the favorites version, but without an episode parameter, so no "ji" extra is sent.
     */
    private void openDramaDetail(long dramaId, int freeSet, int lockSet, int fromGid) {
        DJXSdk.service().requestDrama(ListUtils.of(dramaId), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, @Nullable DJXOthers others) {
                if (null != djxDramas && djxDramas.size() > 0) {
                    // The drama is handed over through a static field. On an empty or null result
                    // the screen does not open.
                    DramaDetailActivity.outerDrama = djxDramas.get(0);
                } else {
                    com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("sssssssssssss");
                    MyHistoryActivity.this.toast("请求失败");
                    return;
                }
                Intent intent = new Intent(MyHistoryActivity.this, DramaDetailActivity.class);
                intent.putExtra("freeset", freeSet);
                intent.putExtra("lockset", lockSet);
                intent.putExtra("fromgid", fromGid);
                startActivity(intent);
            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                MyHistoryActivity.this.toast("请求失败");
            }
        });
    }
}
