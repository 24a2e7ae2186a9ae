/*
 * Shows the user's browsing history as a paged grid. It works the same way as the followed-dramas
 * screen, but each 18-row page is requested from LogListApi with type "log". Rows are kept in
 * beans, which the adapter is built on. Refresh reloads page 1 into an emptied list; load-more
 * appends the page named by pageNumber. Tapping a type 1 row opens ShortVideoActivity, and any
 * other row opens DramaDetailActivity after a DJXSdk lookup by gid.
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.LogListApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 浏览记录的剧集
 */

public final class BrowseHistoryActivity extends AppActivity implements OnLoadMoreListener, OnRefreshListener,
        com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction {

    /**
     * Handed out by getStatusLayout; the empty and complete states of the first page are shown on
     * it.
     */
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private GridView gridView;

    private com.bytedance.sdk.commonsdk.biz.proguard.adapter.LogGridAdapter adapter;

    /**
     * The adapter is built on this list, so each change is followed by notifyDataSetChanged, and
     * grid positions index straight into it.
     */
    private final List<LogListApi.Bean> beans = new ArrayList<LogListApi.Bean>();
    /**
     * Page numbers start at 1. loadFirstPage resets this, and onLoadMore adds one before each
     * next-page request.
     */
    public int pageNumber = 1;

    @Override
    public int getLayoutId() {
        return R.layout.browse_history_activity;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        gridView = findViewById(R.id.gv_short);
        refreshLayout = findViewById(R.id.rl_status_refresh);
    }

    @Override
    public void initData() {

        // This activity answers both gestures through onRefresh and onLoadMore.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new com.bytedance.sdk.commonsdk.biz.proguard.adapter.LogGridAdapter(getActivity(), beans);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 得到当前点击的itme数据
                if (beans.get(position).getDrama().getType() == 1) {
                    // For type 1 rows the video id and the saved episode are sent straight to
                    // ShortVideoActivity as videoid and num, with no SDK lookup.
                    Intent intent = new Intent(BrowseHistoryActivity.this, ShortVideoActivity.class);
                    intent.putExtra("videoid",beans.get(position).getDrama().getVideoId());
                    intent.putExtra("num", beans.get(position).getEpisode());
                    startActivity(intent);
                } else {
                    // openItem reads the row at this position before its lookup starts.
                    openItem(beans.get(position).getGid(), position);
                }
            }
        });

        // Called last, so the adapter already exists when the first page's callback notifies it.
        loadFirstPage();

    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Empties the grid right away; the first-page callback clears once more before adding, so
        // old and new rows never mix.
        beans.clear();
        adapter.notifyDataSetChanged();
        loadFirstPage();
        // Called as soon as the request is sent, not when it returns, so the spinner stops before
        // the new page arrives.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, e.g. from 1 to 2; a failed request lowers it back to 1 in
        // loadNextPage's onFail.
        pageNumber += 1;
        loadNextPage();
    }

    //首页数据
    private void loadFirstPage() {
        pageNumber = 1;
        // Page 1 with no dialog, since onStart and onEnd are empty here.
        HttpClient.get(this).api(new LogListApi().setPage(pageNumber).setPageSize(18).setType("log")).request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> data) {
                beans.clear();
                // Null and empty data are handled alike: the list stays empty and showEmpty() runs
                // instead of showComplete().
                if (data.getData() == null || data.getData().size() == 0) {
                    showEmpty();
                } else {
                    showComplete();
                    beans.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                // Beyond the base class call, beans and the status view keep their earlier state.
                super.onFail(e);
                //获取失败的回调
            }

            @Override
            public void onEnd(Call call) {

            }

            @Override
            public void onStart(Call call) {

            }
        });
    }

    //下一页数据
    private void loadNextPage() {
        // Uses the pageNumber that onLoadMore just raised, with the same page size and type as the
        // first page.
        HttpClient.get(this).api(new LogListApi().setPage(pageNumber).setPageSize(18).setType("log")).request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> data) {
                // Responses with any code other than 1 leave beans and the footer untouched.
                if (data.getCode() == 1) {
                    // Empty and non-empty pages both call finishLoadMore(). They differ only in the
                    // flag passed to setNoMoreData.
                    if (data.getData() == null || data.getData().size() == 0) {
                        refreshLayout.finishLoadMore();
                        // An empty page marks the end, so the layout stops offering load-more
                        // until a later page sets the flag back to false.
                        refreshLayout.setNoMoreData(true);
                    } else {
                        beans.addAll(data.getData());
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(false);

                    }
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Undoes onLoadMore's rise so a retry asks for the same page.
                pageNumber -= 1;
                // Ends the footer's loading state with a failed result.
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onEnd(Call call) {
                // Pairs with showDialog in onStart and runs after both success and failure.
                hideDialog();
            }

            @Override
            public void onStart(Call call) {
                showDialog();
            }
        });
    }

    /**
     * The detail screen opens only when the lookup returns the drama; the tapped row is read
     * before the lookup, so a refresh meanwhile does not change it.
     */
    private void openItem(long id, int position) {
        LogListApi.Bean row = beans.get(position);
        // 调用初始的请求剧库的接口
        DJXSdk.service().requestDrama(ListUtils.of(id), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {

            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {

                // 判断是否是详情的数据
                if (djxDramas != null && djxDramas.size() > 0) {
                    // Only the first drama is used because one gid was asked for. It is passed in
                    // the static DramaDetailActivity.outerDrama field, so it has to be set before
                    // the detail screen starts.
                    DJXDrama drama = djxDramas.get(0);
                    // 把请求到的剧集赋值给详情界面
                    DramaDetailActivity.outerDrama = drama;

                } else {
                    Logger.print("sssssssssssss");
                    toast("请求失败");
                    return;
                }

                // 向详情界面传递这个 item 中的集数信息
                Intent intent = new Intent(BrowseHistoryActivity.this, DramaDetailActivity.class);
                // The episode extras come from the tapped row rather than the returned drama:
                // freeset, lockset, the episode as ji, and the gid as fromgid.
                intent.putExtra("freeset", row.getDrama().getFreeSet());
                intent.putExtra("ji", row.getEpisode());
                intent.putExtra("lockset", row.getDrama().getLockSet());
                intent.putExtra("fromgid",row.getGid());
                startActivity(intent);
            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                // The same toast as for an empty result; no detail screen opens.
                toast("请求失败");
            }
        });
    }
}
