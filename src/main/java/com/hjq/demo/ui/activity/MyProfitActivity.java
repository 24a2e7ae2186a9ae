/*
 * Shows the user's gold-coin and cash balances above a paged wallet log that switches between two
 * trade types. initData sets up the RecyclerView with LogAdapter over logList, then requests page
 * 1 of the log and the balances. Tapping the gold or cash tab restyles both tabs, passes 1 or 2 to
 * the adapter, sets tradeType to "usable" or "money" and reloads from page 1. Load-more appends
 * later pages of the current tradeType. The rule button fetches the app config for a rich-text id,
 * then fetches that text and opens it in RichtextActivity; the exchange button calls ExchangeApi
 * and then reloads the balances.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.request.RequestCall;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.AppInitApi;
import com.hjq.demo.http.api.ExchangeApi;
import com.hjq.demo.http.api.LogApi;
import com.hjq.demo.http.api.RichTextApi;
import com.hjq.demo.http.api.UserApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.LogAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class MyProfitActivity extends AppActivity implements OnLoadMoreListener, OnRefreshListener {


    private ImageView ivRule, ivBack;
    private TextView tvRule, tvGoldCoin, tvNum, tvCash, tvMoney, tvExchange, tvWithdraw, tvGoldLog;
    private View goldIndicator;
    private TextView tvMoneyLog;
    private View moneyIndicator;
    private RecyclerView recyclerView;
    private LogAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private List<LogApi.Bean.WalletLogsDTO.DataDTO> logList = new ArrayList<>();
    /**
     * Sent as the trade-type filter on every log request: "usable" for the gold tab and "money"
     * for the cash tab. loadMoreLogs captures it so it can detect a tab switch.
     */
    private String tradeType = "usable";
    private RelativeLayout rlGold, rlCash;
    public int selectedTab = 1;
    /**
     * loadLogs resets it to 1, onLoadMore increments it before loadMoreLogs, and a failed
     * load-more decrements it back.
     */
    public int page = 1;
    private ImageView ivHistoryRight, ivZhuijuLeft;

    @Override
    public int getLayoutId() {
        return R.layout.my_profit_activity;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivRule = findViewById(R.id.iv_guize);
        tvRule = findViewById(R.id.tv_guize);
        tvGoldCoin = findViewById(R.id.tv_jinbi);
        tvNum = findViewById(R.id.tv_num);
        tvCash = findViewById(R.id.tv_xianjin);
        tvMoney = findViewById(R.id.tv_money);
        tvExchange = findViewById(R.id.tv_duihuan);
        tvWithdraw = findViewById(R.id.tv_tixian);
        tvGoldLog = findViewById(R.id.tv_jinbi_log);
        goldIndicator = findViewById(R.id.v_jinbi);
        tvMoneyLog = findViewById(R.id.tv_money_log);
        rlGold=findViewById(R.id.rl_jinbi);
        rlCash=findViewById(R.id.rl_xianjin);
        moneyIndicator = findViewById(R.id.v_money);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        recyclerView = findViewById(R.id.rv_log);
        ivHistoryRight = findViewById(R.id.iv_lishi_right);
        ivZhuijuLeft = findViewById(R.id.iv_zhuiju_left);
        // These seven views are routed to onClick, which tells them apart by reference.
        setOnClickListener(ivBack, ivRule, tvRule, rlGold, rlCash, tvExchange, tvWithdraw);
    }

    @Override
    public void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // register this activity as refresh and load-more listener
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new LogAdapter(getContext(), logList);
        recyclerView.setAdapter(adapter);
        // The log and balance requests are independent, and their responses can arrive in either
        // order.
        loadLogs();
        loadUserInfo();
    }

    private void exchange() {
        RequestCall request = HttpClient.get(this).api(new ExchangeApi());
        request.request(new HttpCallback<HttpData<ExchangeApi.Bean>>(this) {

            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onSucceed(HttpData<ExchangeApi.Bean> result) {
                MyProfitActivity.this.toast(result.getMessage());
                // The balances are reloaded after the server's message is toasted, so the coin and
                // money text reflect the exchange.
                loadUserInfo();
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


    private void loadRichText(int id) {

        RequestCall request = HttpClient.get(this).api(new RichTextApi()
                .setId(id));
        request.request(new HttpCallback<HttpData<RichTextApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<RichTextApi.Bean> result) {
                String content = result.getData().getContent();
                String title = result.getData().getTitle();
                Intent intent = new Intent(getActivity(), RichtextActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                startActivity(intent);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh indicator ends as soon as the request is sent, not when it returns.
        page = 1;
        loadLogs();
        this.refreshLayout.finishRefresh();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.page = this.page + 1;
        loadMoreLogs();
    }

    @Override
    public void onClick(View view) {

        if (view == ivBack) {
            finish();
        } else if (view == tvRule || view == ivRule) {
            loadAppConfig();
        } else if (view == rlGold) {
            // 点击事件处理
            adapter.setTradeType(1);
            tvGoldLog.setTextColor(Color.parseColor("#FA4A25"));
            tvMoneyLog.setTextColor(Color.parseColor("#191919"));
            rlGold.setBackgroundResource(R.drawable.shape_bg_my_left);
            rlCash.setBackgroundResource(R.drawable.shape_bg_my_right);
            ivHistoryRight.setVisibility(View.GONE);
            ivZhuijuLeft.setVisibility(View.VISIBLE);
            goldIndicator.setVisibility(View.VISIBLE);
            moneyIndicator.setVisibility(View.GONE);
            tradeType = "usable";
            // loadLogs resets page to 1 and re-enables load-more, so the new tab starts from its
            // first page.
            loadLogs();
        } else if (view == rlCash) {
            // 点击事件处理
            adapter.setTradeType(2);
            rlCash.setBackgroundResource(R.drawable.shape_bg_my_left);
            rlGold.setBackgroundResource(R.drawable.shape_bg_my_right);
            tvGoldLog.setTextColor(Color.parseColor("#191919"));
            tvMoneyLog.setTextColor(Color.parseColor("#FA4A25"));
            ivHistoryRight.setVisibility(View.VISIBLE);
            ivZhuijuLeft.setVisibility(View.GONE);
            moneyIndicator.setVisibility(View.VISIBLE);
            goldIndicator.setVisibility(View.GONE);
            tradeType = "money";
            loadLogs();
        } else if (view == tvExchange) {
            exchange();
        } else if (view == tvWithdraw) {
            startActivity(DistributionActivity.class);
        }
    }

    private void loadLogs() {
        page = 1;
        // Clears a no-more-data flag left by a previous tab or an exhausted list; without this,
        // load-more would stay disabled.
        refreshLayout.setNoMoreData(false);

        RequestCall request = HttpClient.get(this).api(new LogApi()
                .setPage(1).setType("all").setTradeType(tradeType));
        request.request(new HttpCallback<HttpData<LogApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<LogApi.Bean> result) {
                // The list content is replaced only on success; on failure the old rows stay.
                logList.clear();
                logList.addAll(result.getData().getWalletLogs().getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void loadMoreLogs() {

        // Captured when the request is made. For example, a user on the gold tab asks for page 3
        // and switches to cash before it returns. "usable" no longer equals "money", so those rows
        // are not mixed into the cash list.
        String requestedType = tradeType;
        RequestCall request = HttpClient.get(this).api(new LogApi()
                .setPage(page).setType("all").setTradeType(tradeType));
        request.request(new HttpCallback<HttpData<LogApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<LogApi.Bean> result) {
                // A page of the tab left while it loaded is dropped.
                if (!requestedType.equals(tradeType)) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // A null or empty page passes true to setNoMoreData, and a non-empty page is
                // appended and passes false. The adapter is notified in both cases.
                if ((result.getData().getWalletLogs().getDataList() == null) || (result.getData().getWalletLogs().getDataList().size() == 0)) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                } else {
                    logList.addAll(result.getData().getWalletLogs().getDataList());
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Undoes the increment made in onLoadMore, so the next load-more retries the same
                // page.
                page--;
                refreshLayout.finishLoadMore(false);
            }
        });
    }


    private void loadUserInfo() {
        RequestCall request = HttpClient.get(this).api(new UserApi());
        request.request(new HttpCallback<HttpData<UserApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<UserApi.Bean> result) {
                // The coin count is turned into a String because TextView.setText with an int
                // looks up a string resource by that id.
                tvNum.setText("" + result.getData().getGoldCoin());
                tvMoney.setText(result.getData().getMoney());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });

    }

    private void loadAppConfig() {
        RequestCall request = HttpClient.get(this).api(new AppInitApi());
        request.request(new HttpCallback<HttpData<AppInitApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<AppInitApi.Bean> result) {
                // The config carries the id of the rich text shown as the rule, so the second
                // request is chained from this response.
                int richTextId = result.getData().getConfig().getRichTextId();
                loadRichText(richTextId);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });

    }

}
