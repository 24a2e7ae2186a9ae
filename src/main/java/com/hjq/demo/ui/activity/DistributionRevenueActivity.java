/*
 * Shows the user's distribution revenue: four counters and a paged list of log entries fetched
 * from DistributionApi, with pull-to-refresh, load-more and an exchange button. loadFirstPage
 * resets pageIndex to 1, replaces the contents of dataList and redraws the counters. loadNextPage
 * appends the page that onLoadMore selected by raising pageIndex. dataList is shared by reference
 * with the adapter, so each change to it is followed by notifyDataSetChanged. A successful
 * exchange reloads the first page so the counters and list show the new state.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.DistributionApi;
import com.hjq.demo.http.api.ExchangeApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.DistributionAdapter;
import com.hjq.demo.widget.StatusLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class DistributionRevenueActivity extends AppActivity implements OnRefreshListener, OnLoadMoreListener, StatusAction {
    private StatusLayout statusLayout;
    private TextView numView,directNumView,indirectNumView,allNumView;
    private ShapeTextView exchangeButton;
    private View dividerView,secondDividerView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView teamList;
    /**
     * The same list instance is handed to DistributionAdapter in initData, so it is cleared and
     * appended in place and never reassigned.
     */
    private List<DistributionApi.Bean.LogListDTO.DataDTO> dataList = new ArrayList<>();
    private DistributionAdapter adapter;
    /**
     * 1-based page number sent to DistributionApi. onLoadMore raises it before requesting and a
     * failed next-page request lowers it again, so pages 1, 2, 3 are asked for in turn and a retry
     * repeats the failed page.
     */
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.distribution_revenue_activity;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        numView = findViewById(R.id.tv_num);
        exchangeButton = findViewById(R.id.tv_duihuan);
        allNumView = findViewById(R.id.tv_all_num);
        dividerView = findViewById(R.id.view);
        directNumView = findViewById(R.id.tv_zhitui_num);
        secondDividerView = findViewById(R.id.view1);
        indirectNumView = findViewById(R.id.tv_jiantui_num);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        teamList = findViewById(R.id.rv_team);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        teamList.setLayoutManager(layoutManager);
        // Routes clicks on the exchange button to onClick below.
        setOnClickListener(exchangeButton);
    }

    @Override
    public void initData() {
        getTitleBar().i().setVisibility(View.GONE);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The adapter exists before the first load so the success callback can notify it.
        adapter = new DistributionAdapter(this,dataList);
        teamList.setAdapter(adapter);
        // The first page is loaded only after the views, listeners and adapter are ready.
        loadFirstPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFirstPage();
        // The refresh indicator is closed as soon as the request is sent, not when its response
        // arrives.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after the first page, the first pull-up requests page 2 and the next one page
        // 3.
        pageIndex++;
        loadNextPage();
    }

    @Override
    public void onClick(View view) {
        // Compared by identity with the stored button view.
        if (exchangeButton == view){
            requestExchange();
        }
    }

    private void requestExchange() {
        // Posts the exchange; on success the server message is toasted and the first page is
        // reloaded through reloadData.
        HttpClient.post(this).api(new ExchangeApi()).request(new HttpCallback<HttpData<ExchangeApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<ExchangeApi.Bean> data) {
                toast(data.getMessage());
                reloadData(DistributionRevenueActivity.this);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            // These overrides are empty and do not call super, so the base callback's start and
            // end handling does not run for this request.
            @Override
            public void onStart(Call call) {

            }

            @Override
            public void onEnd(Call call) {

            }
        });
    }

    private void loadFirstPage(){
        // Reset here so that a later load-more continues from page 2.
        pageIndex = 1;
        HttpClient.get(this)
                .api(new DistributionApi().setPage(pageIndex))
                .request(new HttpCallback<HttpData<DistributionApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<DistributionApi.Bean> data) {
                        // Cleared inside the success callback, so the old rows stay visible if the
                        // request fails.
                        dataList.clear();
                        // Each counter is turned into a String before it reaches setText.
                        numView.setText(data.getData().getNum()+"");
                        directNumView.setText(data.getData().getDirectNum()+"");
                        indirectNumView.setText(data.getData().getIndirectNum()+"");
                        allNumView.setText(data.getData().getAllNum()+"");
                        // A null or empty log list switches to the empty status; otherwise the
                        // status is set to complete and the rows are added.
                        if (data.getData().getLogList().getData()==null||data.getData().getLogList().getData().size()==0){
                            showEmpty();
                        }else {
                            showComplete();
                            dataList.addAll(data.getData().getLogList().getData());
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void loadNextPage() {
        HttpClient.get(this)
                .api(new DistributionApi().setPage(pageIndex))
                .request(new HttpCallback<HttpData<DistributionApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<DistributionApi.Bean> data) {
                        // Only a response whose code is 1 updates the list and the load-more
                        // state.
                        if (data.getCode()==1){
                            if (data.getData().getLogList().getData()==null||data.getData().getLogList().getData().size()==0){
                                refreshLayout.finishLoadMore();
                                // An empty page marks the end so the layout stops offering
                                // load-more; a non-empty page clears that flag again.
                                refreshLayout.setNoMoreData(true);
                            }else {
                                dataList.addAll(data.getData().getLogList().getData());
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(false);
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Undoes the increment from onLoadMore: a failed request for page 3 leaves
                        // pageIndex at 2, so the next pull-up asks for page 3 again, and
                        // finishLoadMore(false) reports the failure.
                        pageIndex--;
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * Static entry points that reach the activity's private members through a passed instance; the
     * exchange callback uses reloadData to refresh counters and list.
     */
    public static void reloadData(DistributionRevenueActivity activity) {
        activity.loadFirstPage();
    }

    /**
     * Returns the live list shared with the adapter, as a raw List.
     */
    public static List getDataList(DistributionRevenueActivity activity) {
        return activity.dataList;
    }

    public static TextView getNumView(DistributionRevenueActivity activity) {
        return activity.numView;
    }

    public static TextView getDirectNumView(DistributionRevenueActivity activity) {
        return activity.directNumView;
    }

    public static TextView getIndirectNumView(DistributionRevenueActivity activity) {
        return activity.indirectNumView;
    }

    public static TextView getAllNumView(DistributionRevenueActivity activity) {
        return activity.allNumView;
    }

    public static DistributionAdapter getAdapter(DistributionRevenueActivity activity) {
        return activity.adapter;
    }

    public static SmartRefreshLayout getRefreshLayout(DistributionRevenueActivity activity) {
        return activity.refreshLayout;
    }
}
