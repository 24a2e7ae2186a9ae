/*
 * Shows the user's team counts and a paged member list with pull-to-refresh and pull-up paging.
 * pageIndex is the shared state between the two paths. A refresh resets it to 1, clears the list
 * and rewrites the three counters. Load-more increments it before requesting and steps it back if
 * the request fails. Both paths change the same list instance the adapter was given, then notify
 * the adapter.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.TeamApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.TeamAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public final class TeamManagementActivity extends AppActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Only changed in place with clear and addAll and never reassigned, so the instance handed to
     * TeamAdapter in initData stays the one being updated.
     */
    private List<TeamApi.Bean.TeamListDTO.DataDTO> teamList = new ArrayList<>();
    private TeamAdapter teamAdapter;
    private TextView allNumView, zhituiNumView, jiantuiNumView;
    private SmartRefreshLayout refreshLayout;
    private View divider;

    private RecyclerView teamRecyclerView;

    /**
     * Holds the page last requested. It starts at 1, the page that refreshTeamList loads.
     */
    public int pageIndex = 1;

    /**
     * 获取下一页数据
     */
    private void loadNextPage() {
        // Only a response code of 1 is acted on. A non-empty page is appended and load-more stays
        // enabled. An empty or null page ends the footer with no-more-data set; for example, if
        // pages 1 to 3 hold data and page 4 is empty, pageIndex ends at 4.
        HttpClient.get(this)
                .api(new TeamApi().setPage(pageIndex))
                .request(new HttpCallback<HttpData<TeamApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<TeamApi.Bean> data) {
                        // Any other code goes to onFail, which steps the page back and ends the
                        // footer.
                        if (data.getCode() == 1) {
                            // 下一页有数据，继续显示
                            if (data.getData().getTeamList().getData() != null && data.getData().getTeamList().getData().size() != 0) {
                                teamList.addAll(data.getData().getTeamList().getData());
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(false);
                            } else {
                                // 下一页没有数据了
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            }
                            teamAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Undoes the increment made in onLoadMore, so the next pull-up asks for
                        // the same page again. finishLoadMore(false) ends the footer as a failed
                        // load.
                        pageIndex--;
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * 刷新首页数据
     */
    private void refreshTeamList() {
        // Paging is reset before the request. The counters are written as strings by concatenating
        // with an empty string, and a null page leaves the list cleared and empty.
        pageIndex = 1;
        HttpClient.get(this)
                .api(new TeamApi().setPage(pageIndex))
                .request(new HttpCallback<HttpData<TeamApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<TeamApi.Bean> data) {
                        teamList.clear();
                        allNumView.setText(""+data.getData().getAllNum());
                        zhituiNumView.setText(""+data.getData().getZhituiNum());
                        jiantuiNumView.setText(""+data.getData().getJiantuiNum());
                        if (data.getData().getTeamList().getData() != null) {
                            teamList.addAll(data.getData().getTeamList().getData());
                        }
                        teamAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    // 下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshTeamList();
        // The refresh header is closed as soon as the request is sent, not when its response
        // arrives.
        this.refreshLayout.finishRefresh();
    }

    // 上拉加载下一页
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment comes first so that loadNextPage requests the following page; onFail
        // reverses it.
        pageIndex++;
        loadNextPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.team_management_activity;
    }

    @Override
    public void initView() {
        allNumView = findViewById(R.id.tv_all_num);
        zhituiNumView = findViewById(R.id.tv_zhitui_num);
        divider = findViewById(R.id.view);
        jiantuiNumView = findViewById(R.id.tv_jiantui_num);
        teamRecyclerView = findViewById(R.id.rv_team);
        refreshLayout = findViewById(R.id.rl_status_refresh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        teamRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        getTitleBar().i().setVisibility(View.GONE);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        // The adapter must exist before refreshTeamList runs, because its success callback
        // notifies the adapter.
        teamAdapter = new TeamAdapter(this,teamList);
        teamRecyclerView.setAdapter(teamAdapter);
        refreshTeamList();
    }
}
