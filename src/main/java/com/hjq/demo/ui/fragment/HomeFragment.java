/*
 * Shows a full-screen vertical drama feed from the drama SDK inside fl_container and lays a custom
 * overlay over each page with like, favourite, share and detail controls. It also runs a ring
 * countdown that pays gold for watch time. onCreateView calls initDramaSdk, which on success
 * builds the feed widget in createDrawWidget and puts its fragment in place. Feed callbacks on
 * play and continue call refreshCountDown, which rebuilds the ring from the user's greenDAO rows.
 * Each tick writes elapsed time back, and at the threshold requestDolong or requestDoAfter claims
 * gold and restarts the ring. loginState gates the server calls and counting, while likeEnabled
 * and favorEnabled hold back repeat taps until the pending request ends.
 */
package com.hjq.demo.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.DjxHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.http.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.id.CircularTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.app.TitleBarFragment;
import com.hjq.demo.http.api.DelLogApi;
import com.hjq.demo.http.api.DoafterApi;
import com.hjq.demo.http.api.DolongApi;
import com.hjq.demo.http.api.DoupApi;
import com.hjq.demo.http.api.GetJiApi;
import com.hjq.demo.http.api.LikenumApi;
import com.hjq.demo.http.api.SetLikeApi;
import com.hjq.demo.http.api.VideoLogApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.adapter.TabAdapter;
import com.hjq.demo.ui.views.CircleCountDownView;
import com.hjq.demo.widget.XCollapsingToolbarLayout;
import com.hjq.shape.view.ShapeTextView;
import com.kwad.sdk.utils.bt;
import com.yunleipai.yunlei.mygreendao.db.GetGoldBeanDao;
import com.yunleipai.yunlei.mygreendao.db.TimeBeanDao;
import com.yunleipai.yunlei.mygreendao.db.TimeGoldBeanDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

public final class HomeFragment extends TitleBarFragment<HomeActivity> {
    private TextView tvDoup;
    private TextView tvAddMoney;
    private CircleCountDownView countDownView;
    private ImageView ivRed;
    private TextView tvNum;
    /**
     * Filled by requestGetJi on every onResume and forwarded by openDramaDetail as the "freeset"
     * and "lockset" extras; both are 0 until the first response arrives.
     */
    private int freeSet;
    private int lockSet;
    private boolean flagI=false;
    private boolean flagH=false;
    private XCollapsingToolbarLayout collapsingToolbar;
    private AppCompatImageView ivBanner;
    private TextView titleText;
    private TextView subtitleText;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    private FragmentPagerAdapter<AppFragment<?>> pagerAdapter;
    private WelfareApi.Bean.LongDataDTO.LongListDTO longTask;
    private List<WelfareApi.Bean.LongDataDTO.LongLogDTO> longLogs;
    private List<WelfareApi.Bean.LongDataDTO.LongListDTO> longTasks;
    /**
     * Read by readLoginState from the "isLogin" preference, which defaults to 0. Only the value 1
     * lets counting, like counts and the doup request run.
     */
    private int loginState;
    private boolean flagN = false;
    /**
     * Text copied from the first circular task row. requestDoAfter and onTick pass it to
     * Integer.parseInt, so it must hold a plain integer string once that branch is in use.
     */
    private String countdownTotal;

    /**
     * Group ids of pages already seen by this fragment instance, stored as strings. Because of
     * this list, each distinct page triggers requestDoup at most once. The list only grows, and
     * contains() scans it linearly.
     */
    private List<String> shownGroupIds = new ArrayList<>();
    private IDJXDramaListener dramaListener = new IDJXDramaListener() {
        @Override
        public void onDJXVideoContinue(Map<String, Object> map) {
            super.onDJXVideoContinue(map);
        }

        @Override
        public void onDJXVideoOver(Map<String, Object> map) {
            super.onDJXVideoOver(map);
        }

        @Override
        public void onDJXVideoPlay(Map<String, Object> map) {
            super.onDJXVideoPlay(map);
        }
    };
    /**
     * A single flag shared by every page's like icon. A tap clears it, and requestSetLike's onEnd
     * sets it back, so at most one like request is pending at any time.
     */
    private boolean likeEnabled=true;

    /**
     * Posts a like toggle with type 2 and updates this page's icon and count from the response
     * type, where 1 means liked. The new count is worked out from the text on screen rather than
     * from the server. For example, "12" becomes "13" on type 1 and "11" otherwise. tvLikeNum must
     * therefore hold a plain integer, as requestLikeNum or the "0" set in createCustomView leave
     * it.
     */
    private void requestSetLike(int ji,long csjVideoId,long csjEpisodeId, ImageView ivLike, TextView tvLikeNum) {
        HttpClient.post(this)
                .api(new SetLikeApi()
                        .setJi(ji)
                        .setCsjVideoId(csjVideoId)
                        .setCsjEpisodeId(csjEpisodeId)
                        .setType(2)
                )
                .request(new HttpCallback<HttpData<SetLikeApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<SetLikeApi.Bean> data) {
                if(data.getData().getType()==1){
                    ivLike.setImageResource(R.mipmap.dianzannew);
                }else{
                    ivLike.setImageResource(R.mipmap.weidianzannew);
                }
                // parseInt throws if the label holds anything but an integer, for instance if a
                // like is tapped before the count has loaded.
                String likeNumStr = tvLikeNum.getText().toString();
                if(data.getData().getType()==1){
                    tvLikeNum.setText((Integer.parseInt(likeNumStr)+1)+"");
                }else{
                    tvLikeNum.setText((Integer.parseInt(likeNumStr)-1)+"");
                }
            }

            @Override
            public void onEnd(Call call) {
                // likeEnabled is reset in onEnd rather than in onSucceed, so a new tap is accepted
                // once this request ends, whatever its outcome.
                likeEnabled=true;

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onStart(Call call) {
            }


        });
    }

    /**
     * Runs two animations at the same time. ivRed pulses in scale 1 → 1.2 → 1 over 500 ms,
     * repeated twice, for three runs and about 1500 ms in total. Meanwhile the "+amount" label
     * rises 80 px and grows to 1.5x over 1500 ms, then hides. Callers pass the gold string
     * straight from a response.
     */
    private void showAddMoneyAnimation(String amount) {

        tvAddMoney.setText("+"+amount);
        tvAddMoney.setVisibility(View.VISIBLE);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f);

        // 创建ObjectAnimator
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivRed, pvhX, pvhY);
        // setRepeatCount(2) means two repeats after the first run, so the pulse plays three times,
        // matching the label's 1500 ms.
        animator.setDuration(500);
        animator.setRepeatCount(2); // 闪动两次

        animator.setRepeatMode(ObjectAnimator.RESTART);

        animator.start();
        // The start values 0 and 1.0 are given explicitly, so every call restarts from the resting
        // position even though the previous run left the label moved up and enlarged.
        ObjectAnimator moveUpAnimator = ObjectAnimator.ofFloat(tvAddMoney, "translationY", 0f, -80f);

        ObjectAnimator zoomXAnimator = ObjectAnimator.ofFloat(tvAddMoney, "scaleX", 1.0f, 1.5f);

        ObjectAnimator zoomYAnimator = ObjectAnimator.ofFloat(tvAddMoney, "scaleY", 1.0f, 1.5f);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveUpAnimator, zoomXAnimator, zoomYAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Only visibility is reset here. The translation and scale stay at their end
                // values until the next call overwrites them.
                tvAddMoney.setVisibility(View.GONE);
            }
        });
        animatorSet.setDuration(1500);
        animatorSet.start();
    }

    /**
     * Once refreshCountDown takes the circular-task branch this becomes true. Nothing shown sets
     * it back, so from then on every tick counts through the getCircularTime() string counter.
     */
    private boolean hasLocalCount=false;
    /**
     * Rebuilds the countdown from the stored rows of the signed-in user. The number of GetGoldBean
     * rows decides which TimeGoldBean row is current.
     */
    private void refreshCountDown() {
        // The three tables below are filtered by the current user id. The circular task query
        // further down has no user filter.
        List<GetGoldBean> getGoldBeans = AppApplication.instance.getSession().getGetGoldBeanDao().queryBuilder()
                .where(GetGoldBeanDao.Properties.UserId.eq(SessionUtils.getUserId()))
                .list();
        List<TimeGoldBean> timeGoldBeans = AppApplication.instance.getSession().getTimeGoldBeanDao().queryBuilder()
                .where(TimeGoldBeanDao.Properties.UserId.eq(SessionUtils.getUserId()))
                .list();
        //时长记录表
        List<TimeBean> timeBeans = AppApplication.instance.getSession().getTimeBeanDao().queryBuilder()
                .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId()))
                .list();

        // Differing sizes mean some TimeGoldBean row has no matching GetGoldBean row yet, so the
        // counter works from timeGoldBeans. Equal sizes switch to the circular task table.
        if(getGoldBeans.size()!=timeGoldBeans.size()){
            // Keeps the doup label and the ring mutually exclusive. isShown() also checks parent
            // visibility, so both branches only swap views when the ring's shown state disagrees
            // with doupEnabled.
            if (doupEnabled){
                if (countDownView.isShown()){
                    tvDoup.setVisibility(View.VISIBLE);
                    tvNum.setVisibility(View.VISIBLE);
                    countDownView.setVisibility(View.GONE);
                }
            }else {
                if (!countDownView.isShown()){
                    tvDoup.setVisibility(View.GONE);
                    tvNum.setVisibility(View.VISIBLE);
                    countDownView.setVisibility(View.VISIBLE);
                }
            }
            int originValue=0;
            // In this branch the sizes differ. If getGoldBeans is empty, timeGoldBeans has at
            // least one row, so the get(0) below stays in range.
            if(getGoldBeans.size()!=0){
                // The count of GetGoldBean rows is used as an index. With 2 of them,
                // timeGoldBeans.get(2), the third TimeGoldBean row, becomes current. This needs
                // timeGoldBeans to hold more rows than getGoldBeans.
                currentTimeBean=timeGoldBeans.get(getGoldBeans.size());
                GetGoldBean lastGoldBean = getGoldBeans.get(getGoldBeans.size()-1);
                originValue = lastGoldBean.getGold();
            }else{
                originValue=0;
                currentTimeBean=timeGoldBeans.get(0);
            }
            // With no elapsed-time row the ring starts full, at the current row's getTime().
            if (timeBeans==null||timeBeans.size()==0){
                // With no elapsed row, the ring gets this value as both its total and its current
                // value, so it starts full.
                int originValueCount=currentTimeBean.getTime();

                countDownView.stop();
                countDownView.setTime(originValueCount,originValueCount);
                countDownView.start();

            }else {
                // Only the first TimeBean row for the user is read. onTick also writes only to the
                // first row, so one row per user holds all elapsed counts.
                TimeBean timeBean = timeBeans.get(0);
                // Example: a row time of 300, a last claimed getGold() of 100 and an elapsed
                // getTime() of 120 give a total of 200 and a current value of 180.
                int currentCountDownValue=currentTimeBean.getTime()-(int)timeBean.getTime();
                countDownView.stop();

                countDownView.setTime(currentTimeBean.getTime()-originValue,currentCountDownValue);
                countDownView.start();
            }
            // The gold of the TimeGoldBean row being counted towards is shown next to the ring.
            tvNum.setText(currentTimeBean.getGold()+"");


        }else{


            // Only the first circular task row is used, and only when its getStatus() equals "1".
            List<CircularTaskBean> circularTasks =
                    AppApplication.instance.getSession().getCircularTaskBeanDao().queryBuilder().list();
            // When there are no circular rows, or the first row's status is not "1", the ring is
            // left exactly as it was.
            if(circularTasks!=null&&circularTasks.size()>0){
                if (circularTasks.get(0).getStatus().equals("1")){
                    countdownTotal=circularTasks.get(0).getTime();
                    String currentCountDownValue="";
                    // timeBeans comes from the query at the top and is never null here. Only an
                    // empty list or an empty getCircularTime() falls back to the full total.
                    if (timeBeans.size()==0||TextUtils.isEmpty(timeBeans.get(0).getCircularTime())){
                        currentCountDownValue=countdownTotal;
                    }else {
                        // Example: countdownTotal "60" and getCircularTime() "15" give "45". No row or an empty getCircularTime()
                        // starts from the full total.
                        currentCountDownValue=Integer.parseInt(countdownTotal)-Integer.parseInt(timeBeans.get(0).getCircularTime())+"";
                    }
                    hasLocalCount=true;
                    countDownView.stop();
                    // The total is passed first and the remaining value second, the same order
                    // used in the other branch and in requestDoAfter.
                    countDownView.setTime(Integer.parseInt(countdownTotal),Integer.parseInt(currentCountDownValue));
                    countDownView.start();
                    tvNum.setText(circularTasks.get(0).getGold()+"");
                }
            }

        }
    }
    /**
     * Set only by refreshCountDown's first branch. onTick's non-circular path and requestDolong
     * read it, so that branch must have run before the first matching tick.
     */
    private TimeGoldBean currentTimeBean;

    /**
     * Resumes the ring only for a signed-in user. It is called when the feed reports a video is
     * over, and a null view is skipped in case the view is not yet bound.
     */
    private void resumeCountDown() {
        if(loginState!=1){
            return;
        }
        if (countDownView!=null){
            countDownView.resume();

        }

    }
    /**
     * Claims the circular-task reward. On success the first TimeBean's circular counter is reset
     * to "0" and the ring restarts full at countdownTotal, which lets the next cycle count up from
     * zero.
     */
    private void requestDoAfter() {
        HttpClient.post(this).api(new DoafterApi())
                .request(new HttpCallback<HttpData<DoafterApi.Bean>>(this){
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<DoafterApi.Bean> data) {

                        // get(0) needs a row for this user. onTick's circular path inserts one
                        // before it can reach the threshold that triggers this request.
                        List<TimeBean> timeBeans = AppApplication.instance.getSession().getTimeBeanDao().queryBuilder()
                                .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId()))
                                .list();
                        TimeBean timeBean = timeBeans.get(0);
                        timeBean.setCircularTime("0");
                        AppApplication.instance.getSession().getTimeBeanDao().update(timeBean);

                        // The ring restarts only after the stored counter has been reset, so the
                        // next onTick reads "0" and stores "1".
                        countDownView.stop();
                        countDownView.setTime(Integer.parseInt(countdownTotal),Integer.parseInt(countdownTotal));
                        countDownView.start();
                        showAddMoneyAnimation(data.getData().getGold());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });

    }

    /**
     * Claims the reward for the current TimeGoldBean row, identified by currentTimeBean.getId().
     */
    private void requestDolong() {
        // Uses currentTimeBean as the row to claim. The tick that reaches the threshold calls this
        // before any change to currentTimeBean, so the id sent belongs to the row just completed.
        HttpClient.get(this).api(new DolongApi().setId(currentTimeBean.getId()))
        .request(new HttpCallback<HttpData<DolongApi.Bean>>(this){
            @Override
            public void onStart(Call call) {

            }

            @Override
            public void onEnd(Call call) {

            }

            @Override
            public void onSucceed(HttpData<DolongApi.Bean> data) {
                // The response is stored under other field names. logId gets getGold(), gold gets
                // getTime() parsed as an int, time gets getStartTime() and status gets
                // getEndTime(). refreshCountDown later reads getGold() of the last row as its
                // origin value, which therefore comes from this response's getTime().
                GetGoldBean getGoldBean=new GetGoldBean();
                getGoldBean.setUserId(SessionUtils.getUserId());
                getGoldBean.setLogId(data.getData().getGold());
                getGoldBean.setType(data.getData().getType());
                getGoldBean.setGold(Integer.parseInt(data.getData().getTime()));
                getGoldBean.setTime(data.getData().getStartTime());
                getGoldBean.setStatus(data.getData().getEndTime()+"");
                // The insert must come before refreshCountDown. The new row raises
                // getGoldBeans.size() by one, and that moves the countdown on to the next
                // TimeGoldBean row.
                AppApplication.instance.getSession().getGetGoldBeanDao().insert(getGoldBean);
                refreshCountDown();
                showAddMoneyAnimation(data.getData().getGold());

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);

            }
        });


    }
    /**
     * Refreshes freeSet and lockSet, which openDramaDetail forwards to the detail screen.
     */
    private void requestGetJi() {
        // The result only lands in fields, so a detail screen opened before the response arrives
        // receives the previous values.
        HttpClient.get(this).api(new GetJiApi())
        .request(new HttpCallback<HttpData<GetJiApi.Bean>>(this){
            @Override
            public void onStart(Call call) {

            }

            @Override
            public void onEnd(Call call) {

            }

            @Override
            public void onSucceed(HttpData<GetJiApi.Bean> data) {

                freeSet=data.getData().getFreeSet();
                lockSet=data.getData().getLockSet();


            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);

            }
        });
    }

    /**
     * Loads one page's like count, favourite count and both flags, then sets the icons. It runs
     * once per overlay, from createCustomView, and only for a signed-in user.
     */
    private void requestLikeNum(long csjVideoId,long csjEpisodeId,TextView tvLikeNum,TextView tvFavNum,ImageView ivLike,ImageView ivFav) {
        HttpClient.post(this)
                .api(new LikenumApi()
                        .setCsjVideoId(csjVideoId)
                        .setCsjEpisodeId(csjEpisodeId)
                )
                .request(new HttpCallback<HttpData<LikenumApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<LikenumApi.Bean> data) {
                // Each page keeps its own favourite state in its icon's selected flag, which
                // decides whether a favourite tap on that page adds or removes.
                ivFav.setSelected(data.getData().getIsFavorite()==1);
                tvFavNum.setText(data.getData().getFavoriteNum()+"");
                tvLikeNum.setText(data.getData().getLikeNum()+"");
                // The like state lives only in the icon image, while the favourite state is also
                // kept in the selected flag, which the favourite tap handler reads.
                ivLike.setImageResource(data.getData().getIsLike()==1?R.mipmap.dianzannew:R.mipmap.weidianzannew);
                ivFav.setImageResource(ivFav.isSelected()?R.mipmap.shoucangnew:R.mipmap.weishoucangnew);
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
        });
    }
    /**
     * Starts true. While it stays true, each newly seen page calls requestDoup and
     * refreshCountDown shows the doup label in place of the ring. requestDoup sets it from the
     * response, and sets it to false on failure.
     */
    private boolean doupEnabled=true;
    /**
     * Asks the server whether a per-page bonus still applies. Status 0 ends that mode and brings
     * the ring back. Any other status keeps the doup label up and plays the gold animation.
     */
    private void requestDoup() {
        Logger.print("isDoup: "+doupEnabled);
        HttpClient.post(this).api(new DoupApi())
        .request(new HttpCallback<HttpData<DoupApi.Bean>>(this){
            @Override
            public void onSucceed(HttpData<DoupApi.Bean> data) {

                Logger.print(data.getData().getStatus()+"");
                if (data.getData().getStatus()==0){
                    doupEnabled=false;
                    tvDoup.setVisibility(View.GONE);
                    tvNum.setVisibility(View.VISIBLE);
                    countDownView.setVisibility(View.VISIBLE);
                }else {
                    doupEnabled=true;
                    tvDoup.setVisibility(View.VISIBLE);
                    tvNum.setVisibility(View.GONE);
                    countDownView.setVisibility(View.GONE);

                    tvAddMoney.setText("+"+data.getData().getGold());
                    showAddMoneyAnimation(data.getData().getGold());

                }

            }

            @Override
            public void onFail(Exception e) {
                // A failed request is treated like status 0, so the feed falls back to the ring
                // and stops sending this request for new pages.
                doupEnabled=false;
                Logger.print(e.getMessage());
                tvDoup.setVisibility(View.GONE);
                tvNum.setVisibility(View.VISIBLE);
                countDownView.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Initialises the drama SDK with the application context. The feed widget is created and put
     * into fl_container only when the callback reports success, and on failure only a toast is
     * shown.
     */
    private void initDramaSdk() {

        DjxHolder.INSTANCE.init((Application) getContext().getApplicationContext(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(final Boolean success) {
                // The success check, the widget creation and the fragment transaction all run
                // inside this Runnable, so they are handed off before any view work begins.
                bt.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (success) {
                            toast("初始化成功");
                            createDrawWidget();
                            // drawWidget must have been built by createDrawWidget on the line
                            // above. commit() schedules the replace, so the feed fragment attaches
                            // after this call returns.
                            getChildFragmentManager().beginTransaction()
                                    .replace(R.id.fl_container, drawWidget.getFragment())
                                    .commit();

                        }else{
                            toast("初始化失败,请重新启动");
                        }

                    }
                });

                return null;
            }
        });
    }

    /**
     * Null until the SDK init succeeds, and only initDramaSdk reads it.
     */
    private IDJXWidget drawWidget;
    /**
     * Sets up the SDK feed so that its own like, favourite, info and entry controls are hidden,
     * because the overlay from createCustomView supplies them. It then attaches the listener
     * below, which carries the page callbacks, and creates the widget.
     */
    private void createDrawWidget() {
        //1.创建短剧入口 Widget
        DJXWidgetDrawParams drawParams = DJXWidgetDrawParams.obtain()
                .adOffset(375)
                .drawContentType(1)
                .drawChannelType(1)
                .hideClose(true,null)
                .hideLikeButton(true)
                .hideFavorButton(true)
                .hideChannelName(true)
                .hideDramaInfo(true)
                .hideDramaEnter(true)
                .setEnterDelegate(new IDJXDramaDetailDelegate() {
                    @Override
                    public void onEnter(Context context, final DJXDrama djxDrama, int playDuration) {
                        // The drama goes to the detail screen through static fields rather than
                        // intent extras. Only the play duration travels in the intent.
                        DramaDetailActivity.outerDrama = djxDrama;
                        DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED;
                        Intent intent = new Intent(context, DramaDetailActivity.class);
                        // The context the SDK passes in is not necessarily an Activity, so
                        // NEW_TASK lets startActivity run from it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("key_drama_play_duration", playDuration);
                        context.startActivity(intent);

                    }
                });
        //2.设置短剧监听
        IDJXDrawListener drawListener = new IDJXDrawListener() {

            // Builds the overlay for one feed page from the SDK's map. The keys index, desc,
            // title, type, total, cover_image, drama_id and group_id are each read with
            // toString(), so a missing key throws here. drama_id, group_id and index must also
            // parse as numbers.
            @Override
            public View createCustomView(ViewGroup container, @Nullable Map<String, Object> map) {
                LayoutInflater inflater = (LayoutInflater) getAttachActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                // The layout is inflated without a parent and then wrapped in a FrameLayout that
                // has MATCH_PARENT params, so the overlay fills the page the SDK hands over.
                View view = inflater.inflate(R.layout.my_home_view, null);

                FrameLayout containers = new FrameLayout(container.getContext());
                containers.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                TextView tvLikeNum = view.findViewById(R.id.tv_dianzan);
                TextView tvFavNum = view.findViewById(R.id.tv_shoucang);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvXuanji = view.findViewById(R.id.tv_xuanji);
                ImageView ivLike = view.findViewById(R.id.iv_dianzan);
                ImageView ivThumb = view.findViewById(R.id.iv_thumb);
                ImageView ivFav = view.findViewById(R.id.iv_shoucang);
                LinearLayout llShare = view.findViewById(R.id.ll_share);
                RelativeLayout rlBottom = view.findViewById(R.id.rl_bottom);
                ExpandableTextView tvDesc = view.findViewById(R.id.tv_num);
                 ShapeTextView tvType = view.findViewById(R.id.tv_category);
                tvDesc.setContent("第"+map.get("index").toString()+"集 |"+map.get("desc").toString());
                tvTitle.setText(map.get("title").toString());
                tvType.setText(map.get("type").toString());
                tvXuanji.setText("选集·全"+map.get("total").toString()+"集·立即观看");
                ImageLoader.with(getActivity()).load(map.get("cover_image").toString()).into(ivThumb);
                Logger.print("mapmapmap: "+map.toString());
                rlBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bottom bar opens the detail screen with episode 0, while
                        // onDJXVideoCompletion passes 1.
                        openDramaDetail(Integer.parseInt(map.get("drama_id").toString()),0);

                    }
                });
                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeFragment.this.startActivity(DistributionActivity.class);
                    }
                });
                ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(likeEnabled){
                            likeEnabled=false;
                            // The episode index is sent as ji, drama_id as the video id and
                            // group_id as the episode id.
                            requestSetLike(Integer.parseInt(map.get("index").toString()),Long.parseLong(map.get("drama_id").toString()),Long.parseLong(map.get("group_id").toString()),ivLike,tvLikeNum);

                        }
                    }
                });
                ivFav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Whether the tap removes or adds depends on this page's favourite state.
                        // One shared favorEnabled flag blocks a second request in either direction.
                        if(ivFav.isSelected()){
                            if(favorEnabled){
                                favorEnabled=false;
                                requestDelFavorite(Integer.parseInt(map.get("index").toString()),Long.parseLong(map.get("drama_id").toString()),Long.parseLong(map.get("group_id").toString()),ivFav,tvFavNum);
                            }
                        }else {
                            if(favorEnabled){
                                favorEnabled=false;
                                requestAddFavorite(Integer.parseInt(map.get("index").toString()),Long.parseLong(map.get("drama_id").toString()),Long.parseLong(map.get("group_id").toString()),ivFav,tvFavNum);
                            }
                        }
                    }
                });

                // Signed-out users see "0" for both counts and never reach the server. Since the
                // favourite icon is never selected for them, a tap always goes to the add request.
                if(loginState==1){
                    requestLikeNum(Long.parseLong(map.get("drama_id").toString())
                            ,Long.parseLong(map.get("group_id").toString()),tvLikeNum,tvFavNum,ivLike,ivFav);
                }else{
                    tvLikeNum.setText("0");
                    tvFavNum.setText("0");
                }


                containers.addView(view);
                return containers;
            }
            // Records the page before calling super, so the doup check runs on each page change
            // for a signed-in user.
            @Override
            public void onDJXPageChange(int position, Map<String, Object> map) {
                recordPlayedDrama(position,map);
                super.onDJXPageChange(position, map);
            }

            // When a feed video finishes, the drama's detail screen is opened with episode value
            // 1.
            @Override
            public void onDJXVideoCompletion(Map<String, Object> map) {
                openDramaDetail(Integer.parseInt(map.get("drama_id").toString()),1);
                super.onDJXVideoCompletion(map);
            }

            // Both play and continue rebuild the whole ring from the database, so the stored
            // elapsed values carry the count across videos.
            @Override
            public void onDJXVideoContinue(Map<String, Object> map) {
                if(loginState==1) {
                    refreshCountDown();
                }
                super.onDJXVideoContinue(map);
            }

            // Unlike play and continue, this callback resumes the ring as it was instead of
            // rebuilding it.
            @Override
            public void onDJXVideoOver(Map<String, Object> map) {
                resumeCountDown();
                Logger.print("onDJXVideoOver: "+map.toString());
                super.onDJXVideoOver(map);
            }

            @Override
            public void onDJXVideoPlay(Map<String, Object> map) {
                if(loginState==1){
                    refreshCountDown();
                }
                super.onDJXVideoPlay(map);
            }
        };
        // The listener is attached to the params before createDraw, so the widget carries these
        // callbacks from the start.
        drawWidget = DJXSdk.factory().createDraw(drawParams.listener(drawListener));
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Returns early for signed-out users. Otherwise the page's group id is added once, and
     * requestDoup is sent for that new page while doupEnabled is true.
     */
    private void recordPlayedDrama(int position, Map<String, Object> drama) {
        if (loginState != 1) {
            return;
        }
        // A missing group_id gives null here, and String.valueOf turns it into "null", so all
        // pages without an id count as one entry.
        Object groupId = drama.get("group_id");

        if( !shownGroupIds.contains(String.valueOf(groupId))) {
            shownGroupIds.add(String.valueOf(groupId));
            if (doupEnabled){
                if(loginState==1){
                    requestDoup();
                }
            }

        }

    }

    /**
     * Fetches one drama by id, stores it in DramaDetailActivity.outerDrama and starts the detail
     * screen with the episode limits and the starting episode. A null or empty result, or an
     * error, only shows a toast.
     */
    private void openDramaDetail(long dramaId,int episode) {
        DJXSdk.service().requestDrama(ListUtils.of(dramaId), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> data, @Nullable DJXOthers others) {

                // With an empty result nothing is opened, as on an error.
                if (data != null&&data.size()>0) {

                    DramaDetailActivity.outerDrama = data.get(0);
                }else{
                    Logger.print("sssssssssssss");
                    toast("请求失败");
                    return;
                }
                Intent intent = new Intent(getActivity(), DramaDetailActivity.class);
                // freeSet and lockSet hold whatever the last requestGetJi response set, or 0 if
                // none has arrived.
                intent.putExtra("freeset",freeSet);
                intent.putExtra("ji",episode);
                intent.putExtra("lockset",lockSet);
                // The id is cast to int for this extra. Ids above Integer.MAX_VALUE wrap to a
                // different number.
                intent.putExtra("fromgid",(int) dramaId);
                HomeFragment.this.startActivity(intent);
            }

            @Override
            public void onError(@NonNull DJXError error) {

                toast("请求失败");
            }
        });

    }

    /**
     * Shared by every page's favourite icon. It is cleared on tap and set back in onEnd of the add
     * or remove request, so only one favourite request is pending at a time.
     */
    private boolean favorEnabled=true;

    /**
     * Posts a "favorite" log with type 2. On success it marks the icon selected, adds one to the
     * count shown and switches the image, so the next tap on this page takes the remove path.
     */
    private void requestAddFavorite(int ji,long csjVideoId,long csjEpisodeId, ImageView ivFav, TextView tvFavNum) {
        HttpClient.post(this)
                .api(new VideoLogApi()
                        .setJi(ji)
                        .setAction("favorite")
                        .setCsjVideoId(csjVideoId)
                        .setCsjEpisodeId(csjEpisodeId)
                        .setType(2)
                )
                .request(new HttpCallback<HttpData<VideoLogApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<VideoLogApi.Bean> data) {
                ivFav.setSelected(true);
                String favNum = tvFavNum.getText().toString();
                // As with likes, the count is worked out from the label. "4" becomes "5", and a
                // non-integer label makes parseInt throw.
                tvFavNum.setText((Integer.parseInt(favNum)+1)+"");
                ivFav.setImageResource(R.mipmap.shoucangnew);
            }

            @Override
            public void onEnd(Call call) {
                favorEnabled=true;

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onStart(Call call) {
            }

        });
    }
    /**
     * Removes the favourite by action, the video id as a string and type 2. On success it clears
     * the selected flag, takes one off the count shown and restores the image.
     */
    private void requestDelFavorite(int ji,long csjVideoId,long csjEpisodeId, ImageView ivFav, TextView tvFavNum) {
        HttpClient.post(this)
                .api(new DelLogApi()
                        .setAction("favorite")
                        .setCsjVideoId(String.valueOf(csjVideoId))
                        .setType(2)
                )
                .request(new HttpCallback<HttpData<DelLogApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DelLogApi.Bean> data) {
                ivFav.setSelected(false);
                String favNum = tvFavNum.getText().toString();
                tvFavNum.setText((Integer.parseInt(favNum)-1)+"");
                ivFav.setImageResource(R.mipmap.weishoucangnew);
            }

            @Override
            public void onEnd(Call call) {
                favorEnabled=true;

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onStart(Call call) {
            }

        });
    }

    private final AnimatorSet animatorSet = new AnimatorSet();
    public boolean flagF=true;
    /**
     * Returns the negation of the base class answer.
     */
    @Override
    public boolean isTitleBarHidden() {
        return !super.isTitleBarHidden();
    }

    /**
     * The preference value is cast to Integer, so it must be stored as an int. A missing key gives
     * 0, which counts as signed out.
     */
    @Override
    public void readLoginState() {
        loginState= (Integer) PreferenceUtils.get(getActivity(), "isLogin", 0);
    }

    /**
     * The layout must contain fl_container, which initDramaSdk fills, and the ring, doup and gold
     * views that initView binds.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_main_drama;
    }

    /**
     * Keeps the host window's screen on, binds the ring and gold views, and installs the tick
     * handler that stores elapsed time and triggers rewards.
     */
    @Override
    public void initView() {

        getAttachActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        tvAddMoney=findViewById(R.id.tv_add_money);
        countDownView=findViewById(R.id.cr_count);
        tvDoup = findViewById(R.id.tv_doup);
        ivRed=findViewById(R.id.iv_red);
        tvNum =findViewById(R.id.tv_num);


        countDownView.setOnCountDownListener(new CircleCountDownView.OnCountDownListener(){
            @Override
            public void onProgress(long millisUntilFinished) {

            }

            // Each tick adds 1 to a stored counter for a signed-in user. With hasLocalCount set it
            // adds to getCircularTime() and compares against countdownTotal. Otherwise it adds to
            // getTime() and compares against currentTimeBean. Both checks test equality, so each
            // threshold fires only on the tick that reaches it exactly.
            @Override
            public void onTick(long currentCountDownValue) {
                if(loginState!=1){
                    return;
                }

                if(currentCountDownValue>=0){
                    List<TimeBean> timeBeans = AppApplication.instance.getSession().getTimeBeanDao().queryBuilder()
                            .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId()))
                            .list();
                    if (hasLocalCount){
                        // With no elapsed-time row yet, the counter starts a new one from "0".
                        TimeBean timeBean=timeBeans.size()>0?timeBeans.get(0):new TimeBean(null,SessionUtils.getUserId(),0,"0");
                        // A newly built row has a null id. It is inserted first so that the update
                        // below has a stored row to write to.
                        if (timeBean.getId()==null){
                            AppApplication.instance.getSession().getTimeBeanDao().insert(timeBean);
                        }
                        long storedElapsed=0;
                        if (!TextUtils.isEmpty(timeBean.getCircularTime())){
                            storedElapsed=Long.parseLong(timeBean.getCircularTime());
                        }
                        // Example: countdownTotal "60" with getCircularTime() "59" stores "60", which equals the
                        // total and calls requestDoAfter.
                        long elapsed=storedElapsed+1;
                        timeBean.setCircularTime(elapsed+"");
                        AppApplication.instance.getSession().getTimeBeanDao().update(timeBean);
                        Logger.print("currentCountDownValue: " + elapsed+"----"+countdownTotal);
                        // The check uses ==, not >=. If requestDoAfter fails, later ticks climb
                        // past the total and never call it again until the counter is reset.
                        if(Integer.parseInt(countdownTotal)==elapsed){
                            requestDoAfter();
                        }
                    }else {
                        // The first tick of the day for this date key creates the row with
                        // getTime() = 1.
                        if(timeBeans.size()==0){

                            // The new row starts at 1 and is not compared against currentTimeBean
                            // on this tick, so a threshold of 1 would not trigger a claim.
                            TimeBean timeBean=new TimeBean();
                            timeBean.setUserId(SessionUtils.getUserId());
                            timeBean.setTime(1L);
                            AppApplication.instance.getSession().getTimeBeanDao().insert(timeBean);
                        }else{
                            TimeBean timeBean=timeBeans.get(0);
                            long elapsed=timeBean.getTime();
                            elapsed+=1;
                            timeBean.setTime(elapsed);
                            AppApplication.instance.getSession().getTimeBeanDao().update(timeBean);
                            // Reads currentTimeBean, so refreshCountDown must already have taken
                            // its first branch. Otherwise this line throws on null.
                            Logger.print("currentCountDownValue: " + elapsed+"----"+currentTimeBean.getTime());
                            // Equality fires once when getTime() reaches the current row's
                            // getTime(). requestDolong then moves on to the next TimeGoldBean row.
                            if(elapsed==currentTimeBean.getTime()){
                                requestDolong();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
            }
        });


    }

    /**
     * initDramaSdk starts before the view exists, but its callback adds the feed fragment into
     * fl_container only after the SDK reports success.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initDramaSdk();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The episode limits are refreshed on every resume, so returning from another screen picks up
     * new values before the next detail screen opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestGetJi();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onDestroy() {
        super.onDestroy();
    }


}
