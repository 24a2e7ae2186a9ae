/*
 * Shows a short-play home screen made of a horizontal category strip, a grid of videos and a
 * scrolling title marquee, with pull-to-refresh and load-more paging. initView binds the views,
 * and initData wires the adapters and sends three requests: the category list, the first
 * "recommend" page, and the latest watch-log entry, which can offer to continue watching. A
 * category picked in the strip or in the popup goes through selectCategory, which records
 * selectedPosition. onRefresh and onLoadMore repeat the request for that position and share the
 * page counter with loadVideos and loadMoreVideos. Tapping a grid item either opens
 * ShortVideoActivity or fetches the drama through the DJX SDK before opening DramaDetailActivity.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.sd.DramaGridAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.td.ContinueWatchDialog;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.vd.CategoryPopup;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.donkingliang.labels.LabelsView;
import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.IndexApi;
import com.hjq.demo.http.api.LogListApi;
import com.hjq.demo.http.api.VideoIndexApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.ui.activity.SearchActivity;
import com.hjq.demo.ui.activity.ShortVideoActivity;
import com.hjq.demo.ui.adapter.ShortTitleAdapter;
import com.hjq.demo.ui.views.DragFloatActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The fragment is its own refresh and load-more listener, and its onClick receives the search bar
 * and floating button registered in initView.
 */
public final class ShortPlayFragment extends AppFragment<AppActivity> implements  OnRefreshListener, OnLoadMoreListener {

    private RecyclerView titleRecycler;
    private ShortTitleAdapter titleAdapter;
    /**
     * Shared with the title adapter and the category popup, so index positions match across the
     * strip, the popup and selectCategory. loadCategories puts two local placeholder beans at
     * indices 0 and 1 ahead of the server categories.
     */
    private List<IndexApi.Bean> categories = new ArrayList<>();
    private GridView shortGrid;
    /**
     * Backs the grid adapter and is changed in place followed by notifyDataSetChanged, so grid
     * click positions index straight into it.
     */
    private List<VideoIndexApi.Bean> videoList = new ArrayList<>();
    private DramaGridAdapter gridAdapter;
    /**
     * Shared page counter. loadVideos and loadLogList reset it to 1, and onLoadMore advances it
     * before loadMoreVideos reads it.
     */
    public int page = 1;
    private SmartRefreshLayout refreshLayout;
    private TextView moreText;
    private LinearLayout parentLayout;
    private LinearLayout topLayout;
    private MarqueeView marqueeView;
    private RelativeLayout searchLayout;
    private DragFloatActionButton circleButton;
    /**
     * Drives which request onRefresh and onLoadMore repeat. It is only set through selectCategory
     * and starts at 0, matching the initial "recommend" load.
     */
    private int selectedPosition;
    public static ShortPlayFragment newInstance() {
        return new ShortPlayFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.short_play_fragment;
    }

    @Override
    public void initView() {
        titleRecycler = findViewById(R.id.rv_title);
        parentLayout = findViewById(R.id.rl_parent);

        searchLayout = findViewById(R.id.ll_search);

        shortGrid = findViewById(R.id.gv_short);
        moreText = findViewById(R.id.tv_gengduo);
        topLayout = findViewById(R.id.ll_top);
        marqueeView = findViewById(R.id.marqueeView);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        circleButton = findViewById(R.id.circle_button);
        // Horizontal orientation makes the category titles scroll sideways as a single strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getAttachActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(layoutManager);
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryPicker();

            }
        });
        // Registering these two views routes their taps to onClick below.
        setOnClickListener(searchLayout,circleButton);
    }


    private void selectCategory(int position) {
        // Clears a no-more-data state left by an earlier selection, so load-more works again for
        // the new category.
        refreshLayout.resetNoMoreData();
        selectedPosition = position;
        titleAdapter.setSelectedPosition(position);
        // Positions 0 and 1 are the placeholder entries and map to the type strings "recommend"
        // and "hot", so their bean ids are never read.
        if(position==0){
            loadVideos("recommend",-1);
        }
        else if (position==1){
            loadVideos("hot",-1);
        }
        else {
            // From index 2 on, entries come from the server; for example, position 2 is the first
            // IndexApi category, and its id is used with an empty type.
            loadVideos("",categories.get(position).getId());
        }
    }
    private void showCategoryPicker() {
        CategoryPopup builder = new CategoryPopup(getAttachActivity(), categories);
        builder.show(parentLayout,topLayout);
        builder.labelsView.P(selectedPosition);
        // The callback given here dismisses the popup and passes the tapped position to
        // selectCategory, so the strip, the grid and selectedPosition follow the popup choice.
        builder.labelsView.M(new LabelsView.d() {
            @Override
            public void a(TextView label, Object data, boolean isSelect, int position) {
                builder.dismiss();
                selectCategory(position);
            }
        });
    }
    @Override
    public void initData() {
        // The strip starts empty and fills once the loadCategories reply adds entries to the same
        // list.
        titleAdapter = new ShortTitleAdapter(getActivity(),categories);
        titleRecycler.setAdapter(titleAdapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        titleAdapter.setOnItemClickListener(new ShortTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectCategory(position);
            }

        });
        gridAdapter = new DramaGridAdapter(getAttachActivity(),videoList);
        shortGrid.setAdapter(gridAdapter);
        shortGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 items open the short-video player by id. Every other item goes through
                // openDramaDetail with its drama id, free and lock set counts and its own id as
                // fromgid, with episode 0 so no episode extra is sent.
                if(videoList.get(position).getType()==1){
                    Intent intent = new Intent(getAttachActivity(), ShortVideoActivity.class);
                    intent.putExtra("videoid",videoList.get(position).getId());
                    startActivity(intent); // 跳转到目标Activity
                }
                else {
                    openDramaDetail(videoList.get(position).getDramaId(),videoList.get(position).getFreeSet(),videoList.get(position).getLockSet(),videoList.get(position).getId(),0);
                }
            }
        });
        categories.clear();
        // The callback here ignores which title was tapped and opens the search screen for any of
        // them.
        marqueeView.r(new MarqueeView.e() {
            @Override
            public void a(int position, TextView textView) {
                startActivity(SearchActivity.class);
            }
        });
        // The three requests run independently, and their replies can arrive in any order. The
        // first video load already assumes position 0 is "recommend" before the category labels
        // exist.
        loadCategories();
        loadVideos("recommend",-1);
        loadLogList();
    }
    @Override
    public void onClick(View view) {
        if (searchLayout==view) {
            startActivity(SearchActivity.class);
        }
        else if (view == circleButton) {
            startActivity(DistributionActivity.class);
        }
    }

    /**
     * Requests one watch-log entry of type "log" from page 1. A null or empty reply shows nothing;
     * otherwise a dialog offers to resume that drama at the logged episode.
     */
    private void loadLogList() {
        // This also resets the counter that loadMoreVideos reads, so a reply-independent side
        // effect of startup is that paging restarts from 2.
        page = 1;
        com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.get(this).api(new LogListApi().setPage(page).setPageSize(1).setType("log")).request(new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> data) {
                if(data.getData()==null||data.getData().size()==0){

                }
                else {
                    int episode = data.getData().get(0).getEpisode();
                    LogListApi.Bean.VideoDTO video = data.getData().get(0).getDrama();
                    ContinueWatchDialog.Builder builder = new  ContinueWatchDialog.Builder(getActivity(), episode+"", video.getTitle(), video.getCover());
                    builder.setListener(new  ContinueWatchDialog.Builder.OnListener() {
                        @Override
                        public void onContinue() {

                            // Type 1 resumes in the short-video player with the logged episode as
                            // "num". Other types reuse gid as both the drama id and fromgid and
                            // pass the episode, so the detail screen receives "ji".
                            if(data.getData().get(0).getDrama().getType()==1){
                                Intent intent = new Intent(getAttachActivity(), ShortVideoActivity.class);
                                intent.putExtra("videoid",data.getData().get(0).getDrama().getVideoId());
                                intent.putExtra("num",episode);
                                startActivity(intent); // 跳转到目标Activity
                            }
                            else {
                                openDramaDetail(data.getData().get(0).getGid(),data.getData().get(0).getDrama().getFreeSet(),data.getData().get(0).getDrama().getLockSet(),data.getData().get(0).getGid(),episode);
                            }
                        }

                    }).show();
                }
            }
            @Override
            public void onFail(Exception e) {
                super.onFail(e);

            }

        });
    }

    /**
     * Asks the DJX service for a single drama and hands the first result over through the static
     * DramaDetailActivity.outerDrama before starting the activity. Set counts and fromgid travel
     * as intent extras. An empty result or an SDK error only shows a toast.
     */
    private void openDramaDetail(long id, int freeset, int lockset, int fromgid, int episode) {
        DJXSdk.service().requestDrama(ListUtils.of(id), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
                if (djxDramas != null && djxDramas.size() > 0) {
                    // The static field is assigned before startActivity, so it already holds this
                    // drama when the detail screen starts.
                    DramaDetailActivity.outerDrama = djxDramas.get(0);
                }
                else {
                    com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("sssssssssssss");
                    // Nothing is opened when no drama came back.
                    toast("请求失败");
                    return;
                }
                Intent intent = new Intent(getAttachActivity(), DramaDetailActivity.class);
                intent.putExtra("freeset",freeset);

                intent.putExtra("lockset",lockset);

                intent.putExtra("fromgid",fromgid);
                // Grid taps pass 0 and so omit "ji"; only the continue-watching path, with a
                // logged episode above 0, includes it.
                if (episode > 0) {
                    intent.putExtra("ji", episode);
                }
                startActivity(intent);
            }

            @Override
            public void onError(@androidx.annotation.NonNull DJXError djxError) {
                toast("请求失败");
            }
        });
    }

    /**
     * A categoryId of -1 means "filter by type". Any other value filters by category and
     * ignores type. This always asks for page 1 with 12 items.
     */
    private void loadVideos(String type,int categoryId) {
        // Resetting here means the next onLoadMore asks for page 2 of the new selection.
        page = 1;
        VideoIndexApi api;
        if(categoryId==-1){
            api = new VideoIndexApi().setPage(1).setPageSize(12).setType(type);
        }
        else {
            api = new VideoIndexApi().setPage(1).setPageSize(12).setCategoryId(categoryId);
        }
        com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(api)
                .request(new HttpCallback<HttpData<List<VideoIndexApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<VideoIndexApi.Bean>> data) {
                        videoList.clear();
                        if (data.getCode() == 1) {
                            videoList.addAll(data.getData());
                            gridAdapter.notifyDataSetChanged();
                            // Collects the titles of the freshly loaded first page in grid order
                            // for the marquee. loadMoreVideos never rebuilds this list, so titles
                            // from later pages do not reach it.
                            List<String> notices = new ArrayList<>();
                            for(int i = 0;i<videoList.size();i++){
                                notices.add(videoList.get(i).getTitle());
                            }
                            marqueeView.v(notices);
                        } else {}
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {}

                    @Override
                    public void onStart(Call call) {}
                });
    }
    /**
     * Unlike loadVideos, this reads page as onLoadMore has already advanced it and appends to
     * videoList instead of clearing it. The filter rule is the same: -1 filters by type, and any
     * other id filters by category.
     */
    private void loadMoreVideos(String type,int categoryId) {
        VideoIndexApi api;
        if(categoryId==-1){
            api = new VideoIndexApi().setPage(page).setPageSize(12).setType(type);
        }
        else {
            api = new VideoIndexApi().setPage(page).setPageSize(12).setCategoryId(categoryId);
        }
        com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(api)
                .request(new HttpCallback<HttpData<List<VideoIndexApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<VideoIndexApi.Bean>> data) {
                        if (data.getCode() == 1) {
                            // An empty page ends paging for this selection until selectCategory
                            // calls resetNoMoreData.
                            if(data.getData()==null||data.getData().size()==0){
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            }
                            else {
                                videoList.addAll(data.getData());
                                refreshLayout.finishLoadMore();
                                // A non-empty page re-enables load-more, so the next pull asks for
                                // the following page.
                                refreshLayout.setNoMoreData(false);
                            }
                            gridAdapter.notifyDataSetChanged();

                        } else {}
                    }

                    // Only load-more shows a progress dialog; the first-page and category requests
                    // leave onStart and onEnd empty.
                    @Override
                    public void onStart(Call call) {
                        showDialog();
                    }
                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Rolls back the increment made in onLoadMore. For example, a failed
                        // request for page 3 sets page back to 2, so the next pull asks for 3
                        // again.
                        page -= 1;
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    private void loadCategories() {
        com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient.post(this)
                .api(new IndexApi())
                .request(new HttpCallback<HttpData<List<IndexApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<IndexApi.Bean>> data) {
                        // Clearing first keeps a repeated call from duplicating entries. The two
                        // placeholder beans get only names, because positions 0 and 1 are always
                        // served by type strings.
                        categories.clear();
                        IndexApi.Bean tuijian = new IndexApi.Bean();
                        tuijian.setName("推荐");
                        IndexApi.Bean jingxuan = new IndexApi.Bean();
                        jingxuan.setName("精选");
                        categories.add(tuijian);
                        categories.add(jingxuan);
                        // Server categories start at index 2, which is the offset selectCategory,
                        // onRefresh and onLoadMore rely on.
                        categories.addAll(data.getData());
                        titleAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {}

                    @Override
                    public void onStart(Call call) {}
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始播放
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止播放
        marqueeView.stopFlipping();
    }

    /**
     * Empties the grid and reloads page 1 for the current selection. loadVideos itself resets page
     * and clears the list again when its reply arrives.
     */
    @Override
    public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        videoList.clear();
        gridAdapter.notifyDataSetChanged();
        // Uses the same position-to-request mapping as selectCategory, so a refresh reloads what
        // is currently selected.
        if(selectedPosition==0){
            loadVideos("recommend",-1);
        }
        else if (selectedPosition==1){
            loadVideos("hot",-1);
        }
        else {
            loadVideos("",categories.get(selectedPosition).getId());
        }
        // finishRefresh runs right after the request is sent, not when the reply arrives, so the
        // header closes while the grid is still empty.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request so loadMoreVideos can read it, and the failure
        // path undoes it.
        page += 1;
        if(selectedPosition==0){
            loadMoreVideos("recommend",-1);
        }
        else if (selectedPosition==1){
            loadMoreVideos("hot",-1);
        }
        else {
            loadMoreVideos("",categories.get(selectedPosition).getId());
        }
    }
}
