/*
 * Shows a searchable grid of short videos and dramas, fed by VideoIndexApi pages of 12 items that
 * all land in one shared list shown by DramaGridAdapter. On start it loads recommended items. The
 * search button stores the typed keyword and requests page 1 again. Pull-to-refresh clears the
 * grid and re-requests page 1, and pull-up load-more raises page and appends the next page.
 * Tapping an item either opens ShortVideoActivity directly or first fetches the drama through
 * DJXSdk and then opens DramaDetailActivity; whether keyword is empty decides if refresh and
 * load-more ask for the "recommend" order or an empty order.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ed.SingleClick;
import com.bytedance.sdk.commonsdk.biz.proguard.http.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.sd.DramaGridAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.VideoIndexApi;
import com.hjq.demo.http.model.HttpData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Registered in initView as both the refresh and the load-more listener of the SmartRefreshLayout,
 * so onRefresh and onLoadMore below are driven by the user's pull gestures.
 */
public final class SearchActivity extends AppActivity implements OnLoadMoreListener, OnRefreshListener {
   /**
    * onRefresh has a parameter of the same name that shadows this field, which is why that method
    * writes this.refreshLayout to reach it.
    */
   private SmartRefreshLayout refreshLayout;

    private GridView gridView;

    /**
     * Built in initData over the list field itself, so the callbacks only need
     * notifyDataSetChanged after mutating that list in place.
     */
    private DramaGridAdapter adapter;

    private RelativeLayout backLayout;

    //搜索内容
    private EditText searchEdit;
    /**
     * Pressing it is the only point where the keyword is read from searchEdit; typing alone starts
     * no request.
     */
    private TextView searchButton;

    //短剧内容
    private List<VideoIndexApi.Bean> list = new ArrayList<>();

    //分页页码，默认为1
    public int page = 1;

    //搜索关键字
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    public void initView() {
        gridView = findViewById(R.id.gv_short);
        backLayout = findViewById(R.id.rl_back);
        searchEdit = findViewById(R.id.ed_search);
        searchButton = findViewById(R.id.tv_search);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        // Routes pull-down to onRefresh and pull-up to onLoadMore of this activity.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        setOnClickListener(backLayout, searchButton);
    }

    @Override
    public void initData() {
        // The adapter holds the same list instance that every request callback clears or appends
        // to, so the list must not be reassigned elsewhere.
        adapter = new DramaGridAdapter(this, list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到当前短剧播放页面
                if (list.get(position).getType()==1){
                    // Items of type 1 open ShortVideoActivity with the item id under "videoid";
                    // any other type goes through requestDramaDetail before a screen opens.
                    Intent intent=new Intent(getActivity(),ShortVideoActivity.class);
                    intent.putExtra("videoid",list.get(position).getId());
                    startActivity(intent);
                }else {
                    //短剧id
                    long dramaId = list.get(position).getDramaId();
                    //调用方法 进行短剧详情请求
                    requestDramaDetail(dramaId,position);
                }
            }
        });
        //初始进来搜索推荐内容 搜索词为空 排序为推荐
        searchRecommend("recommend");
    }

    //搜索推荐内容
    private void searchRecommend(String order) {
        // Resets paging so the next load-more asks for page 2; resetNoMoreData re-enables
        // load-more if an earlier empty page had turned it off.
        page = 1;
        refreshLayout.resetNoMoreData();
        // Always asks for page 1 of 12 items; on the first call from initData keyword is still
        // null because no search has run.
        VideoIndexApi videoIndexApi = new VideoIndexApi()
                .setPage(1)
                .setPageSize(12)
                .setKeyword(keyword)
                .setType(order);

        com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(videoIndexApi)
                .request(new HttpCallback<HttpData<List<VideoIndexApi.Bean>>>(this) {
                    @Override
                    public void onStart(Call call) {
                    }


                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<List<VideoIndexApi.Bean>> data) {
                        // The list is cleared only when a response arrives, so on onFail the items
                        // already shown stay in place.
                        list.clear();
                        //code为1表示数据正常
                        if (data.getCode() == 1) {

                            if (data.getData() != null) {
                                list.addAll(data.getData());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only the base class failure handling runs; page and the no-more state
                        // keep the values set before the request.
                        super.onFail(e);
                    }
                });
    }

    //加载更多分页
    private void loadMoreVideos(String tags,int classifyId) {

        VideoIndexApi videoIndexApi;
        // A classifyId of -1 queries by keyword and order; any other value queries by category and
        // sends neither. onLoadMore only ever passes -1.
        if (classifyId == -1) {
            videoIndexApi = new VideoIndexApi()
                    .setPage(page)
                    .setPageSize(12)
                    .setKeyword(keyword)
                    .setType(tags);
        } else {
            videoIndexApi = new VideoIndexApi()
                    .setPage(page)
                    .setPageSize(12)
                    .setCategoryId(classifyId);
        }

        com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(videoIndexApi)
                .request(new HttpCallback<HttpData<List<VideoIndexApi.Bean>>>(this) {
                    @Override
                    public void onStart(Call call) {
                        // Unlike the page-1 requests, load-more shows a loading dialog from the
                        // start of the call until its end.
                        showDialog();

                    }
                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(HttpData<List<VideoIndexApi.Bean>> data) {
                        if (data.getCode() == 1) {
                            // A null or empty page marks the end: setNoMoreData(true) stops
                            // further load-more until searchRecommend or searchByKeyword calls
                            // resetNoMoreData.
                            if (data.getData() == null || data.getData().size() == 0) {
                                refreshLayout.finishLoadMore();
                                //没有更多了
                                refreshLayout.setNoMoreData(true);
                            } else {
                                // Appends rather than replaces, e.g. with 24 items shown, page 3
                                // adds items 25 to 36 below them.
                                list.addAll(data.getData());
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(false);
                            }
                           adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Rolls back the increment from onLoadMore so the next pull retries the
                        // same page, e.g. page goes from 3 back to 2 and the next pull asks for 3
                        // again; finishLoadMore(false) ends the gesture as failed.
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }


    //请求短剧详情
    private void requestDramaDetail(long dramaId,int position) {
        // Read while the click position still matches the current list, before the asynchronous
        // SDK call.
        VideoIndexApi.Bean item = list.get(position);
        //通过DJXSdk按短剧id请求单部短剧详情
        DJXSdk.service().requestDrama(ListUtils.of(dramaId), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> dramas, @Nullable DJXOthers others) {
                // The first returned drama is put in the static DramaDetailActivity.outerDrama
                // before startActivity, for the detail screen to read.
                if (dramas != null && dramas.size() > 0) {
                    //详情获取到 设置为自己的外部短剧
                    DramaDetailActivity.outerDrama = dramas.get(0);
                } else {
                    Logger.print("sssssssssssss");
                    toast("请求失败");
                    return;
                }
                // The detail page opens only when a drama came back. The extras come from the
                // entry that was clicked, even if a refresh has replaced the list since.
                Intent intent = new Intent(getActivity(), DramaDetailActivity.class);
                intent.putExtra("freeset",item.getFreeSet());
                intent.putExtra("lockset",item.getLockSet());
                intent.putExtra("fromgid",item.getId());
                startActivity(intent);
            }

            @Override
            public void onError(@NonNull DJXError error) {
                // An SDK error shows the same toast as an empty result and opens nothing.
                toast("请求失败");
            }
        });
    }

    //发起搜索
    private void searchByKeyword(String order) {
        // Same page-1 request as searchRecommend, except that the order comes from the caller
        // (onClick passes an empty string) and a successful response also sends an analytics
        // event.
        page = 1;
        refreshLayout.resetNoMoreData();
        VideoIndexApi videoIndexApi = new VideoIndexApi()
                .setPage(1)
                .setPageSize(12)
                .setKeyword(keyword)
                .setType(order);

        com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(videoIndexApi)
                .request(new HttpCallback<HttpData<List<VideoIndexApi.Bean>>>(this) {
                    @Override
                    public void onStart(Call call) {
                    }


                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<List<VideoIndexApi.Bean>> data) {
                        list.clear();
                        //code为1表示数据正常
                        if (data.getCode() == 1) {

                            if (data.getData() != null) {
                                list.addAll(data.getData());
                            }
                            adapter.notifyDataSetChanged();

                            //友盟统计，记录搜索内容和结果
                            HashMap<String,Object> params=new HashMap<>();
                            // An empty keyword is recorded with a fixed placeholder text instead
                            // of an empty value.
                            if (TextUtils.isEmpty(keyword)){
                                params.put("search_text","空搜素");
                            }else {
                                params.put("search_text",keyword);
                            }
                            // num is the number of returned items, or 0 when the data is null.
                            if (data.getData()!=null){
                                params.put("num",data.getData().size());
                            }else {
                                params.put("num",0);
                            }
                            // The event is sent only when code is 1, after the list and the
                            // adapter have been updated.
                            MobclickAgent.onEventObject(SearchActivity.this,"search_result_click",params);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }else if (view.getId()==R.id.tv_search){
            //判断搜索内容
            if (TextUtils.isEmpty(searchEdit.getText().toString())){
              ToastUtils.show("请输入搜索内容");
              return;
            }
            // From here on, refresh and load-more see a non-empty keyword and request the empty
            // order instead of "recommend".
            keyword=searchEdit.getText().toString();
            //切换软键盘的显示状态
            InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state: it hides the keyboard if shown and shows
            // it if hidden.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            //发起搜索请求
            searchByKeyword("");
        }
    }



    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Empties the grid at once, before the new page 1 arrives.
        list.clear();
        adapter.notifyDataSetChanged();
        // An empty keyword refreshes the recommendations; otherwise the current keyword is queried
        // again with an empty order, without the analytics event that searchByKeyword sends.
        searchRecommend(TextUtils.isEmpty(keyword) ? "recommend" : "");
        // Called right after the request is sent, so the refresh indicator closes before the
        // response comes back.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; the failure handler in loadMoreVideos lowers it again.
        page++;
        // Load-more asks for the next page of what produced the first page.
        loadMoreVideos(TextUtils.isEmpty(keyword) ? "recommend" : "",-1);
    }
}
