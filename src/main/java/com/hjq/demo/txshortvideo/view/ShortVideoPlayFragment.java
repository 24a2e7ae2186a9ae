/*
 * Drives a vertically paged short-video feed and a watch-time reward ring that sits on top of it.
 * Recommended episodes load ten per page into videoList, and each is copied into an h item that
 * SuperShortVideoView plays. Every view callback reads videoList by the same position, so the two
 * lists must stay in step. For a logged-in user, the ring's ticks update a per-user TimeBean row
 * in the local database. In tier mode, reaching a tier's time claims it through DolongApi and
 * records a GetGoldBean; in circular mode, reaching maxCount calls DoafterApi and resets the
 * counter. Each newly shown URL can also trigger a DoupApi check that swaps the ring for the doup
 * label.
 */
package com.hjq.demo.txshortvideo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.RecommendEpisode;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.qd.h;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.AddLogApi;
import com.hjq.demo.http.api.DelLogApi;
import com.hjq.demo.http.api.DoafterApi;
import com.hjq.demo.http.api.DolongApi;
import com.hjq.demo.http.api.DoupApi;
import com.hjq.demo.http.api.FavoriteApi;
import com.hjq.demo.http.api.RecommendApi;
import com.hjq.demo.http.api.SetLikeApi;
import com.hjq.demo.http.api.VideoLogApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.activity.ShortVideoActivity;
import com.hjq.demo.ui.views.CircleCountDownView;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.yunleipai.yunlei.mygreendao.db.GetGoldBeanDao;
import com.yunleipai.yunlei.mygreendao.db.TimeBeanDao;
import com.yunleipai.yunlei.mygreendao.db.TimeGoldBeanDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * videoList and the view's items are parallel lists: loadRecommend replaces both and
 * refreshRecommend appends to both, so a position from a view callback selects the matching
 * RecommendEpisode.
 */
public class ShortVideoPlayFragment extends AppFragment<AppActivity> implements View.OnClickListener {

    private static final String TAG = "ShortVideoDemo:ShortVideoPlayFragment";

    private SwipeRefreshLayout swipeRefreshLayout;
    private SuperShortVideoView shortVideoView;
    private CircleCountDownView countDownView;
    /**
     * The tier currently being counted toward; updateCountDownView sets it before starting the
     * ring in tier mode, and onTick and claimLongReward read its getTime() and getId().
     */
    private TimeGoldBean timeGoldBean;
    private TextView countText;
    /**
     * Holds every episode loaded so far, in the order the view shows them; it is cleared only by
     * loadRecommend.
     */
    private List<RecommendEpisode> videoList = new ArrayList<>();
    /**
     * URLs already passed to the doup check, so scrolling back to a clip does not check it again;
     * contains() scans the whole list.
     */
    private List<String> reportedVideoUrls = new ArrayList<>();

    private final AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Last page requested. loadRecommend sets it back to 1 and refreshRecommend pre-increments it,
     * so the first load-more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * True once updateCountDownView has entered circular mode; onTick then counts on
     * getCircularTime() instead of getTime(). Nothing in this class sets it back to false.
     */
    private boolean counting = false;
    /**
     * Circular target as a string, taken from the first CircularTaskBean; onTick and
     * resetCountDown parse it with Integer.parseInt on each use.
     */
    private String maxCount;
    private TextView addMoneyText;
    private ImageView redPacketImage;
    private int userId;
    /**
     * Read once in initView; only the value 1 enables the ring, tick counting and doup checks.
     */
    private int loginState;
    /**
     * Starts true, so the first shown clip is always checked; only checkDoup changes it
     * afterwards.
     */
    private boolean doupEnabled = true;
    private TextView doupText;
    private ViewPager2 viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.player_fragment_short_video_play;
    }

    @Override
    public void initView() {
        // The flag is added to the activity's window, not a view of this fragment, so it stays in
        // effect for the whole activity while it is in the foreground.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String videoIdExtra = "videoid";
        // userId is only attached to analytics events; the database queries use
        // SessionUtils.getUserId() instead.
        userId = MMKV.defaultMMKV().getInt("nymaite_userid", 0);
        // The stored value is cast to Integer, with 0 as the default when nothing has been saved.
        loginState = (Integer) PreferenceUtils.get(getActivity(), "isLogin", 0);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        addMoneyText = findViewById(R.id.tv_add_money);
        doupText = findViewById(R.id.tv_doup);
        redPacketImage = findViewById(R.id.iv_red);
        countText = findViewById(R.id.tv_num);
        countDownView = findViewById(R.id.cr_count);
        //获取跳转模式
        String playerJumpStatus = MMKV.defaultMMKV().getString("playerJumpStatus", "0");
        // Pull-to-refresh replaces the whole list and starts again on its first clip; the 1 only
        // tells a pull from the first load.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // 下拉刷新进行重置
            loadRecommend(1);
        });

        // playerJumpStatus above is read once here, so a later change to it takes effect only when
        // the view is created again.
        shortVideoView = findViewById(R.id.super_short_video_view_play_fragment);
        shortVideoView.setOnVideoListener(new SuperShortVideoView.OnVideoListener() {

            @Override
            public void onPageChanged(int position) {

            }

            @Override
            public void onVideoPlayed(int position) {
                // Argument order is vid = getVideoId(), eid = getEpisodeId(), wt = getNum(), matching
                // addPlayLog's parameters.
                addPlayLog(videoList.get(position).getVideoId(),
                        videoList.get(position).getEpisodeId(), videoList.get(position).getNum());

                // Plays are logged for every user, while onVideoShown returns early unless
                // loginState is 1.
                onVideoShown(position);
            }

            @Override
            public void onStart() {
                // updateCountDownView rebuilds the tier or circular state from the database each
                // time playback starts, so the ring resumes where the stored counters left it.
                if (loginState == 1) {
                    updateCountDownView();
                }
            }

            @Override
            public void onStop() {
                // Only pauses the ring; the stored counters are untouched, so the next onStart
                // continues from them.
                stopCountDown();
            }

            @Override
            public void onVideoEnd(int position) {
                //播放结束：跳转详情或播放下一个
                if ("1".equals(playerJumpStatus)) {
                    // Mode "1" leaves the feed for the detail screen, passing the finished clip's
                    // video id under the "videoid" extra.
                    Intent intent = new Intent(ShortVideoPlayFragment.this.getActivity(),
                            ShortVideoActivity.class);
                    intent.putExtra(videoIdExtra, videoList.get(position).getVideoId());
                    startActivity(intent);
                } else {
                    // Any other mode moves on to the next clip, position + 1.
                    shortVideoView.scrollToPosition(position + 1);
                }
            }

            @Override
            public void onLoadMore() {
                // The view asks for more when the user nears the end; the new items are appended,
                // not swapped in.
                refreshRecommend();
            }

            @Override
            public void onFavoriteClick(int position) {
                // The stored isFavorite flag picks the request: 1 removes the favorite, anything
                // else adds it. The flag changes only after the server replies.
                if (videoList.get(position).getVideo().getIsFavorite() == 1) {
                    removeFavorite(position);
                } else {
                    addFavorite(position);
                }
            }

            @Override
            public void onLikeClick(int position) {
                // The server decides whether this turns the like on or off; setLike reads the
                // result from the response type.
                setLike(position);
            }

            @Override
            public void onVideoDetailClick(int position) {
                Intent intent = new Intent(ShortVideoPlayFragment.this.getActivity(),
                        ShortVideoActivity.class);
                intent.putExtra(videoIdExtra, videoList.get(position).getVideoId());
                startActivity(intent);
            }
        });
        //设置计时监听
        countDownView.setOnCountDownListener(new CircleCountDownView.OnCountDownListener() {

            @Override
            public void onTick(long untilFinished) {
                // Guests get no counting; their ticks are ignored.
                if (loginState != 1) {
                    return;
                }
                if (untilFinished >= 0) {
                    //判断是否正在播放
                    if (!shortVideoView.isPlaying()) {
                        // Pausing the ring while the player is paused keeps it from counting
                        // seconds that were not watched.
                        if (countDownView != null) {
                            countDownView.pause();
                        }
                    } else {
                        // The rows are looked up by SessionUtils.getUserId(), so each user has
                        // their own counter.
                        List<TimeBean> timeBeans = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.queryBuilderOf(AppApplication.instance)
                                .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
                        // Circular mode counts on getCircularTime(), kept as a decimal string;
                        // tier mode counts on getTime().
                        if (counting) {
                            // Assumes the user's row exists; updateCountDownView inserts one
                            // before it starts the ring.
                            TimeBean timeBean = timeBeans.get(0);
                            long currentDuration = 0;
                            long currentCountDownValue;
                            // An empty circular time counts as 0, so the first circular tick
                            // stores "1".
                            if (!TextUtils.isEmpty(timeBean.getCircularTime())) {
                                currentDuration = Long.parseLong(timeBean.getCircularTime());
                            }
                            currentCountDownValue = currentDuration + 1;
                            timeBean.setCircularTime("" + currentCountDownValue);
                            AppApplication.instance.getSession().getTimeBeanDao().update(timeBean);
                            com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("currentCountDownValue: "
                                    + currentCountDownValue + "----" + maxCount);
                            // The reset fires only when the counter lands exactly on maxCount;
                            // with maxCount "30", the tick that stores 30 calls resetCountDown.
                            if (Integer.parseInt(maxCount) == currentCountDownValue) {
                                resetCountDown();
                            }
                        } else {
                            // The first counted tick of the day creates today's row with
                            // getTime() = 1. Later ticks add 1 to getTime().
                            if (timeBeans.size() == 0) {
                                TimeBean timeBean = new TimeBean();
                                timeBean.setUserId(SessionUtils.getUserId());
                                timeBean.setTime(1L);
                                AppApplication.instance.getSession().getTimeBeanDao().insert(timeBean);
                            } else {
                                TimeBean timeBean = timeBeans.get(0);
                                long currentCountDownValue = timeBean.getTime() + 1;
                                timeBean.setTime(currentCountDownValue);
                                AppApplication.instance.getSession().getTimeBeanDao().update(timeBean);
                                com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("currentCountDownValue: "
                                        + currentCountDownValue + "----" + timeGoldBean.getTime());
                                // Claims the current tier when getTime() reaches the tier's
                                // getTime(). For example, if that is 180, the claim fires on the
                                // 180th counted tick.
                                if (currentCountDownValue == timeGoldBean.getTime()) {
                                    // After a successful claim, claimLongReward calls
                                    // updateCountDownView, which moves timeGoldBean to the next
                                    // tier and restarts the ring.
                                    claimLongReward();
                                }
                            }
                        }
                    }
                }
            }

            // Completion needs no handling here; rewards are triggered from the stored tick counts
            // in onTick instead.
            @Override
            public void onFinish() {
            }

            @Override
            public void onProgress(long currentDuration) {

            }
        });
    }

    @Override
    public void initData() {
        // The first load passes 0; pull-to-refresh passes 1, and both paths end the same way.
        loadRecommend(0);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 更新视频列表数据
     */
    public void updateVideoList(List<h> superPlayerModelList, int currentPosition) {
        // Null when called before initView has bound the view, in which case the list is dropped.
        if (shortVideoView != null) {
            shortVideoView.setData(superPlayerModelList, currentPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Playback stops before super.onDestroyView() runs, and the player is released only after
        // it.
        shortVideoView.stopPlay();
        super.onDestroyView();
        shortVideoView.releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shortVideoView != null) {
            // getCurrentPosition() returns -1 when no item is current, so videoList is indexed
            // only for a real position.
            int pos = shortVideoView.getCurrentPosition();
            if (pos != -1) {
                RecommendEpisode item = videoList.get(pos);
            }
        }
        if (shortVideoView != null) {
            // Pausing here and in onStop keeps playback from continuing while the fragment is not
            // in the foreground.
            shortVideoView.pausePlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        shortVideoView.pausePlay();
    }

    /**
     * Replaces the feed with the first page, limit 10, and starts on its first clip; refresh 0 is
     * the first load, any other value a pull-to-refresh.
     */
    private void loadRecommend(int refresh) {
        // pageIndex is reset inside the request builder, so a later load-more continues from page
        // 2 of the new list.
        HttpClient.get(this)
                .api(new RecommendApi()
                        .setPage(pageIndex = 1)
                        .setLimit(10))
                .request(new HttpCallback<HttpData<List<RecommendEpisode>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<RecommendEpisode>> data) {
                        // Clearing before addAll keeps videoList the same length as the list
                        // handed to setData, so positions line up.
                        videoList.clear();
                        videoList.addAll(data.getData());
                        List<h> shortVideoBeanList = new ArrayList<>();
                        List<RecommendEpisode> list = data.getData();
                        // Each RecommendEpisode becomes one h with its counts turned into strings;
                        // the same mapping appears in refreshRecommend, addFavorite,
                        // removeFavorite and setLike.
                        for (int i = 0; i < list.size(); i++) {
                            RecommendEpisode item = list.get(i);
                            h shortVideoBean = new h();
                            shortVideoBean.title = item.getVideo().getTitle();
                            shortVideoBean.likes = "" + item.getLikes();
                            shortVideoBean.pos = item.getNum();
                            shortVideoBean.allNum = item.getAllNum();
                            // An episode with no category names shows "剧情" instead; otherwise only
                            // the first name is shown.
                            shortVideoBean.categorytext = item.getVideo().getCategoryNames().size() != 0 ? item.getVideo().getCategoryNames().get(0) : "剧情";
                            shortVideoBean.favorites = "" + item.getVideo().getFavorites();
                            shortVideoBean.videoURL = item.getUrl();
                            shortVideoBean.allNum = item.getAllNum();
                            shortVideoBean.placeholderImage = item.getCover();
                            shortVideoBean.is_favorite = item.getVideo().getIsFavorite();
                            shortVideoBean.is_like = item.getIsLike();
                            shortVideoBean.description = item.getVideo().getDescription();
                            shortVideoBeanList.add(shortVideoBean);
                        }
                        // Both branches stop the refresh spinner and restart the feed at position
                        // 0.
                        if (refresh == 0) {
                            swipeRefreshLayout.setRefreshing(false);
                            updateVideoList(shortVideoBeanList, 0);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            updateVideoList(shortVideoBeanList, 0);
                        }

                    }

                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Stops the spinner on failure too, so a failed pull does not leave it
                        // spinning; videoList keeps its old content.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void recordEpisode(int vid, int eid) {
    }

    private void recordWatchTime(int vid, int eid, int time) {
    }

    private void addPlayLog(int vid, int eid, int wt) {
        // Uses type 1 and source "App"; wt carries the episode number, getNum(). Success and
        // failure change nothing locally.
        HttpClient.get(this).api(new AddLogApi()
                .setType(1)
                .setEpisodesId(eid)
                .setVideoId(vid)
                .setPlayCount(wt)
                .setSource("App"))
                .request(new HttpCallback<HttpData<DolongApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<DolongApi.Bean> data) {

                    }

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void addFavorite(int position) {
        // Sends the episode number as ji, along with the video id and the nested video's episodes
        // id.
        HttpClient.post(this).api(new VideoLogApi()
                .setAction("favorite")
                .setJi(videoList.get(position).getNum())
                .setVideoId(videoList.get(position).getVideoId())
                .setEpisodesId(videoList.get(position).getVideo().getEpisodesId())
                .setType(1))
                .request(new HttpCallback<HttpData<FavoriteApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<FavoriteApi.Bean> data) {
                        // The analytics map starts with type "1" and adds the ids, the click kind
                        // and userId before it is sent as "collection_add".
                        HashMap logMap = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.singletonMap("type", "1");
                        logMap.put("vid", videoList.get(position).getVideoId());
                        logMap.put("episodes_id", videoList.get(position).getVideo().getEpisodesId());
                        logMap.put("clickEvent", "favorite");
                        logMap.put("userid", userId);
                        MobclickAgent.onEventObject(ShortVideoPlayFragment.this.getActivity(), "collection_add", logMap);
                        // The count and flag are updated in videoList first, so the rebuilt h and
                        // any later toggle see the new state.
                        RecommendEpisode item = videoList.get(position);
                        item.getVideo().setFavorites(item.getVideo().getFavorites() + 1);
                        item.getVideo().setIsFavorite(1);
                        h shortVideoBean = new h();
                        shortVideoBean.pos = item.getNum();
                        shortVideoBean.placeholderImage = item.getCover();
                        shortVideoBean.categorytext = item.getVideo().getCategoryNames().size() != 0 ? item.getVideo().getCategoryNames().get(0) : "剧情";
                        shortVideoBean.title = item.getVideo().getTitle();
                        shortVideoBean.likes = "" + item.getLikes();
                        shortVideoBean.allNum = item.getAllNum();
                        shortVideoBean.favorites = "" + item.getVideo().getFavorites();
                        shortVideoBean.videoURL = item.getUrl();
                        shortVideoBean.is_favorite = item.getVideo().getIsFavorite();
                        shortVideoBean.is_like = item.getIsLike();
                        shortVideoBean.description = item.getVideo().getDescription();
                        // Only this one position is redrawn; other items keep their data.
                        shortVideoView.updateItem(shortVideoBean, position);
                    }

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void removeFavorite(int position) {
        // This request is bound to the activity and sends the video id as a string, with no
        // episode fields.
        HttpClient.post(getActivity())
                .api(new DelLogApi()
                        .setAction("favorite")
                        .setVideoId(videoList.get(position).getVideoId() + "")
                        .setType(1))
                .request(new HttpCallback<HttpData<DelLogApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<DelLogApi.Bean> data) {
                        // Decrements the favorites count and clears the flag, so the next tap
                        // takes the add path again.
                        RecommendEpisode item = videoList.get(position);
                        item.getVideo().setFavorites(item.getVideo().getFavorites() - 1);
                        item.getVideo().setIsFavorite(0);
                        h shortVideoBean = new h();
                        shortVideoBean.placeholderImage = item.getCover();
                        shortVideoBean.categorytext = item.getVideo().getCategoryNames().size() != 0 ? item.getVideo().getCategoryNames().get(0) : "剧情";
                        shortVideoBean.title = item.getVideo().getTitle();
                        shortVideoBean.pos = item.getNum();
                        shortVideoBean.likes = "" + item.getLikes();
                        shortVideoBean.allNum = item.getAllNum();
                        shortVideoBean.favorites = "" + item.getVideo().getFavorites();
                        shortVideoBean.videoURL = item.getUrl();
                        shortVideoBean.is_favorite = item.getVideo().getIsFavorite();
                        shortVideoBean.is_like = item.getIsLike();
                        shortVideoBean.description = item.getVideo().getDescription();
                        shortVideoView.updateItem(shortVideoBean, position);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void setLike(int position) {
        // No like state is sent; the response's type says the result, with 1 meaning liked.
        HttpClient.post(this).api(new SetLikeApi()
                .setJi(videoList.get(position).getNum())
                .setVideoId(videoList.get(position).getVideoId())
                .setEpisodesId(videoList.get(position).getVideo().getEpisodesId())
                .setType(1))
                .request(new HttpCallback<HttpData<SetLikeApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<SetLikeApi.Bean> data) {
                        RecommendEpisode item = videoList.get(position);
                        // Only a new like is reported to analytics, as "likes_add"; both
                        // directions move the count by one.
                        if (data.getData().getType() == 1) {
                            HashMap logMap = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.singletonMap("type", "1");
                            logMap.put("vid", videoList.get(position).getVideoId());
                            logMap.put("episodes_id", videoList.get(position).getVideo().getEpisodesId());
                            logMap.put("clickEvent", "like");
                            logMap.put("userid", userId);
                            MobclickAgent.onEventObject(ShortVideoPlayFragment.this.getActivity(), "likes_add", logMap);
                            item.setLikes(item.getLikes() + 1);
                        } else {
                            item.setLikes(item.getLikes() - 1);
                        }
                        // Stores the server's type as the like flag, so the flag and the count
                        // stay in step with the server.
                        item.setIsLike(data.getData().getType());
                        h shortVideoBean = new h();
                        shortVideoBean.placeholderImage = item.getCover();
                        shortVideoBean.title = item.getVideo().getTitle();
                        shortVideoBean.categorytext = item.getVideo().getCategoryNames().size() != 0 ? item.getVideo().getCategoryNames().get(0) : "剧情";
                        shortVideoBean.pos = item.getNum();
                        shortVideoBean.likes = "" + item.getLikes();
                        shortVideoBean.allNum = item.getAllNum();
                        shortVideoBean.favorites = "" + item.getVideo().getFavorites();
                        shortVideoBean.videoURL = item.getUrl();
                        shortVideoBean.is_favorite = item.getVideo().getIsFavorite();
                        shortVideoBean.is_like = item.getIsLike();
                        shortVideoBean.description = item.getVideo().getDescription();
                        shortVideoView.updateItem(shortVideoBean, position);
                    }

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 加载更多推荐视频
     */
    private void refreshRecommend() {
        // ++pageIndex runs before the request, so with pageIndex at 1 this asks for page 2.
        HttpClient.get(this)
                .api(new RecommendApi()
                        .setPage(++pageIndex)
                        .setLimit(10))
                .request(new HttpCallback<HttpData<List<RecommendEpisode>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<RecommendEpisode>> data) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Appending to videoList and passing only the new items to addData keeps
                        // both lists the same length.
                        videoList.addAll(data.getData());
                        List<h> shortVideoBeanList = new ArrayList<>();
                        List<RecommendEpisode> list = data.getData();
                        for (int i = 0; i < list.size(); i++) {
                            RecommendEpisode item = list.get(i);
                            h shortVideoBean = new h();
                            shortVideoBean.title = item.getVideo().getTitle();
                            shortVideoBean.categorytext = item.getVideo().getCategoryNames().size() != 0 ? item.getVideo().getCategoryNames().get(0) : "剧情";
                            shortVideoBean.placeholderImage = item.getCover();
                            shortVideoBean.likes = "" + item.getLikes();
                            shortVideoBean.allNum = item.getAllNum();
                            shortVideoBean.favorites = "" + item.getVideo().getFavorites();
                            shortVideoBean.videoURL = item.getUrl();
                            shortVideoBean.allNum = item.getAllNum();
                            shortVideoBean.pos = item.getNum();
                            shortVideoBean.is_favorite = item.getVideo().getIsFavorite();
                            shortVideoBean.is_like = item.getIsLike();
                            shortVideoBean.description = item.getVideo().getDescription();
                            shortVideoBeanList.add(shortVideoBean);
                        }
                        // addData receives only this page's items; the current clip and position
                        // stay as they are.
                        shortVideoView.addData(shortVideoBeanList);
                    }

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 视频首次展示后进行防重检查
     */
    private void onVideoShown(int position) {
        // Guests never trigger the doup check.
        if (loginState != 1) {
            return;
        }
        String url = videoList.get(position).getUrl();
        // Each URL is recorded before the check runs, so it is checked at most once per fragment
        // instance even if the request fails.
        if (!reportedVideoUrls.contains(url)) {
            reportedVideoUrls.add(url);
            com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("isDoup: " + doupEnabled);
            // Once a response has status 0, doupEnabled stays false and no later clip is checked,
            // since only a non-zero status sets it back to true.
            if (doupEnabled) {
                checkDoup();
            }
        }
    }

    /**
     * 检查防重
     */
    private void checkDoup() {
        com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("isDoup: " + doupEnabled);
        HttpClient.post(this)
                .api(new DoupApi())
                .request(new HttpCallback<HttpData<DoupApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<DoupApi.Bean> data) {
                        com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("" + data.getData().getStatus());
                        // Status 0 hides the doup label and shows the ring and gold count; any
                        // other status does the reverse and plays the reward animation with the
                        // returned gold.
                        if (data.getData().getStatus() == 0) {
                            doupEnabled = false;
                            doupText.setVisibility(View.GONE);
                            countText.setVisibility(View.VISIBLE);
                            countDownView.setVisibility(View.VISIBLE);
                        } else {
                            doupEnabled = true;
                            doupText.setVisibility(View.VISIBLE);
                            countText.setVisibility(View.GONE);
                            countDownView.setVisibility(View.GONE);
                            addMoneyText.setText("+" + data.getData().getGold());
                            showAddMoneyAnimation(data.getData().getGold());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request behaves like status 0: the ring comes back and later
                        // clips are not checked.
                        doupEnabled = false;
                        com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print(e.getMessage());
                        doupText.setVisibility(View.GONE);
                        countText.setVisibility(View.VISIBLE);
                        countDownView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 领取红包动画
     */
    private void showAddMoneyAnimation(String num) {
        addMoneyText.setText("+" + num);
        addMoneyText.setVisibility(View.VISIBLE);
        // The red packet grows from 1.0 to 1.2 and back within each 500 ms run.
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 1.0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f, 1.0f);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(redPacketImage, scaleXHolder, scaleYHolder);
        scaleAnimator.setDuration(500);
        // A repeat count of 2 gives three runs in total, 1500 ms, which matches the text animation
        // below.
        scaleAnimator.setRepeatCount(2);
        scaleAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleAnimator.start();
        // The text rises 80 px and grows to 1.5 times its size over 1500 ms. The start values are
        // given, so each call begins again from 0 and 1.0.
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(addMoneyText, "translationY", 0, -80);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(addMoneyText, "scaleX", 1.0f, 1.5f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(addMoneyText, "scaleY", 1.0f, 1.5f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateYAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the text once the set ends; its translation and scale are left at their
                // end values until the next call resets them.
                addMoneyText.setVisibility(View.GONE);
            }
        });
        animatorSet.setDuration(1500);
        animatorSet.start();
    }

    /**
     * 停止倒计时
     */
    private void stopCountDown() {
        // Guests never started the ring, so there is nothing to pause.
        if (loginState != 1) {
            return;
        }
        if (countDownView != null) {
            countDownView.pause();
        }
    }

    /**
     * 更新倒计时和计时金额
     */
    private void updateCountDownView() {
        // Reads three per-user tables: getGoldBeans are claims made, timeGoldBeans are the reward
        // tiers, and timeBeans hold the tick counters.
        List<com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean> getGoldBeans = AppApplication.instance.getSession()
                .getGetGoldBeanDao().queryBuilder()
                .where(GetGoldBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
        List<TimeGoldBean> timeGoldBeans = AppApplication.instance.getSession().getTimeGoldBeanDao().queryBuilder()
                .where(TimeGoldBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
        List<TimeBean> timeBeans = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.queryBuilderOf(AppApplication.instance)
                .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
        // The first counted tick finds a row to count on, and circular mode finds its counter.
        if (timeBeans.isEmpty()) {
            TimeBean timeBean = new TimeBean();
            timeBean.setUserId(SessionUtils.getUserId());
            AppApplication.instance.getSession().getTimeBeanDao().insert(timeBean);
            timeBeans.add(timeBean);
        }
        // While there are fewer claims than tiers, tier mode runs. When the counts match, every
        // tier is claimed and circular mode is tried instead.
        if (getGoldBeans.size() != timeGoldBeans.size()) {
            //还有未领取的计时奖励
            if (doupEnabled) {
                // With doup on, the ring is hidden while the doup label and gold count show; the
                // swap happens only if the ring is currently shown.
                if (countDownView.isShown()) {
                    doupText.setVisibility(View.VISIBLE);
                    countText.setVisibility(View.VISIBLE);
                    countDownView.setVisibility(View.GONE);
                }
            } else {
                // With doup off, the ring and gold count come back if they were hidden.
                if (!countDownView.isShown()) {
                    doupText.setVisibility(View.GONE);
                    countText.setVisibility(View.VISIBLE);
                    countDownView.setVisibility(View.VISIBLE);
                }
            }
            // Stays 0 before the first claim, so the first tier's full getTime() is used as the
            // total.
            int getGoldMaxCount = 0;
            if (getGoldBeans.size() != 0) {
                // The next tier's index equals the number of claims; with two claims made, the
                // tier at index 2 is counted next.
                timeGoldBean = timeGoldBeans.get(getGoldBeans.size());
                com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean getGoldBean =
                        (com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean) com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.getBeforeEnd(getGoldBeans, 1);
                // The last claim's gold field holds the time that claimLongReward parsed from the
                // response, so the ring's total covers only the time since that claim.
                getGoldMaxCount = getGoldBean.getGold();
            } else {
                //如果没有领取记录就获取第一条里的数据
                timeGoldBean = timeGoldBeans.get(0);
            }
            if (timeBeans != null && timeBeans.size() != 0) {
                TimeBean timeBean = timeBeans.get(0);
                // Remaining ticks. For example, with a tier time of 180, a stored getTime() of 90
                // and getGoldMaxCount = 60,
                // setTime gets (120, 90).
                int currentDuration = timeGoldBean.getTime() - (int) timeBean.getTime();
                countDownView.cancel();
                // setTime takes the full span first and the remaining ticks second, then the ring
                // starts again from that state.
                countDownView.setTime(timeGoldBean.getTime() - getGoldMaxCount, currentDuration);
                countDownView.start();
            } else {
                int max = timeGoldBean.getTime();
                countDownView.cancel();
                countDownView.setTime(max, max);
                countDownView.start();
            }
            // The label shows the gold offered by the tier being counted.
            countText.setText("" + timeGoldBean.getGold());
        } else {
            List<com.bytedance.sdk.commonsdk.biz.proguard.id.CircularTaskBean> circularTaskBeans = AppApplication.instance
                    .getSession().getCircularTaskBeanDao().queryBuilder().list();
            // Circular mode runs only when the first task row's getStatus() is the string "1".
            // Otherwise the ring is left as it was.
            if (circularTaskBeans != null && circularTaskBeans.size() > 0 && circularTaskBeans.get(0).getStatus().equals("1")) {
                // maxCount is kept as the task's time string. With "30" and no stored circular
                // time, the ring starts at setTime(30, 30).
                maxCount = circularTaskBeans.get(0).getTime();
                String currentCount = maxCount;
                if (!TextUtils.isEmpty(timeBeans.get(0).getCircularTime())) {
                    // The time left is maxCount minus the stored circular count; with "30" and
                    // "12" this gives "18", so the ring starts at setTime(30, 18).
                    currentCount = (Integer.parseInt(maxCount) - Integer.parseInt(timeBeans.get(0).getCircularTime())) + "";
                }
                // From now on, onTick adds to getCircularTime() and stops adding to getTime().
                counting = true;
                countDownView.cancel();
                countDownView.setTime(Integer.parseInt(maxCount), Integer.parseInt(currentCount));
                countDownView.start();
                countText.setText("" + circularTaskBeans.get(0).getGold());
            }
        }
    }

    /**
     * 重置倒计时
     */
    private void resetCountDown() {
        HttpClient.post(this)
                .api(new DoafterApi())
                .request(new HttpCallback<HttpData<DoafterApi.Bean>>(this) {

                    // The counter is reset only on success. On failure it steps back one, so the
                    // next counted second asks again.
                    @Override
                    public void onSucceed(HttpData<DoafterApi.Bean> data) {
                        List<TimeBean> timeBeans = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.queryBuilderOf(AppApplication.instance)
                                .where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
                        TimeBean timeBean = timeBeans.get(0);
                        // Writes "0" rather than leaving the value empty; both are read as zero,
                        // so the next tick stores "1".
                        timeBean.setCircularTime("0");
                        AppApplication.instance.getSession().getTimeBeanDao().update(timeBean);
                        countDownView.cancel();
                        // Restarts the ring full at maxCount, matching the counter that was just
                        // set to zero.
                        countDownView.setTime(Integer.parseInt(maxCount), Integer.parseInt(maxCount));
                        countDownView.start();
                        showAddMoneyAnimation(data.getData().getGold());
                    }

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.takeBackLastSecond(AppApplication.instance, true);
                    }
                });
    }

    /**
     * 领取观看时长奖励
     */
    private void claimLongReward() {
        // Claims the tier whose id is in timeGoldBean, the tier that onTick just reached.
        HttpClient.get(this).api(new DolongApi().setId(timeGoldBean.getId())).request(new HttpCallback<HttpData<DolongApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DolongApi.Bean> data) {
                com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean getGoldBean = new com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean();
                getGoldBean.setUserId(SessionUtils.getUserId());
                // The response is stored across GetGoldBean fields: logId gets gold, gold gets the
                // parsed time, time gets startTime and status gets endTime. updateCountDownView
                // later reads the gold field as the time already claimed.
                getGoldBean.setLogId(data.getData().getGold());
                getGoldBean.setType(data.getData().getType());
                // Integer.parseInt requires the response time to be a decimal string.
                getGoldBean.setGold(Integer.parseInt(data.getData().getTime()));
                getGoldBean.setTime(data.getData().getStartTime());
                getGoldBean.setStatus("" + data.getData().getEndTime());
                AppApplication.instance.getSession().getGetGoldBeanDao().insert(getGoldBean);
                // One more claim is now stored, so this selects the next tier, or circular mode
                // once every tier has been claimed.
                updateCountDownView();
                showAddMoneyAnimation(data.getData().getGold());
            }

            @Override
            public void onStart(Call call) {

            }

            @Override
            public void onEnd(Call call) {

            }

            // A failed claim steps the count back one, so the next counted second claims again.
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.takeBackLastSecond(AppApplication.instance, false);
            }
        });
    }
}
