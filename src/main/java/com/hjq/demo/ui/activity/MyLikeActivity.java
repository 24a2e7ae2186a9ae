package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ge.b;
import com.bytedance.sdk.commonsdk.biz.proguard.ge.c;
import com.bytedance.sdk.commonsdk.biz.proguard.qf.f;
import com.bytedance.sdk.commonsdk.biz.proguard.rd.w1;
import com.bytedance.sdk.commonsdk.biz.proguard.sd.d;
import com.bytedance.sdk.commonsdk.biz.proguard.tf.e;
import com.bytedance.sdk.commonsdk.biz.proguard.tf.g;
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
 * instance handed to adapter d.
 */
public final class MyLikeActivity extends AppActivity implements e, g, com.bytedance.sdk.commonsdk.biz.proguard.dd.a {

    private StatusLayout statusLayout;
    private GridView gridView;
    private d adapter;
    /**
     * This list is changed in place and never reassigned, because the adapter was built on this
     * same instance. Each change is followed by notifyDataSetChanged.
     */
    private List<FavoriteListApi.Bean> likeList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * This is the page number sent by loadNextPage. loadFirstPage resets it to 1, and each
     * load-more adds 1 before its request, so a first load followed by three load-mores sends page
     * 4.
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
        refreshLayout.S(this);
        refreshLayout.A(this);
        adapter = new d(getActivity(), likeList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes likeList directly, which holds because the adapter shows that
                // same list. Type 1 opens ShortVideoActivity by video id. Every other type goes
                // through a drama lookup first.
                if ((likeList.get(position)).getDrama().getType() == 1) { // short video
                    Intent intent = new Intent(MyLikeActivity.this, ShortVideoActivity.class);
                    intent.putExtra("videoid", (likeList.get(position)).getDrama().getVideoId());
                    startActivity(intent);
                } else {
                    openDramaDetail((likeList.get(position)).getDrama().getId(),
                            (likeList.get(position)).getDrama().getFreeSet(),
                            (likeList.get(position)).getDrama().getLockSet(),
                            (likeList.get(position)).getFromGid()
                    );
                }
            }
        });
        loadFirstPage();
    }

    @Override
    public StatusLayout O() {
        return statusLayout;
    }

    @Override
    public void U(@NonNull f refreshLayout) {
        // The list is emptied here and again when page 1 arrives.
        likeList.clear();
        loadFirstPage();
        this.refreshLayout.t();
    }

    @Override
    public void f0(@NonNull f refreshLayout) {
        this.page = this.page + 1;
        loadNextPage();
    }

    private void loadFirstPage() {
        page = 1;
        com.bytedance.sdk.commonsdk.biz.proguard.oe.g request = b.e(this).a(new FavoriteListApi()
                .setPage(page).setPageSize(18));
        request.s(new com.bytedance.sdk.commonsdk.biz.proguard.me.a<HttpData<List<FavoriteListApi.Bean>>>(this) {

            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onSucceed(HttpData<List<FavoriteListApi.Bean>> result) {
                // Page-one data replaces the list instead of appending to it. No result code is
                // checked here, unlike in loadNextPage.
                likeList.clear();
                if ((result.getData() == null) || (result.getData().size() == 0)) {
                    MyLikeActivity.this.E();
                } else {
                    MyLikeActivity.this.l();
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
        com.bytedance.sdk.commonsdk.biz.proguard.oe.g request = b.e(this).a(new FavoriteListApi()
                .setPage(page).setPageSize(18));
        request.s(new com.bytedance.sdk.commonsdk.biz.proguard.me.a<HttpData<List<FavoriteListApi.Bean>>>(this) {

            @Override
            public void onStart(Call call) {
                showDialog();
            }

            @Override
            public void onSucceed(HttpData<List<FavoriteListApi.Bean>> result) {
                // Data is appended only when the code is 1. Any other code leaves the list and the
                // refresh footer unchanged.
                if (result.getCode() == 1) {
                    if ((result.getData() == null) || (result.getData().size() == 0)) {
                        // A null or empty page passes true to b, and a non-empty page passes
                        // false.
                        refreshLayout.X();
                        refreshLayout.b(true);
                    } else {
                        likeList.addAll(result.getData());
                        refreshLayout.X();
                        refreshLayout.b(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {
                hideDialog();
            }
        });
    }

    private void openDramaDetail(long dramaId, int freeSet, int lockSet, int fromGid) {
        DJXSdk.service().requestDrama(w1.a(dramaId), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
                // Only the first returned drama is kept, in a static field. With an empty list the
                // field keeps its previous value, and the detail screen still opens.
                if (djxDramas != null && djxDramas.size() > 0) {
                    DramaDetailActivity.outerDrama=djxDramas.get(0);
                } else {
                    c.c("sssssssssssss");
                }
                Intent intent = new Intent(MyLikeActivity.this, DramaDetailActivity.class);

                // The free and lock set counts and fromGid travel as extras, while the drama
                // itself goes through the static field.
                intent.putExtra("freeset", freeSet);
                intent.putExtra("lockset", lockSet);
                intent.putExtra("fromgid", fromGid);
                startActivity(intent);

            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                // On error no screen is started.
                MyLikeActivity.this.Z("请求失败");
            }
        });
    }


}
