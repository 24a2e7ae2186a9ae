/*
 * Shows the "my" screen: a profile header, entries that open other screens, and a paged grid of
 * records that can be switched among three tabs. onResume fetches the user through UserApi and
 * switches the header between the logged-in view and the login prompt. currentTab and page are
 * shared state. A tab click sets currentTab and loads its first page, onRefresh reloads the first
 * page of the current tab, and onLoadMore increments page and appends. Tabs "log" and "favorite"
 * use LogListApi with the tab as type, tab "1" uses FavoriteListApi, and all of them fill the one
 * items list behind the LogGridAdapter.
 */
package com.hjq.demo.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.LogGridAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ServiceDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.exception.TokenException;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.http.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.FavoriteListApi;
import com.hjq.demo.http.api.LogListApi;
import com.hjq.demo.http.api.UserApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.ui.activity.FeedbackActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MyProfitActivity;
import com.hjq.demo.ui.activity.MySettingActivity;
import com.hjq.demo.ui.activity.ShortVideoActivity;
import com.hjq.demo.ui.activity.WithdrawalActivity;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *    desc   : 我的
 */
public final class MyFragment extends AppFragment<AppActivity> implements OnLoadMoreListener,
        OnRefreshListener,StatusAction {
    private ImageView headIcon,settingIcon;
    private TextView nameText,loginText,codeText;
    private LinearLayout topLayout;

    /**
     * Set only by a successful loadUserInfo. It stays null until then, and onClick copies it only
     * when it is non-null.
     */
    private String inviteCode;
    private StatusLayout statusLayout;

    private GridView shortGrid;
    private LogGridAdapter adapter;

    /**
     * One list shared by every loader and by the adapter. Each change to it is followed by
     * adapter.notifyDataSetChanged so the grid matches.
     */
    private List<LogListApi.Bean> items=new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    private RelativeLayout historyLayout;
    private RelativeLayout followLayout;
    private RelativeLayout likeLayout;

    private ImageView historyIcon,historyRightIcon;
    private ImageView zhuijuIcon,zhuijuLeftIcon,zhuijuRightIcon;
    private ImageView dianzanIcon,dianzanLeftIcon;


    /**
     * initView binds leftLevelIcon, altDirectNumText and altIndirectNumText to the same view ids
     * as levelIcon, directNumText and indirectNumText. altDirectNumText is the one registered for
     * clicks, and a click on it copies the invite code.
     */
    private ImageView leftLevelIcon;
    private TextView altDirectNumText;
    private TextView zhuijuText;
    private TextView dianzanText;
    private TextView historyText;

    private ImageView levelIcon;
    private TextView directNumText;
    private TextView indirectNumText;
    private LinearLayout statsLayout;
    private LinearLayout profitLayout;
    private LinearLayout withdrawLayout;
    private TextView altIndirectNumText;
    private LinearLayout inviteLayout;
    private LinearLayout serviceLayout;
    private LinearLayout feedbackLayout;

    // 当前列表类型："log" 观看记录，"favorite" 追剧，"1" 点赞（走收藏接口）
    private String currentTab="log";

    /**
     * 1-based page for the current tab. The first-page loaders reset it to 1, and onLoadMore
     * increments it before a load-more request. With a page size of 18, page 3 asks for the third
     * block of 18 items.
     */
    public int page=1;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    public void initView() {
        headIcon = findViewById(R.id.iv_head);
        nameText = findViewById(R.id.tv_name);
        settingIcon = findViewById(R.id.iv_settting);
        loginText = findViewById(R.id.tv_login);
        codeText= findViewById(R.id.tv_code);
        topLayout=findViewById(R.id.ll_top);


        levelIcon = findViewById(R.id.iv_leavel);
        directNumText = findViewById(R.id.tv_zhijie_num);
        indirectNumText = findViewById(R.id.tv_jianjie_num);
        statsLayout = findViewById(R.id.ll_view);

        leftLevelIcon = findViewById(R.id.iv_leavel);
        altDirectNumText = findViewById(R.id.tv_zhijie_num);
        altIndirectNumText = findViewById(R.id.tv_jianjie_num);


        profitLayout = findViewById(R.id.ll_shouyi);
        withdrawLayout = findViewById(R.id.ll_tixian);
        feedbackLayout=findViewById(R.id.ll_fankui);
        inviteLayout = findViewById(R.id.ll_yaoqing);
        historyLayout = findViewById(R.id.rl_lishi);
        followLayout = findViewById(R.id.rl_zhuiju);
        likeLayout = findViewById(R.id.rl_dianzan);
        serviceLayout = findViewById(R.id.ll_kefu);

        historyIcon = findViewById(R.id.iv_lishi);
        historyText=findViewById(R.id.tv_lishi);
        historyRightIcon = findViewById(R.id.iv_lishi_right);
        zhuijuIcon=findViewById(R.id.iv_zhuiju);
        zhuijuText= findViewById(R.id.tv_zhuiju);
        zhuijuLeftIcon=findViewById(R.id.iv_zhuiju_left);
        zhuijuRightIcon=findViewById(R.id.iv_zhuiju_right);
        dianzanIcon=findViewById(R.id.iv_dianzan);
        dianzanText= findViewById(R.id.tv_dianzan);
        dianzanLeftIcon=findViewById(R.id.iv_dianzan_left);


        statusLayout=findViewById(R.id.hl_browser_hint);
        shortGrid=findViewById(R.id.gv_short);
        refreshLayout=findViewById(R.id.rl_status_refresh);
        // Every view listed here routes its click to onClick, which tells them apart by reference
        // comparison.
        setOnClickListener(settingIcon, loginText, profitLayout,withdrawLayout,inviteLayout,serviceLayout,feedbackLayout,
                historyLayout,followLayout,likeLayout,altDirectNumText);
    }

    @Override
    public void initData() {
        // This fragment implements both OnLoadMoreListener and OnRefreshListener and is passed to
        // setOnLoadMoreListener and setOnRefreshListener.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The adapter gets the same items instance, so the loaders must mutate that list in place
        // and must not replace it.
        adapter=new LogGridAdapter(getActivity(),items);
        shortGrid.setAdapter(adapter);
        shortGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items whose drama type is 1 open ShortVideoActivity with the video id and
                // episode. Any other type needs the full drama object first, which openDrama
                // fetches.
                if (items.get(position).getDrama().getType()==1){

                    Intent intent = new Intent(getAttachActivity(), ShortVideoActivity.class);
                    intent.putExtra("videoid",items.get(position).getDrama().getVideoId());
                    intent.putExtra("num",items.get(position).getEpisode());

                    startActivity(intent);
                } else {
                    openDrama(items.get(position).getGid(), position);
                }
            }
        });
        // The first load uses the default tab "log".
        loadFirstLogPage(currentTab);
    }
    private void loadFirstLogPage(String tab) {
        // Resets the page and clears the no-more-data flag. Without this, an empty page seen
        // earlier on another tab would keep load-more disabled.
        page=1;
        refreshLayout.resetNoMoreData();

        HttpCallback callback=new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> data) {
                // The list is cleared only after a successful response, so a failed first load
                // keeps whatever was shown before.
                items.clear();
                // A null or empty page switches to the empty state, otherwise to the content
                // state.
                if (data.getData() == null || data.getData().size() == 0) {
                    showEmpty();
                } else {
                    showComplete();
                    items.addAll(data.getData());

                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        };
        // Page size 18 must match the load-more requests so that page numbers line up: page 2
        // continues at item 19.
        HttpClient.get(this).api(new LogListApi().setPage(page).setPageSize(18).setType(tab)).request(callback);
    }
    /**
     * Requests the page already set by onLoadMore and appends it. A failure, or a response code
     * other than 1, steps page back and leaves the list untouched. An empty page calls
     * setNoMoreData(true), and a non-empty one calls setNoMoreData(false).
     */
    private void loadMoreLogs(String tab) {

        HttpCallback callback = new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {

            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> data) {
                int code=data.getCode();
                // A code other than 1 returns before the list, the footer or page is touched.
                if (code!=1){
                    return;
                }
                if (data.getData() == null || data.getData().size() == 0) {

                    refreshLayout.finishLoadMore();
                    // An empty page means the end was reached, so further load-more gestures are
                    // disabled until a first-page loader calls resetNoMoreData.
                    refreshLayout.setNoMoreData(true);
                } else {

                    items.addAll(data.getData());

                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Undoes the increment from onLoadMore, so the next attempt asks for the same
                // page. For example, page 2 fails, page goes back to 1, and the next load-more
                // asks for 2 again. finishLoadMore(false) ends the footer as failed.
                page--;
                refreshLayout.finishLoadMore(false);
            }
        };
        HttpClient.get(this).api(new LogListApi().setPage(page).setPageSize(18).setType(tab)).request(callback);
    }
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not just once, so the header reflects a login or logout made on
        // another screen.
        loadUserInfo();

    }
    /**
     * Same flow as loadFirstLogPage but against FavoriteListApi, with no type. The empty onStart
     * and onEnd replace the HttpCallback defaults for this request.
     */
    private void loadFavoritesFirstPage() {
        page=1;
        refreshLayout.resetNoMoreData();

        HttpCallback callback=new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> data) {
                items.clear();

                if (data.getData() == null || data.getData().size() == 0) {
                    showEmpty();
                } else {
                    showComplete();
                    items.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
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
        };
        HttpClient.get(this).api(new FavoriteListApi().setPage(page).setPageSize(18)).request(callback);
    }

    /**
     * Mirrors loadMoreLogs for tab "1", and additionally shows a dialog in onStart and hides it in
     * onEnd around the request.
     */
    private void loadMoreFavorites() {


        HttpCallback callback = new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {

            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> data) {
                int code=data.getCode();
                if (code!=1){
                    return;
                }
                if (data.getData() == null || data.getData().size() == 0) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                } else {
                    items.addAll(data.getData());
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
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
        };
        HttpClient.get(this).api(new FavoriteListApi().setPage(page).setPageSize(18)).request(callback);
    }
    /**
     * On success this hides the login prompt, shows the profile row and fills avatar, nickname and
     * invite code from the response data.
     */
    private void loadUserInfo() {
        HttpCallback callback=new HttpCallback<HttpData<UserApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<UserApi.Bean> data) {
                loginText.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
                ImageLoader.with(getAttachActivity())
                        .load(data.getData().getAvatar())
                        .placeholder(R.mipmap.head)
                        .circleCrop().into(headIcon);
                nameText.setText(data.getData().getNickname());
                codeText.setText(data.getData().getInviteCode());
                inviteCode=data.getData().getInviteCode();


            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Only a TokenException switches the header to the logged-out look. Other failures
                // leave the header as it was.
                if (e instanceof TokenException) {
                    loginText.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.GONE);
                    ImageLoader.with(getAttachActivity())
                            .load(R.mipmap.head)
                            .placeholder(R.mipmap.head)
                            .circleCrop().into(headIcon);
                }
            }
        };
        HttpClient.get(this).api(new UserApi()).request(callback);
    }
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // The page is advanced before the request. For example, from page 1 the request asks for
        // page 2, and a failure sets page back to 1.
        page++;

        // Tab "1" goes to the favorites endpoint. Every other tab value is sent as the LogListApi
        // type.
        if (currentTab.equals("1")){
            loadMoreFavorites();
        }else {
            loadMoreLogs(currentTab);
        }

    }
    /**
     * Clears items and the grid at once, then reloads page 1 of the current tab.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Clearing before the request empties the grid right away instead of leaving old rows
        // visible until the reply arrives.
        items.clear();
        adapter.notifyDataSetChanged();
        if (currentTab.equals("1")){
            loadFavoritesFirstPage();
        }else {
            loadFirstLogPage(currentTab);
        }

        // "this." is needed because the parameter shadows the field. finishRefresh() is called as
        // soon as the request is sent, not when it returns.
        this.refreshLayout.finishRefresh();
    }
    @Override
    public void onClick(View view) {
        if (view==settingIcon){
            // A visible login prompt means no user is loaded, so the settings icon opens login
            // instead of settings.
            if (loginText.isShown()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(MySettingActivity.class);
            }
        }else if (view==loginText){
            startActivity(LoginActivity.class);
        }
        else if (view==profitLayout){
            startActivity(MyProfitActivity.class);
        }
        else if (view==withdrawLayout){
            startActivity(WithdrawalActivity.class);
        }
        else if (view==inviteLayout){
            startActivity(DistributionActivity.class);
        }
        else if (view==serviceLayout){
            new ServiceDialog.Builder<>(getActivity(), "").show();
        }
        else if (view==historyLayout){

            // currentTab is set before loading so that later onLoadMore and onRefresh calls stay on
            // this tab.
            currentTab = "log";
            loadFirstLogPage(currentTab);

            // The selected tab gets shape_bg_my_left and the other two get shape_bg_my_right. The
            // same pattern is repeated in each tab branch below.
            historyLayout.setBackgroundResource(R.drawable.shape_bg_my_left);
            followLayout.setBackgroundResource(R.drawable.shape_bg_my_right);
            likeLayout.setBackgroundResource(R.drawable.shape_bg_my_right);

            dianzanLeftIcon.setVisibility(View.GONE);
            historyRightIcon.setVisibility(View.GONE);
            zhuijuLeftIcon.setVisibility(View.VISIBLE);
            zhuijuRightIcon.setVisibility(View.GONE);

            // The selected tab's label gets the highlight color and the other two get the plain
            // color.
            historyText.setTextColor(Color.parseColor("#FA4A25"));
            dianzanText.setTextColor(Color.parseColor("#191919"));
            zhuijuText.setTextColor(Color.parseColor("#191919"));

            dianzanIcon.setVisibility(View.GONE);
            zhuijuIcon.setVisibility(View.GONE);
            historyIcon.setVisibility(View.VISIBLE);

        }
        else if (view==likeLayout){

            // Tab "1" is the only value that onLoadMore and onRefresh send to the favorites
            // loaders.
            currentTab="1";
            loadFavoritesFirstPage();

            historyLayout.setBackgroundResource(R.drawable.shape_bg_my_right);
            followLayout.setBackgroundResource(R.drawable.shape_bg_my_right);
            likeLayout.setBackgroundResource(R.drawable.shape_bg_my_left);



            historyText.setTextColor(Color.parseColor("#191919"));
            dianzanText.setTextColor(Color.parseColor("#FA4A25"));
            zhuijuText.setTextColor(Color.parseColor("#191919"));

            dianzanLeftIcon.setVisibility(View.GONE);
            historyRightIcon.setVisibility(View.GONE);
            zhuijuLeftIcon.setVisibility(View.GONE);
            zhuijuRightIcon.setVisibility(View.VISIBLE);

            dianzanIcon.setVisibility(View.VISIBLE);
            zhuijuIcon.setVisibility(View.GONE);
            historyIcon.setVisibility(View.GONE);
        }
        else if (view==followLayout){


            // The "favorite" tab is served by LogListApi with type "favorite", not by
            // FavoriteListApi.
            currentTab = "favorite";
            loadFirstLogPage(currentTab);

            historyLayout.setBackgroundResource(R.drawable.shape_bg_my_right);
            followLayout.setBackgroundResource(R.drawable.shape_bg_my_left);
            likeLayout.setBackgroundResource(R.drawable.shape_bg_my_right);

            historyText.setTextColor(Color.parseColor("#191919"));
            dianzanText.setTextColor(Color.parseColor("#191919"));
            zhuijuText.setTextColor(Color.parseColor("#FA4A25"));

            dianzanLeftIcon.setVisibility(View.VISIBLE);
            historyRightIcon.setVisibility(View.VISIBLE);
            zhuijuLeftIcon.setVisibility(View.GONE);
            zhuijuRightIcon.setVisibility(View.GONE);

            dianzanIcon.setVisibility(View.GONE);
            zhuijuIcon.setVisibility(View.VISIBLE);
            historyIcon.setVisibility(View.GONE);
        }
        else if (view==feedbackLayout){
            startActivity(FeedbackActivity.class);
        }
        else if (view==altDirectNumText && inviteCode != null) {
            // 获取粘贴板管理器
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            clipboard.setPrimaryClip(ClipData.newPlainText("label", inviteCode));
            // Confirms that the invite code was placed on the clipboard.
            toast("复制成功");
        }
    }

    /**
     * position indexes items. The drama fetched by gid is stored in the static
     * DramaDetailActivity.outerDrama before the detail screen starts. If none comes back, nothing
     * is opened.
     */
    private void openDrama(long gid, int position) {
        // The tapped item is captured before the asynchronous request, so its fields are used even
        // if items is cleared or reloaded before the reply.
        LogListApi.Bean item = items.get(position);
        // Asks for the single drama with this gid, wrapped in a one-element list.
        DJXSdk.service().requestDrama(ListUtils.of(gid), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> data, @Nullable DJXOthers others) {
                if (data != null && data.size() > 0) {
                    // Only the first returned drama is used. DramaDetailActivity reads it from
                    // this static field, not from the intent.
                    DramaDetailActivity.outerDrama = data.get(0);

                } else {
                    Logger.print("sssssssssssss");
                    toast("请求失败");
                    return;
                }
                Intent intent = new Intent(getAttachActivity(), DramaDetailActivity.class);
                // Episode and lock settings come from the item as it was when tapped.
                intent.putExtra("freeset", item.getDrama().getFreeSet());
                intent.putExtra("ji",item.getEpisode());
                intent.putExtra("lockset", item.getDrama().getLockSet());
                intent.putExtra("fromgid",item.getGid());

                startActivity(intent);

            }

            @Override
            public void onError(@NonNull DJXError error) {
                // On an SDK error nothing is opened and outerDrama keeps its previous value.
                toast("请求失败");
            }
        });




    }

}
