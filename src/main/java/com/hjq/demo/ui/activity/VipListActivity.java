/*
 * Shows a paged list fetched from VipListApi, 18 items per page, with pull-to-refresh and
 * load-more. loadFirstPage resets page to 1, replaces vipList and switches the status layout to
 * empty or content, while onLoadMore raises page and loadNextPage appends the results. vipList is
 * shared with the adapter, so each change is followed by notifyDataSetChanged. An empty next page
 * turns off further loading, and a failed one steps page back so the same page is asked for again.
 */
package com.hjq.demo.ui.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.VipListApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.BuyVipListAdapter;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class VipListActivity extends AppActivity implements OnLoadMoreListener, OnRefreshListener, StatusAction {
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BuyVipListAdapter adapter;
    private List<VipListApi.Bean> vipList = new ArrayList<>();
    /**
     * 1-based number of the last page requested; onLoadMore raises it before the request and
     * loadNextPage's onFail lowers it again.
     */
    public int page = 1; //页数

    /**
     * 加载第一页数据
     *
     */
    private void loadFirstPage() {
        // Resetting here makes both initData and onRefresh restart paging, so the next load-more
        // asks for page 2.
        page = 1;
        //请求第一页数据接口
        HttpClient.get(this).api(new VipListApi().setPage(page).setPageSize(18))
                .request(new HttpCallback<HttpData<List<VipListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<VipListApi.Bean>> data) {
                        // Clearing on success means a reply always replaces, never extends, the
                        // list; a null or empty page shows the empty state and leaves no rows.
                        vipList.clear();
                        //可以通过data.getData()拿到数据
                        if (data.getData() == null || data.getData().size() == 0) {

                            VipListActivity.this.showEmpty();
                        } else {
                            VipListActivity.this.showComplete();
                            vipList.addAll(data.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    // Left empty, unlike loadNextPage, which shows and hides a dialog around its
                    // request.
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

    /**
     * 加载下一页数据
     *
     */
    private void loadNextPage() {
        //请求下一页数据接口
        HttpClient.get(this).api(new VipListApi().setPage(page).setPageSize(18))
                .request(new HttpCallback<HttpData<List<VipListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<VipListApi.Bean>> data) {
                        // Only code 1 is applied. Other codes go to onFail, which steps the page
                        // back and ends the footer.
                        if (data.getCode() == 1) {
                            //code 该字段由服务端定义 成功返回 1
                            //getData() 返回的动态数据，比如对象或者集合，这个根据后台返回的数据而定
                            if (data.getData() == null || data.getData().size() == 0) {
                                //没有更多了
                                refreshLayout.finishLoadMore();//隐藏加载状态
                                // An empty page ends the footer and disables load-more; only a
                                // later non-empty page sets it back to false.
                                refreshLayout.setNoMoreData(true);//关闭上拉加载


                            } else {
                                vipList.addAll(data.getData());
                                refreshLayout.finishLoadMore();//隐藏加载状态
                                // A non-empty page re-enables load-more, e.g. page 2 with 18 rows
                                // appends them and allows a pull for page 3.
                                refreshLayout.setNoMoreData(false);

                            }
                            adapter.notifyDataSetChanged();


                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Undoes the increment from onLoadMore so the next pull requests the same
                        // page; finishLoadMore(false) ends the footer as a failed load.
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onStart(Call call) {
                        showDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }
                });
    }
    /**
     * Supplies the layout that showEmpty and showComplete in loadFirstPage switch between.
     */
    @Override
    public StatusLayout getStatusLayout() {
        //返回一个自定义全局错误页
        return statusLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_list_activity;
    }

    /**
     * Listeners and adapter are set before loadFirstPage so its callback has an adapter to notify.
     */
    @Override
    public void initData() {
        //下拉刷新，上拉加载
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        //recyclerview的adapter
        adapter=new BuyVipListAdapter(this,vipList);
        recyclerView.setAdapter(adapter);
        loadFirstPage();

    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        recyclerView = findViewById(R.id.ry_list);

    }

    /**
     * Clears and redraws the list at once, restarts from page 1, and ends the refresh indicator
     * right away instead of waiting for the request to finish.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        vipList.clear();
        adapter.notifyDataSetChanged();
        loadFirstPage();
        this.refreshLayout.finishRefresh();//关闭刷新
    }

    /**
     * Raises page before the request because loadNextPage reads the field; its failure path lowers
     * it again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page = page + 1;
        loadNextPage();
    }
}
