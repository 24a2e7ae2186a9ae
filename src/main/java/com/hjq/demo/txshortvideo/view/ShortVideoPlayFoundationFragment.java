/*
 * Loads one video's episode list from the server, feeds it to a paging player view, and runs a
 * reward countdown ring that only advances while the player is playing. requestVideoDetail fills
 * episodes and the parallel videoBeans list, and the player's callbacks for page, like and
 * favorite send requests whose success rebuilds the item at that position. Each ring tick adds one
 * to the user's TimeBean row in the local database. refreshGoldInfo chooses between stepwise
 * long-reward thresholds and a repeating circular target, and both reward requests feed back into
 * that state. Locked episodes open LockActivity for a result, and the static methods at the end
 * expose private state and actions to other classes.
 */
package com.hjq.demo.txshortvideo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.qd.h;
import com.bytedance.sdk.commonsdk.biz.proguard.td.EpisodeChooseDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.AddLogApi;
import com.hjq.demo.http.api.DelLogApi;
import com.hjq.demo.http.api.DoafterApi;
import com.hjq.demo.http.api.DolongApi;
import com.hjq.demo.http.api.FavoriteApi;
import com.hjq.demo.http.api.SetLikeApi;
import com.hjq.demo.http.api.VideoDetailApi;
import com.hjq.demo.http.api.VideoLogApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.activity.LockActivity;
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
 * Implements View.OnClickListener, but onClick is empty; taps reach this fragment through the
 * player's OnVideoActionListener set in initView.
 */
public class ShortVideoPlayFoundationFragment extends AppFragment<AppActivity> implements View.OnClickListener {

    private static final String TAG = "ShortVideoDemo:ShortVideoPlayFragment";
    private ViewPager2 viewPager;
    private SuperShortFoundationVideoView videoView;//播放器
    /**
     * Episode index the player scrolls to once the details arrive. It is set by the two-argument
     * constructor and restored from the "num" argument in onCreate.
     */
    private int initialPosition;
    /**
     * Video id sent with VideoDetailApi and added to every analytics map. It comes from the
     * constructor or from the "vid" argument.
     */
    private int vid;
    /**
     * Read from MMKV key "nymaite_userid" in initView, 0 when absent, and used only in analytics
     * maps.
     */
    private int userId;
    /**
     * Index of the page last selected. onPageSelected moves the selected flag from the old index
     * to the new one, and onActivityResult and onDestroyView report it one-based.
     */
    private int currentPosition;
    /**
     * Filled in requestVideoDetail from the same response list as videoBeans, so a player position
     * indexes both lists.
     */
    private List<VideoDetailApi.Bean.EpisodesListDTO> episodes = new ArrayList<>();
    private List<String> categoryNames = new ArrayList<>();
    /**
     * Counts successful LockActivity results and is reported as "adsNum" when the view is
     * destroyed.
     */
    private int skipCount = 0;
    /**
     * Items handed to the player. onPageSelected overwrites their favorite fields with the
     * video-level values before each page is shown.
     */
    public List<h> videoBeans = new ArrayList<>();
    /**
     * Episode under the player when the fragment last paused, recorded in onPause.
     */
    private VideoDetailApi.Bean.EpisodesListDTO lastEpisode;
    /**
     * Floating "+gold" label; it is shown for each animation and set to GONE when the animation
     * ends.
     */
    private TextView addMoneyText;
    private ImageView redImage;
    private CircleCountDownView countDownView;
    /**
     * 1 means logged in. Counting, pausing the ring and refreshGoldInfo all return early on any
     * other value, and onPageSelected reloads it from preferences until it reaches 1.
     */
    private int loginState;
    /**
     * When false, ticks count toward currentGoldBean.getTime(); when true, toward targetCount. Only
     * refreshGoldInfo sets it, once all long rewards are granted.
     */
    private boolean countingEnabled = false;
    /**
     * Video-level favorite flag from the details response, 1 for favorited. It picks which request
     * onFavoriteClick sends and changes only after that request succeeds.
     */
    private int favoriteState;
    /**
     * Circular target as a decimal string, taken from the first circular task. It is parsed with
     * Integer.parseInt on each circular tick and on reward success, so it must be set before
     * circular mode runs.
     */
    private String targetCount;
    private TextView numText;
    private ImageButton actionButton;
    /**
     * Threshold row the long-reward mode is counting toward. refreshGoldInfo sets it; onTick
     * compares the count with its getTime(), and requestLongReward sends its getId().
     */
    private TimeGoldBean currentGoldBean;
    /**
     * Video-level favorite total from the details response. The favorite requests add or subtract
     * one, and every rebuilt page shows it.
     */
    private int favoriteCount;

    @Override
    public int getLayoutId() {
        return R.layout.player_fragment_foundation_play;
    }

    @Override
    public void initData() {

        // Position 0 is what setData receives; the jump to initialPosition happens only after the
        // response arrives.
        requestVideoDetail(0);
    }

    /**
     * Does nothing until initView has bound videoView.
     */
    public void updateVideoList(List<h> videoList, int position) {
        if (videoView != null) {
            videoView.setData(videoList, position);
        }
    }

    /**
     * Binds the views and installs the player and ring listeners. The tick handler relies on the
     * rows and fields that refreshGoldInfo prepares.
     */
    @Override
    public void initView() {
        // Keeps the host window's screen on while it is visible, so long playback does not dim or
        // lock the device.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        addMoneyText = findViewById(R.id.tv_add_money);
        redImage = findViewById(R.id.iv_red);
        numText = findViewById(R.id.tv_num);
        countDownView = findViewById(R.id.cr_count);
        videoView = findViewById(R.id.super_short_video_view_play_fragment);
        // "1" turns on auto-advance in onPlayComplete. It is read once here and captured by the
        // listener, so later preference changes take effect only when the view is rebuilt.
        String playerJumpStatus = MMKV.defaultMMKV().getString("playerJumpStatus", "0");
        userId = MMKV.defaultMMKV().getInt("nymaite_userid", 0);
        videoView.setOnVideoActionListener(new SuperShortFoundationVideoView.OnVideoActionListener() {
            @Override
            public void onFavoriteClick(int position) {
                // Favorite is a toggle driven by the video-level state: 1 sends the cancel request
                // and anything else sends the add request.
                if (favoriteState == 1) {
                    requestCancelFavorite(position);
                } else {
                    requestAddFavorite(position);
                }
            }

            @Override
            public void onLikeClick(int position) {
                requestSetLike(position);
            }

            @Override
            public void onChooseEpisodeClick(int position) {
                // The dialog receives the live episodes list and the current position. The index
                // it returns goes straight to scrollToPosition.
                new EpisodeChooseDialog.Builder(getActivity(), episodes, position)

                        .setListener(new EpisodeChooseDialog.Builder.OnListener() {

                            @Override
                            public void onSelected(int index) {
                                videoView.scrollToPosition(index);
                            }
                        })
                        .show();

            }

            @Override
            public void close(int position) {
                finish();
            }

            @Override
            public void onPageSelected(int poistion) {
                // Once loginState is 1 it is never re-read here. Until then each page change
                // reloads the stored "isLogin" value, default 0.
                if (loginState != 1) {
                    loginState = (int) PreferenceUtils.get(getActivity(), "isLogin", 0);
                }
                // Favorite state and count belong to the whole video, so every page's item is
                // refreshed with the current values before it is redrawn. A favorite toggled on
                // one page therefore shows on the others.
                h shortVideobean = videoBeans.get(poistion);
                shortVideobean.is_favorite = favoriteState;
                shortVideobean.favorites = "" + favoriteCount;
                videoView.updateItem(shortVideobean, poistion);
                // A getLock() of 0 stops both playback and the ring and opens LockActivity with
                // request code 100867, which onActivityResult checks. "UpPostion" carries the
                // previous page, because currentPosition is updated only further down.
                if (episodes.get(poistion).getLock() == 0) {
                    videoView.pause();
                    countDownView.pause();
                    Intent batteryOptimizations = new Intent(getActivity(), LockActivity.class);
                    batteryOptimizations.putExtra("mVideoId", episodes.get(poistion).getVid());
                    batteryOptimizations.putExtra("mEpisodesId", episodes.get(poistion).getEpisodesId());
                    batteryOptimizations.putExtra("mPosition", poistion);
                    batteryOptimizations.putExtra("jinum", episodes.get(poistion).getVideo().getJiNum() + "");
                    batteryOptimizations.putExtra("allnum", episodes.get(poistion).getVideo().getAllNum() + "");
                    batteryOptimizations.putExtra("image", episodes.get(poistion).getVideo().getImage() + "");
                    batteryOptimizations.putExtra("UpPostion", currentPosition);
                    batteryOptimizations.putExtra("jsnum", episodes.get(poistion).getVideo().getJsNum());
                    startActivityForResult(batteryOptimizations, 100867);
                }
                // The play log is sent for every selected page, including locked ones, using the
                // episode number as the play count.
                requestAddLog(episodes.get(poistion).getVid(), episodes.get(poistion).getEpisodesId(), episodes.get(poistion).getNum());
                // The old flag must be cleared before currentPosition is overwritten, or the
                // previous episode would stay marked as selected.
                episodes.get(currentPosition).setSelected(false);
                currentPosition = poistion;
                episodes.get(poistion).setSelected(true);
            }

            @Override
            public void onPlayComplete(int position) {
                // Advances one page after an episode ends, only when the stored jump status was
                // "1".
                if ("1".equals(playerJumpStatus)) {
                    videoView.smoothScrollToPosition(position + 1);
                }
            }

            @Override
            public void onStart() {
                // Each time playback starts for a logged-in user, the ring is rebuilt from the
                // database, so its mode and remaining time follow the latest granted rewards.
                if (loginState == 1) {
                    refreshGoldInfo();
                }
            }

            @Override
            public void onStop() {
                // Playback stopping pauses the ring; pauseCountdown itself ignores the call for
                // users who are not logged in.
                pauseCountdown();
            }

            @Override
            public void onShareClick(int position) {

            }

            @Override
            public void onCommentClick(int position) {
            }

            @Override
            public void onDoubleTap(int position) {

            }

            @Override
            public void onPlayError(int position) {

            }

            @Override
            public void onLoadMore(int position) {

            }

            @Override
            public void onSpeedClick(int position) {

            }
        });

        // Only onTick does work. Finish and rest-time changes are ignored, so rewards are
        // triggered by counting ticks, not by the ring reaching zero.
        countDownView.setOnCountDownListener(new CircleCountDownView.OnCountDownListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onRestTimeChanged(long rest) {
            }

            @Override
            public void onTick(long rest) {
                // Ticks for users who are not logged in change nothing.
                if (loginState != 1) {
                    return;
                }
                if (rest >= 0) {
                    // A tick while the player is not playing pauses the ring and is not counted,
                    // so only seconds of actual playback add to the stored totals.
                    if (!videoView.isPlaying()) {
                        if (countDownView != null) {
                            countDownView.pause();
                        }
                        return;
                    }
                    // This user's TimeBean rows are read on every tick, and only the first is
                    // used. refreshGoldInfo inserts a row before it can turn circular mode on, so
                    // the circular branch finds one.
                    List<TimeBean> timeBeans = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.queryBuilderOf(AppApplication.instance).where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
                    // Circular mode keeps the counter as a string in getCircularTime() and adds 1 per tick. A
                    // reward is requested only when it equals targetCount exactly. Example: "29"
                    // becomes 30, which matches "30" and triggers requestDoAfterReward, whose
                    // success resets it to "0".
                    if (countingEnabled) {

                        TimeBean timeBean = timeBeans.get(0);
                        // An empty stored counter is taken as 0, so the first circular tick stores
                        // "1".
                        long currentCountDownValue = TextUtils.isEmpty(timeBean.getCircularTime()) ? 0 : Long.parseLong(timeBean.getCircularTime());
                        currentCountDownValue += 1;
                        timeBean.setCircularTime("" + currentCountDownValue);
                        AppApplication.instance.getSession().getTimeBeanDao().update(timeBean);
                        com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("currentCountDownValue: " + currentCountDownValue + "----" + targetCount);
                        if (Integer.parseInt(targetCount) == currentCountDownValue) {
                            requestDoAfterReward();

                        }
                    } else {
                        // Long-reward mode. The first tick for a user inserts a row with count 1.
                        // Later ticks add 1 to getTime() and request the long reward when the count
                        // equals currentGoldBean.getTime(). Example: a threshold of 60 and a count
                        // of 59 become 60 and trigger the request.
                        if (timeBeans.size() == 0) {
                            TimeBean timeBean = new TimeBean();
                            timeBean.setUserId(SessionUtils.getUserId());
                            timeBean.setTime(1L);
                            AppApplication.instance.getSession().getTimeBeanDao().insert(timeBean);
                        } else {
                            TimeBean timeBean = timeBeans.get(0);
                            long currentCountDownValue = timeBean.getTime();
                            currentCountDownValue += 1;
                            timeBean.setTime(currentCountDownValue);
                            AppApplication.instance.getSession().getTimeBeanDao().update(timeBean);
                            com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print("currentCountDownValue: " + currentCountDownValue + "----" + currentGoldBean.getTime());
                            if (currentCountDownValue==currentGoldBean.getTime()) {
                               requestLongReward();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for the long reward of currentGoldBean.getId(). On success the grant is stored as a
     * GetGoldBean row. This makes refreshGoldInfo move on to the next TimeGoldBean row, so the
     * insert must come before the refresh.
     */
    private void requestLongReward() {
        // The claimed threshold is the one in currentGoldBean when the request is built. A refresh
        // that changes it before the response arrives does not change what is asked for.
        HttpClient.get(this)
                .api(new DolongApi()
                        .setId(currentGoldBean.getId())).request(new HttpCallback<HttpData<DolongApi.Bean>>(this) {
            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onEnd(Call call) {
            }

            @Override
            public void onSucceed(HttpData<DolongApi.Bean> response) {
                // The response fields are stored under different names: the response gold goes
                // into logId, the parsed time into gold, start time into time and end time into
                // status. refreshGoldInfo later reads getGold() of a granted row as the previous
                // threshold.
                com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean getGoldBean = new com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean();
                getGoldBean.setUserId(SessionUtils.getUserId());
                getGoldBean.setLogId(response.getData().getGold());
                getGoldBean.setType(response.getData().getType());
                // The response time must be a decimal integer. If it is not, parsing throws before
                // the insert and no grant is recorded.
                getGoldBean.setGold(Integer.parseInt(response.getData().getTime()));
                getGoldBean.setTime(response.getData().getStartTime());
                getGoldBean.setStatus("" + response.getData().getEndTime());
                AppApplication.instance.getSession().getGetGoldBeanDao().insert(getGoldBean);
                refreshGoldInfo();
                // The animation shows the response's gold string after the ring has been switched
                // to the next threshold.
                showAddMoneyAnimation(response.getData().getGold());
            }

            // A failed claim steps the count back one, so the next counted second claims again.
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.takeBackLastSecond(AppApplication.instance, false);
            }
        });
    }

    /**
     * Reports a play with type 1 and source "App". The episode number is sent as the play count,
     * and the response is ignored.
     */
    private void requestAddLog(int id, int episodesID, int index) {

        HttpClient.get(this)
                .api(new AddLogApi()
                        .setType(1)
                        .setEpisodesId(episodesID)
                        .setVideoId(id)
                        .setPlayCount(index)
                        .setSource("App")).request(new HttpCallback<HttpData<DolongApi.Bean>>(this) {
            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onEnd(Call call) {
            }

            @Override
            public void onSucceed(HttpData<DolongApi.Bean> response) {
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Removes the favorite for the whole video. The video id goes as a string and the type is 1.
     */
    private void requestCancelFavorite(int position) {
        HttpClient.post(getActivity())
                .api(new DelLogApi()
                        .setAction("favorite")
                        .setVideoId("" + episodes.get(position).getVid())
                        .setType(1)).request(new HttpCallback<HttpData<DelLogApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DelLogApi.Bean> response) {
                // The flag is cleared before the rebuild so the new item and later page changes
                // both show the video as not favorited.
                favoriteState = 0;
                VideoDetailApi.Bean.EpisodesListDTO episodesListDTO = episodes.get(position);
                // favoriteCount is the video-level total shown on every page. The episode's own
                // video count follows that total.
                favoriteCount -= 1;
                episodesListDTO.getVideo().setFavorites(favoriteCount);
                episodesListDTO.setIsFavorite(0);
                // A fresh item is built from the updated episode and handed to updateItem for this
                // position, rather than editing the item in videoBeans.
                h shortVideobean = new h();
                shortVideobean.placeholderImage = episodesListDTO.getCover();
                // The first category name is used as the label, with a fixed text when the list is
                // empty. The same fallback appears in each item builder.
                shortVideobean.categorytext = episodesListDTO.getVideo().getCategoryNames().size() == 0 ? "剧情" : episodesListDTO.getVideo().getCategoryNames().get(0);
                shortVideobean.title = episodesListDTO.getVideo().getTitle();
                shortVideobean.pos = episodesListDTO.getNum();
                shortVideobean.lock = episodesListDTO.getLock();
                shortVideobean.likes = "" + episodesListDTO.getLikes();
                shortVideobean.allNum = episodesListDTO.getVideo().getAllNum();
                shortVideobean.favorites = "" + episodesListDTO.getVideo().getFavorites();
                shortVideobean.videoURL = episodesListDTO.getVideoUrl();
                shortVideobean.is_favorite = episodesListDTO.getIsFavorite();
                shortVideobean.is_like = episodesListDTO.getIsLike();
                shortVideobean.description = episodesListDTO.getVideo().getDescription();
                videoView.updateItem(shortVideobean, position);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * On success the stored circular counter is reset to "0" before the ring restarts full at
     * targetCount. The next tick then counts from 1 and cannot match the old total. On failure it
     * steps back one, so the next counted second asks again.
     */
    private void requestDoAfterReward() {

        // Takes no parameters. The server decides the reward, and the response gold drives the
        // animation.
        HttpClient.post(this)
                .api(new DoafterApi()).request(new HttpCallback<HttpData<DoafterApi.Bean>>(this) {
            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onEnd(Call call) {
            }

            @Override
            public void onSucceed(HttpData<DoafterApi.Bean> response) {
                // Reads the user's first TimeBean row again rather than reusing one from onTick,
                // so the reset is written to the stored row.
                TimeBean timeBean = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.queryBuilderOf(AppApplication.instance).where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list().get(0);
                timeBean.setCircularTime("0");
                AppApplication.instance.getSession().getTimeBeanDao().update(timeBean);
                countDownView.cancel();
                countDownView.setTime(Integer.parseInt(targetCount), Integer.parseInt(targetCount));
                countDownView.start();
                showAddMoneyAnimation(response.getData().getGold());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.takeBackLastSecond(AppApplication.instance, true);
            }
        });
    }

    /**
     * Adds the favorite with the episode number and ids, type 1. The success path updates the
     * video-level state and then rebuilds this page's item.
     */
    private void requestAddFavorite(int position) {
        HttpClient.post(this)
                .api(new VideoLogApi()
                        .setAction("favorite")
                        .setJi(episodes.get(position).getNum())
                        .setVideoId(episodes.get(position).getVid())
                        .setEpisodesId(episodes.get(position).getEpisodesId())
                        .setType(1)).request(new HttpCallback<HttpData<FavoriteApi.Bean>>(this) {


            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onEnd(Call call) {
            }

            @Override
            public void onSucceed(HttpData<FavoriteApi.Bean> response) {
                // The event map starts with type "1" and then gets the video id, the episode id
                // from the episode's video, the click name and the user id.
                HashMap map = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.singletonMap("type", "1");
                map.put("vid", vid);
                map.put("episodes_id", episodes.get(position).getVideo().getEpisodesId());
                map.put("clickEvent", "favorite");
                map.put("userid", userId);
                MobclickAgent.onEventObject(getActivity(), "collection_add", map);

                VideoDetailApi.Bean.EpisodesListDTO episodesListDTO = episodes.get(position);
                // State changes happen only here, after success, so a failed request leaves the
                // flag and count as they were.
                favoriteState = 1;
                favoriteCount += 1;
                episodesListDTO.getVideo().setFavorites(favoriteCount);
                episodesListDTO.setIsFavorite(1);
                h shortVideobean = new h();
                shortVideobean.pos = episodesListDTO.getNum();
                shortVideobean.placeholderImage = episodesListDTO.getCover();
                shortVideobean.categorytext = episodesListDTO.getVideo().getCategoryNames().size() == 0 ? "剧情" : episodesListDTO.getVideo().getCategoryNames().get(0);
                shortVideobean.lock = episodesListDTO.getLock();
                shortVideobean.title = episodesListDTO.getVideo().getTitle();
                shortVideobean.likes = "" + episodesListDTO.getLikes();
                shortVideobean.allNum = (episodesListDTO.getVideo().getAllNum());
                shortVideobean.favorites = "" + episodesListDTO.getVideo().getFavorites();
                shortVideobean.videoURL = episodesListDTO.getVideoUrl();
                shortVideobean.is_favorite = episodesListDTO.getIsFavorite();
                shortVideobean.is_like = episodesListDTO.getIsLike();
                shortVideobean.description = episodesListDTO.getVideo().getDescription();
                videoView.updateItem(shortVideobean, position);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });

    }


    /**
     * The position argument goes to setData, while initialPosition decides where the player ends
     * up after the list is loaded.
     */
    private void requestVideoDetail(int position) {
        HttpClient.get(this)
                .api(new VideoDetailApi()
                        .setVideoId(vid)).request(new HttpCallback<HttpData<VideoDetailApi.Bean>>(this) {
            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onEnd(Call call) {
            }

            @Override
            public void onSucceed(HttpData<VideoDetailApi.Bean> response) {
                // Clears and refills episodes with the response list, so indices match the server
                // order.
                episodes.clear();
                episodes.addAll(response.getData().getEpisodesList());
                favoriteState = response.getData().getIsFavorite();
                favoriteCount = response.getData().getFavorites();
                List<VideoDetailApi.Bean.EpisodesListDTO> episodesList = response.getData().getEpisodesList();
                // Builds one item per episode in the same order, appending to videoBeans so
                // position p in the player is episode p.
                for (int i = 0; i < episodesList.size(); i++) {
                    VideoDetailApi.Bean.EpisodesListDTO episodesListDTO = episodesList.get(i);
                    h shortVideobean = new h();
                    shortVideobean.title = (episodesListDTO.getVideo().getTitle());
                    shortVideobean.likes = "" + episodesListDTO.getLikes();
                    shortVideobean.pos = episodesListDTO.getNum();
                    shortVideobean.lock = episodesListDTO.getLock();
                    // This item takes the episode total from the top-level response, while the
                    // other builders read it from the episode's video.
                    shortVideobean.allNum = (response.getData().getAllNum());
                    shortVideobean.categorytext = episodesListDTO.getVideo().getCategoryNames().size() == 0 ? "剧情" : episodesListDTO.getVideo().getCategoryNames().get(0);
                    shortVideobean.favorites = "" + episodesListDTO.getVideo().getFavorites();
                    shortVideobean.videoURL = episodesListDTO.getVideoUrl();
                    shortVideobean.placeholderImage = episodesListDTO.getCover();
                    // Every item starts with the video-level favorite flag, since favoriting
                    // applies to the whole video.
                    shortVideobean.is_favorite = response.getData().getIsFavorite();
                    shortVideobean.is_like = episodesListDTO.getIsLike();
                    shortVideobean.description = episodesListDTO.getVideo().getDescription();
                    videoBeans.add(shortVideobean);
                }
                // setData must come before scrollToPosition so the player has pages to scroll to.
                updateVideoList(videoBeans, position);
                videoView.scrollToPosition(initialPosition);

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Toggles the like on the server. The response type tells which way it went, and the local
     * count follows it.
     */
    private void requestSetLike(int position) {
        HttpClient.post(this)
                .api(new SetLikeApi()
                        .setJi(episodes.get(position).getNum())
                        .setVideoId(episodes.get(position).getVid())
                        .setEpisodesId(episodes.get(position).getEpisodesId())
                        .setType(1)).request(new HttpCallback<HttpData<SetLikeApi.Bean>>(this) {
            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onEnd(Call call) {
            }

            @Override
            public void onSucceed(HttpData<SetLikeApi.Bean> response) {
                VideoDetailApi.Bean.EpisodesListDTO episodesListDTO = episodes.get(position);
                // Type 1 means a like was added: the count goes up by one and a "likes_add" event
                // is sent. Any other type subtracts one, so 10 likes become 11 or 9.
                if (response.getData().getType() == 1) {
                    episodesListDTO.setLikes(episodesListDTO.getLikes() + 1);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("vid", vid);
                    map.put("episodes_id", episodes.get(position).getVideo().getEpisodesId());
                    map.put("clickEvent", "like");
                    map.put("userid", userId);
                    MobclickAgent.onEventObject(getActivity(), "likes_add", map);
                } else {
                    episodesListDTO.setLikes(episodesListDTO.getLikes() - 1);
                }
                // The response type becomes the episode's like flag, so the heart matches the
                // server's answer.
                episodesListDTO.setIsLike(response.getData().getType());
                h shortVideobean = new h();
                shortVideobean.placeholderImage = episodesListDTO.getCover();
                shortVideobean.title = episodesListDTO.getVideo().getTitle();
                shortVideobean.categorytext = episodesListDTO.getVideo().getCategoryNames().size() == 0 ? "剧情" : episodesListDTO.getVideo().getCategoryNames().get(0);
                shortVideobean.lock = episodesListDTO.getLock();
                shortVideobean.pos = episodesListDTO.getNum();
                shortVideobean.likes = "" + episodesListDTO.getLikes();
                shortVideobean.allNum = episodesListDTO.getVideo().getAllNum();
                // Favorite fields come from the video-level state here rather than from the
                // episode, keeping them the same on every page.
                shortVideobean.favorites = "" + favoriteCount;
                shortVideobean.videoURL = episodesListDTO.getVideoUrl();
                shortVideobean.is_favorite = favoriteState;
                shortVideobean.is_like = episodesListDTO.getIsLike();
                shortVideobean.description = episodesListDTO.getVideo().getDescription();
                videoView.updateItem(shortVideobean, position);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * The values are kept in the fields and also in the arguments, so an instance rebuilt through
     * the no-argument constructor gets them back in onCreate.
     */
    public ShortVideoPlayFoundationFragment(int vid, int num) {
        this.vid = vid;
        this.initialPosition = num;
        Bundle arguments = new Bundle();
        arguments.putInt("vid", vid);
        arguments.putInt("num", num);
        setArguments(arguments);
    }

    /** The form the system recreates the fragment with; the arguments bring vid and num back. */
    public ShortVideoPlayFoundationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys read as 0, which becomes video id 0 and initial position 0.
        if (getArguments() != null) {
            vid = getArguments().getInt("vid");
            initialPosition = getArguments().getInt("num");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print(requestCode + "  " + resultCode);
        // Only the LockActivity request code with RESULT_OK (-1) is handled. Cancelled or other
        // results leave the player where it was.
        if (requestCode == 100867 && resultCode == -1) {
            boolean sucess = data.getBooleanExtra("success", false);
            // On success, skipCount is bumped before finish so the analytics event in
            // onDestroyView includes it. ShortVideoActivity is then reopened on the same video at
            // currentPosition. A false result goes back to the episode LockActivity hands back.
            if (sucess) {
                videoView.stopPlay();
                skipCount += 1;
                finish();
                Intent intent = new Intent(getActivity(), ShortVideoActivity.class);
                intent.putExtra("videoid", episodes.get(currentPosition).getVid());
                // The reopened screen gets a one-based episode number. For example,
                // currentPosition 4 is sent as num 5.
                intent.putExtra("num", currentPosition + 1);
                startActivity(intent);
            } else {
                videoView.scrollToPosition(data.getIntExtra("num", 0));
            }
            com.bytedance.sdk.commonsdk.biz.proguard.http.Logger.print(sucess + "  " + data.getIntExtra("num", 0));
        }
    }

    /**
     * The red icon pulses from 1x to 1.2x and back over 500 ms. With two repeats it runs three
     * times, 1500 ms in all, the same as the label animation.
     */
    private void showAddMoneyAnimation(String num) {
        addMoneyText.setText("+" + num);
        addMoneyText.setVisibility(View.VISIBLE);

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(redImage, scaleX, scaleY);
        animator.setDuration(500);
        animator.setRepeatCount(2);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();

        // 创建属性动画
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(addMoneyText, "translationY", 0, -80);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(addMoneyText, "scaleX", 1f, 1.5f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(addMoneyText, "scaleY", 1f, 1.5f);

        // 创建动画集合并添加动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationYAnimator, scaleXAnimator, scaleYAnimator);

        // 添加动画监听器
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后隐藏视图
                addMoneyText.setVisibility(View.GONE);
            }
        });

        // 设置动画时长并启动动画
        animatorSet.setDuration(1500);
        animatorSet.start();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    /**
     * Gives other classes a way to run the private refresh, for example after a change in login or
     * reward state.
     */
    public static void refreshGoldInfo(ShortVideoPlayFoundationFragment fragment) {
        fragment.refreshGoldInfo();
    }

    @Override
    public void onDestroyView() {
        // The player is released before the base class tears the view down and destroyed after it.
        videoView.releasePlayer();
        super.onDestroyView();
        videoView.destroy();
        // Sends the "episode_skip_analysis" event. giveUpNum is one-based, category_ids is empty
        // when nothing was loaded, and adsNum is skipCount.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("vid", vid);
        map.put("giveUpNum", currentPosition + 1);
        map.put("category_ids", episodes.isEmpty() ? "" : episodes.get(currentPosition).getVideo().getCategoryIds());
        map.put("adsNum", skipCount);
        MobclickAgent.onEventObject(getActivity(), "episode_skip_analysis", map);
    }

    @Override
    public void onPause() {
        super.onPause();

        // A position of -1 means the player has no current page, and then lastEpisode is left
        // unchanged.
        if (videoView != null && videoView.getCurrentPosition() != -1) {
            lastEpisode = episodes.get(videoView.getCurrentPosition());
        }
        if (null != videoView) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses again on stop, so the player is paused even when onPause was not reached with a
        // bound player.
        videoView.pause();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Pauses only the ring, and only for a logged-in user, whose ring is the one counting.
     */
    private void pauseCountdown() {
        if (loginState != 1) {
            return;
        }
        if (countDownView != null) {
            countDownView.pause();
        }
    }

    /**
     * Picks the countdown mode from the local database for user SessionUtils.getUserId().
     * TimeGoldBean rows are thresholds in order, and GetGoldBean rows are long rewards already
     * granted, one per row. While fewer are granted than exist, the next threshold is
     * timeGoldBeans.get(getGoldBeans.size()). Once every row is granted (including when both lists
     * are empty), the first circular task row drives the ring instead.
     */
    private void refreshGoldInfo() {
        // All three lists are scoped to the current session user. The TimeBean list is the one
        // onTick counts on.
        List<com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean> getGoldBeans = AppApplication.instance.getSession().getGetGoldBeanDao().queryBuilder().where(GetGoldBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
        List<TimeGoldBean> timeGoldBeans = AppApplication.instance.getSession().getTimeGoldBeanDao().queryBuilder().where(TimeGoldBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
        List<TimeBean> timeBeanList = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.queryBuilderOf(AppApplication.instance).where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list();
        // The first counted tick finds a row to count on, and circular mode finds its counter.
        if (timeBeanList.isEmpty()) {
            TimeBean timeBean = new TimeBean();
            timeBean.setUserId(SessionUtils.getUserId());
            AppApplication.instance.getSession().getTimeBeanDao().insert(timeBean);
            timeBeanList.add(timeBean);
        }
        // Unequal counts mean long rewards remain, so the next threshold drives the ring. Equal
        // counts, including both empty, switch to the circular task.
        if (getGoldBeans.size() != timeGoldBeans.size()) {
            int lastClaimedTime;
            if (getGoldBeans.size() != 0) {
                // The number already granted is the index of the next threshold. For example, with
                // three thresholds and one granted, the second row is used.
                currentGoldBean = timeGoldBeans.get(getGoldBeans.size());
                // lastClaimedTime is getGold() of the granted row that getBeforeEnd picks, which
                // requestLongReward filled with the claimed time. With nothing granted it is 0, so
                // the ring spans the whole first threshold.
                lastClaimedTime = ((com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean) com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.getBeforeEnd(getGoldBeans, 1)).getGold();
            } else {
                currentGoldBean = timeGoldBeans.get(0);
                lastClaimedTime = 0;
            }
            if (timeBeanList != null && timeBeanList.size() != 0) {
                // Ring total is the threshold minus lastClaimedTime, and remaining is the threshold
                // minus the stored tick count getTime(). Example: a threshold of 120,
                // lastClaimedTime = 60 and a count of 90 give setTime(60, 30).
                int progressNum = currentGoldBean.getTime() - (int) timeBeanList.get(0).getTime();
                countDownView.cancel();
                countDownView.setTime(currentGoldBean.getTime() - lastClaimedTime, progressNum);
                countDownView.start();
            } else {
                int progressNum = currentGoldBean.getTime();
                countDownView.cancel();
                countDownView.setTime(progressNum, progressNum);
                countDownView.start();
            }

            // The label shows the gold offered by the threshold being counted toward.
            numText.setText("" + currentGoldBean.getGold());
        } else {
            // The circular tasks are queried without a user filter, and only the first row is
            // read.
            List<com.bytedance.sdk.commonsdk.biz.proguard.id.CircularTaskBean> circularTasks = AppApplication.instance.getSession().getCircularTaskBeanDao().queryBuilder().list();
            if (circularTasks != null && circularTasks.size() > 0) {
                // Only a task whose getStatus() is "1" turns on circular counting. Any other value
                // leaves countingEnabled and the ring as they were.
                if (circularTasks.get(0).getStatus().equals("1")) {
                    // The target is stored as the task's time string, so onTick and
                    // requestDoAfterReward can parse it later.
                    targetCount = circularTasks.get(0).getTime();
                    String currentCountDownValueStr;
                    if (TextUtils.isEmpty(timeBeanList.get(0).getCircularTime())) {
                        currentCountDownValueStr = targetCount;
                    } else {
                        // Remaining equals the target minus the stored string counter. Example:
                        // targetCount "30" and getCircularTime() "12" give setTime(30, 18). An empty counter
                        // shows the ring full.
                        int currentCountDownValue = Integer.parseInt(targetCount) - Integer.parseInt(timeBeanList.get(0).getCircularTime());
                        currentCountDownValueStr = "" + currentCountDownValue;
                    }
                    // Once set, countingEnabled is never cleared in this class, so later ticks
                    // keep using the circular counter.
                    countingEnabled = true;
                    countDownView.cancel();
                    countDownView.setTime(Integer.parseInt(targetCount), Integer.parseInt(currentCountDownValueStr));
                    countDownView.start();
                    // The label switches to the circular task's gold.
                    numText.setText("" + circularTasks.get(0).getGold());
                }
            }
        }
    }

    /**
     * These static helpers read or change private fields and run private actions from other
     * classes. They take effect only on the instance passed in.
     */
    public static int getLoginState(ShortVideoPlayFoundationFragment fragment) {
        return fragment.loginState;
    }

    /**
     * Stores the value and returns it, so a caller can assign and read in one expression. The
     * other setters here work the same way.
     */
    public static int setLoginState(ShortVideoPlayFoundationFragment fragment, int loginState) {
        fragment.loginState = loginState;
        return fragment.loginState;
    }

    public static CircleCountDownView getCountDownView(ShortVideoPlayFoundationFragment fragment) {
        return fragment.countDownView;
    }

    public static int getCurrentPosition(ShortVideoPlayFoundationFragment fragment) {
        return fragment.currentPosition;
    }

    public static int setCurrentPosition(ShortVideoPlayFoundationFragment fragment, int currentPosition) {
        fragment.currentPosition = currentPosition;
        return fragment.currentPosition;
    }

    /**
     * Sends the same play log as a page change, with the same three values.
     */
    public static void sendPlayLog(ShortVideoPlayFoundationFragment fragment, int id, int episodesID, int index) {
        fragment.requestAddLog(id, episodesID, index);
    }

    public static boolean isCountingEnabled(ShortVideoPlayFoundationFragment fragment) {
        return fragment.countingEnabled;
    }

    public static String getTargetCount(ShortVideoPlayFoundationFragment fragment) {
        return fragment.targetCount;
    }

    /**
     * Asks for the circular reward. Its success path parses targetCount, so it should be called
     * only after refreshGoldInfo has entered circular mode.
     */
    public static void triggerReward(ShortVideoPlayFoundationFragment fragment) {
        fragment.requestDoAfterReward();
    }

    public static TimeGoldBean getCurrentGoldBean(ShortVideoPlayFoundationFragment fragment) {
        return fragment.currentGoldBean;
    }

    /**
     * Claims the threshold in currentGoldBean, which is set only by refreshGoldInfo in long-reward
     * mode.
     */
    public static void triggerLongReward(ShortVideoPlayFoundationFragment fragment) {
        fragment.requestLongReward();
    }

    public static int getInitialPosition(ShortVideoPlayFoundationFragment fragment) {
        return fragment.initialPosition;
    }

    public static int getVid(ShortVideoPlayFoundationFragment fragment) {
        return fragment.vid;
    }

    /**
     * Does the same as the player's onStop callback: pauses the ring for a logged-in user.
     */
    public static void handlePlayerStop(ShortVideoPlayFoundationFragment fragment) {
        fragment.pauseCountdown();
    }

    public static int getUserId(ShortVideoPlayFoundationFragment fragment) {
        return fragment.userId;
    }

    /**
     * Runs the reward animation on views bound in initView, so it must come after the view is
     * created.
     */
    public static void showAddMoney(ShortVideoPlayFoundationFragment fragment, String gold) {
        fragment.showAddMoneyAnimation(gold);
    }

    public static TextView getAddMoneyText(ShortVideoPlayFoundationFragment fragment) {
        return fragment.addMoneyText;
    }

    public static SuperShortFoundationVideoView getVideoView(ShortVideoPlayFoundationFragment fragment) {
        return fragment.videoView;
    }

    /**
     * Sends the like toggle for the given page, as the player's like callback does.
     */
    public static void toggleLike(ShortVideoPlayFoundationFragment fragment, int position) {
        fragment.requestSetLike(position);
    }

    public static int getFavoriteState(ShortVideoPlayFoundationFragment fragment) {
        return fragment.favoriteState;
    }

    public static int setFavoriteState(ShortVideoPlayFoundationFragment fragment, int favoriteState) {
        fragment.favoriteState = favoriteState;
        return fragment.favoriteState;
    }

    public static void cancelFavorite(ShortVideoPlayFoundationFragment fragment, int position) {
        fragment.requestCancelFavorite(position);
    }

    /**
     * Adds the favorite for the given page. The flag and count change only when the server
     * confirms.
     */
    public static void addFavorite(ShortVideoPlayFoundationFragment fragment, int position) {
        fragment.requestAddFavorite(position);
    }

    public static int getFavoriteCount(ShortVideoPlayFoundationFragment fragment) {
        return fragment.favoriteCount;
    }

    public static int setFavoriteCount(ShortVideoPlayFoundationFragment fragment, int favoriteCount) {
        fragment.favoriteCount = favoriteCount;
        return fragment.favoriteCount;
    }

    /**
     * Returns the fragment's own list object as a raw List. Changes made through it show up in the
     * fragment and shift the positions the player uses.
     */
    public static List getEpisodes(ShortVideoPlayFoundationFragment shortVideoPlayFoundationFragment) {
        return shortVideoPlayFoundationFragment.episodes;
    }
}
