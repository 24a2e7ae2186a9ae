/*
 * Shows the user's favorites in a grid, fetched 18 per page from LogListApi with type "favorite".
 * Pull-to-refresh reloads page 1, and load-more appends the next page; both work through the
 * shared page field. An edit mode lets items be selected one by one or all at once. Deleting posts
 * the selected gids to DelLogApi and then reloads from page 1. Tapping an item opens the
 * short-video player, or fetches the drama through the DJX SDK and opens DramaDetailActivity; each
 * change to favoriteItems in this class is followed by notifyDataSetChanged on the adapter.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.sd.FavoriteGridAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.DelLogApi;
import com.hjq.demo.http.api.LogListApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class MyFavoriteActivity extends AppActivity implements
        OnLoadMoreListener, OnRefreshListener, com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction {

    private StatusLayout statusLayout;
    private GridView gridView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout editLayout;
    private LinearLayout deleteLayout;
    private LinearLayout bottomLayout;

    private TextView deleteText;
    private ImageView backImage;
    private TextView selectAllText;
    /**
     * Flipped by both the edit button and deleteLayout, and pushed to the adapter with setEditMode
     * each time.
     */
    private boolean isEdit = false;
    /**
     * The adapter is built over this list. It is only cleared and refilled in place, never
     * reassigned, so the adapter keeps the same list.
     */
    private List<LogListApi.Bean> favoriteItems = new ArrayList<>();

    private FavoriteGridAdapter favoriteAdapter;
    /**
     * Current page number. loadFavorites resets it to 1, and onLoadMore bumps it before each further
     * request, so the first extra request asks for page 2.
     */
    public int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.my_favorite_activity;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        gridView = findViewById(R.id.gv_short);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        editLayout = findViewById(R.id.ll_edit);
        bottomLayout = findViewById(R.id.ll_bottom);
        deleteText = findViewById(R.id.tv_dele);
        backImage = findViewById(R.id.iv_fnhui);
        selectAllText = findViewById(R.id.tv_all);
        deleteLayout = findViewById(R.id.ll_dele);
        // All five views share the single onClick below, which tells them apart by reference
        // comparison.
        setOnClickListener(editLayout, deleteLayout, deleteText, selectAllText, backImage);

    }

    @Override
    public void initData() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        favoriteAdapter = new FavoriteGridAdapter(getActivity(), favoriteItems);
        gridView.setAdapter(favoriteAdapter);
        // Toggles one item's selection and recomputes the select-all label, so it switches to the
        // second label once every item is selected.
        favoriteAdapter.setOnCheckListener(new FavoriteGridAdapter.OnCheckListener() {
            @Override
            public void onCheckClick(int position) {
                // The adapter position indexes favoriteItems directly, because the adapter was
                // built over this list.
                LogListApi.Bean selectedItem = favoriteItems.get(position);
                selectedItem.setSelected(!selectedItem.isSelected());
                boolean allSelected = areAllItemsSelected();
                selectAllText.setText(allSelected ? "反选" : "全选");
                favoriteAdapter.notifyDataSetChanged();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 opens the short video player, anything else is loaded as a drama first
                if (favoriteItems.get(position).getDrama().getType() == 1) {
                    Intent intent = new Intent(MyFavoriteActivity.this, ShortVideoActivity.class);
                    intent.putExtra("videoid", favoriteItems.get(position).getDrama().getVideoId());
                    intent.putExtra("num", favoriteItems.get(position).getEpisode());
                    startActivity(intent);
                } else {
                    // The gid is passed twice: once as the drama id requested from the SDK and
                    // once as the fromgid extra. The saved episode is forwarded as well.
                    openDramaDetail(favoriteItems.get(position).getGid(), favoriteItems.get(position).getDrama().getFreeSet(), favoriteItems.get(position).getDrama().getLockSet(), favoriteItems.get(position).getGid(), favoriteItems.get(position).getEpisode());
                }

            }
        });
        // Runs after the adapter is attached, so the notifyDataSetChanged in the response reaches
        // the grid.
        loadFavorites();

    }

    /**
     * Posts the comma-joined gids with action "favorite". On success the list is reloaded from
     * page 1, which drops the deleted items and resets paging. On failure only super.onFail runs,
     * so the list and selection stay as they were.
     */
    private void deleteFavorites(String csjVideoIds) {
        DelLogApi delRequest = new DelLogApi()
                .setAction("favorite")
                .setCsjVideoId(csjVideoIds);
        HttpClient.post(this).api(delRequest).request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<DelLogApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<DelLogApi.Bean> result) {
                loadFavorites();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void loadFavorites() {
        // Any later load-more request counts on from here.
        page = 1;
        LogListApi favoriteRequest = new LogListApi()
                .setPage(page)
                .setPageSize(18)
                .setType("favorite");
        HttpClient.get(this).api(favoriteRequest).request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {

            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> result) {
                // Except after a refresh, which empties it first, the old items stay on screen
                // until a response arrives. After a failure the list is left unchanged.
                favoriteItems.clear();
                // A null or empty page 1 switches the status layout to its empty state. Otherwise
                // the content is shown.
                if (result.getData() == null || result.getData().size() == 0) {
                    showEmpty();
                } else {
                    showComplete();
                    favoriteItems.addAll(result.getData());

                }
                favoriteAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {

                super.onFail(e);
            }

            // Left empty; the first-page load does not call showDialog, unlike loadMoreFavorites.
            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onEnd(Call call) {

            }
        });

    }

    /**
     * Requests whatever page onLoadMore has already set, so it must not be called without that
     * increment.
     */
    private void loadMoreFavorites() {
        LogListApi favoriteRequest = new LogListApi()
                .setPage(page)
                .setPageSize(18).setType("favorite");
        HttpClient.get(this).api(favoriteRequest).request(new com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {

            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> result) {
                // Only a response with code 1 changes the list or the load-more footer.
                if (result.getCode() == 1) {
                    if (result.getData() == null || result.getData().size() == 0) {
                        refreshLayout.finishLoadMore();
                        // An empty page marks the end of the data; a later non-empty page clears
                        // the flag again.
                        refreshLayout.setNoMoreData(true);
                    } else {
                        favoriteItems.addAll(result.getData());
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(false);
                    }
                    favoriteAdapter.notifyDataSetChanged();

                }
            }


            @Override
            public void onEnd(@NonNull Call call) {
                hideDialog();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Undoes the increment from onLoadMore so the same page is asked for next time.
                // For example, page goes 2 → 3, the request fails, page drops back to 2, and the
                // next pull requests page 3 again.
                page--;
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onStart(@NonNull Call call) {
                showDialog();
            }
        });

    }

    /**
     * Returns true for an empty list. A select-all tap with no items therefore takes the "deselect
     * all" branch, which changes nothing.
     */
    private boolean areAllItemsSelected() {
        for (int i = 0; i < favoriteItems.size(); i++) {
            if (!favoriteItems.get(i).isSelected()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Blanks the grid at once, before loadFavorites' response arrives.
        favoriteItems.clear();
        favoriteAdapter.notifyDataSetChanged();
        loadFavorites();
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; onFail in loadMoreFavorites rolls it back.
        page++;
        loadMoreFavorites();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onClick(View v) {
        // Entering edit mode shows the bottom bar and swaps editLayout out for deleteLayout;
        // leaving it swaps them back.
        if (v == editLayout) {
            isEdit = !isEdit;
            bottomLayout.setVisibility(View.VISIBLE);
            favoriteAdapter.setEditMode(isEdit);
            if (isEdit) {
                deleteLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
            } else {
                deleteLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
            }

        } else if (v == deleteLayout) {
            // deleteLayout is made visible only when isEdit becomes true, so this toggle normally
            // leaves edit mode and hides the bottom bar.
            isEdit = !isEdit;
            bottomLayout.setVisibility(View.GONE);
            favoriteAdapter.setEditMode(isEdit);
            if (isEdit) {
                deleteLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
            } else {
                deleteLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
            }
        } else if (v == deleteText) {
            delete();
        } else if (v == backImage) {
            finish();
        } else if (v == selectAllText) {
            // If every item is already selected, all are cleared; otherwise all are selected. The
            // label flips to match.
            boolean allSelected = areAllItemsSelected();
            if (allSelected) {
                selectAllText.setText("全选");
                selectAllItems(false);
            } else {
                selectAllText.setText("反选");
                selectAllItems(true);
            }
        }

    }

    private void selectAllItems(boolean isSelected) {
        for (int i = 0; i < favoriteItems.size(); i++) {
            LogListApi.Bean selectedItem = favoriteItems.get(i);
            selectedItem.setSelected(isSelected);

        }
        favoriteAdapter.notifyDataSetChanged();
    }

    /**
     * Each selected gid is put in front of the string built so far. For example, selected gids 5
     * then 9 give "9,5,". With no selection, an empty string is still passed to deleteFavorites.
     */
    private void delete() {
        List<LogListApi.Bean> selectedList = new ArrayList<>();
        String csjVideoIds = "";
        for (int i = 0; i < favoriteItems.size(); i++) {
            if (favoriteItems.get(i).isSelected()) {
                selectedList.add(favoriteItems.get(i));
                csjVideoIds = favoriteItems.get(i).getGid() + "," + csjVideoIds;
            }
        }

        deleteFavorites(csjVideoIds);
    }

    /**
     * Asynchronous; the detail screen opens only from the SDK callback, after the single requested
     * drama comes back.
     */
    private void openDramaDetail(long dramaId, int freeSet, int lockSet, int fromGid, int episode) {
        DJXSdk.service().requestDrama(ListUtils.of(dramaId), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, @Nullable DJXOthers others) {
                if (null != djxDramas && djxDramas.size() > 0) {
                    // The drama goes to DramaDetailActivity through a static field, not the
                    // intent. On an empty or null result nothing is opened.
                    DramaDetailActivity.outerDrama = djxDramas.get(0);
                } else {
                    com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("sssssssssssss");
                    MyFavoriteActivity.this.toast("请求失败");
                    return;
                }
                Intent intent = new Intent(MyFavoriteActivity.this, DramaDetailActivity.class);
                // The extras carry the free and locked episode counts, the episode to start at
                // ("ji") and the source gid.
                intent.putExtra("freeset", freeSet);
                intent.putExtra("ji", episode);
                intent.putExtra("lockset", lockSet);
                intent.putExtra("fromgid", fromGid);
                startActivity(intent);
            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                // An SDK error only shows a toast; no screen is opened.
                MyFavoriteActivity.this.toast("请求失败");
            }
        });
    }
}
