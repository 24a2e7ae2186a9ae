/* Part of the short-drama SDK stand-in: the feed and drama player widgets. A page names the drama and
 * episode in plain views, a timer of DJXCatalog.EPISODE_MILLIS stands in for the video, and a locked
 * episode stays locked until the app's unlock listener answers the unlock flow. */
package com.bytedance.sdk.djx;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXRewardAdResult;
import com.bytedance.sdk.djx.net.api.ErrCode;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DJXPlayerFragment extends Fragment implements IDJXWidget {
    private static final int PLAY = 0;
    private static final int CONTINUE = 1;
    private static final int OVER = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private DJXCatalog catalog;
    /** Feed: one page per drama, at its first episode. */
    private DJXWidgetDrawParams feedParams;
    private final List<DJXCatalog.Drama> feed = new ArrayList<>();
    /** Drama player: one page per episode. */
    private DJXWidgetDramaDetailParams detailParams;
    private DJXCatalog.Drama drama;
    private int position;
    private boolean started;
    private boolean playing;
    private long remaining;
    private long resumedAt;
    private boolean unlocking;
    private TextView topInfo;
    private TextView screen;
    private TextView bottomInfo;
    private FrameLayout overlay;

    static DJXPlayerFragment feed(DJXWidgetDrawParams params) {
        DJXPlayerFragment fragment = new DJXPlayerFragment();
        fragment.catalog = DJXCatalog.current;
        fragment.feedParams = params;
        if (fragment.catalog != null) {
            for (DJXCatalog.Drama drama : fragment.catalog.dramas()) {
                if (!drama.episodes.isEmpty()) {
                    fragment.feed.add(drama);
                }
            }
        }
        return fragment;
    }

    static DJXPlayerFragment detail(DJXWidgetDramaDetailParams params) {
        DJXPlayerFragment fragment = new DJXPlayerFragment();
        fragment.catalog = DJXCatalog.current;
        fragment.detailParams = params;
        fragment.drama = fragment.catalog == null ? null : fragment.catalog.find(params.id);
        fragment.position = Math.max(0, Math.min(params.index, fragment.pageCount()) - 1);
        return fragment;
    }

    /**
     * The player is a column of plain text views and buttons on black, not a video surface. From
     * the detail config only bottomOffset, hideTopInfo and hideBottomInfo are read here. From the
     * feed params only the hide flags and the close listener are read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        topInfo = label(context, 18);
        screen = label(context, 16);
        screen.setGravity(Gravity.CENTER);
        screen.setOnClickListener(view -> {
            if (isLocked()) {
                askUnlock();
            }
        });
        bottomInfo = label(context, 14);
        column.addView(topInfo);
        column.addView(screen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(bottomInfo);
        LinearLayout buttons = new LinearLayout(context);
        if (detailParams != null) {
            buttons.addView(button(context, "上一集", view -> select(position - 1)));
            buttons.addView(button(context, "下一集", view -> select(position + 1)));
            DJXDramaDetailConfig config = detailParams.config;
            if (config != null) {
                float density = context.getResources().getDisplayMetrics().density;
                column.setPadding(0, 0, 0, Math.round(config.bottomOffset * density));
                topInfo.setVisibility(config.hideTopInfo ? View.GONE : View.VISIBLE);
                bottomInfo.setVisibility(config.hideBottomInfo ? View.GONE : View.VISIBLE);
            }
        } else {
            // Paging is done with buttons here, where the real feed swipes vertically; 下一部 wraps
            // from the last drama back to the first.
            buttons.addView(button(context, "下一部", view -> select(position + 1 < pageCount() ? position + 1 : 0)));
            if (!feedParams.hideDramaEnter) {
                buttons.addView(button(context, "进入短剧", view -> enter()));
            }
            if (!feedParams.hideClose && feedParams.closeListener != null) {
                buttons.addView(button(context, "关闭", feedParams.closeListener));
            }
            topInfo.setVisibility(feedParams.hideDramaInfo ? View.GONE : View.VISIBLE);
            bottomInfo.setVisibility(feedParams.hideDramaInfo ? View.GONE : View.VISIBLE);
        }
        column.addView(buttons);
        overlay = new FrameLayout(context);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        showPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        play();
    }

    @Override
    public void onPause() {
        pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        stop();
        super.onDestroyView();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        select(index - 1);
    }

    @Override
    public void destroy() {
        stop();
        handler.removeCallbacksAndMessages(null);
    }

    private int pageCount() {
        if (feedParams != null) {
            return feed.size();
        }
        return drama == null ? 0 : drama.episodes.size();
    }

    private DJXCatalog.Drama pageDrama() {
        return feedParams != null ? feed.get(position) : drama;
    }

    private int pageIndex() {
        return feedParams != null ? 1 : position + 1;
    }

    private int freeSet() {
        return detailParams.config == null ? -1 : detailParams.config.freeSet;
    }

    private boolean isLocked() {
        return detailParams != null && pageCount() > 0 && catalog.isLocked(drama, position + 1, freeSet());
    }

    /** Ignores a page that does not exist; before the view exists it only sets the start page. */
    private void select(int newPosition) {
        if (newPosition < 0 || newPosition >= pageCount()) {
            return;
        }
        if (getView() == null) {
            position = newPosition;
            return;
        }
        if (newPosition == position) {
            return;
        }
        stop();
        position = newPosition;
        showPage();
        play();
    }

    private void showPage() {
        render();
        if (feedParams == null || feedParams.listener == null || pageCount() == 0) {
            return;
        }
        Map<String, Object> map = pageDrama().describe(pageIndex());
        overlay.removeAllViews();
        View custom = feedParams.listener.createCustomView(overlay, map);
        if (custom != null) {
            overlay.addView(custom);
        }
        feedParams.listener.onDJXPageChange(position, map);
    }

    /**
     * No video plays: a main-looper timer of DJXCatalog.EPISODE_MILLIS stands in for every
     * episode, where the real SDK plays the episode's video. An episode's url is not used by this
     * stub.
     */
    private void play() {
        if (pageCount() == 0 || !isResumed() || playing) {
            return;
        }
        if (isLocked()) {
            askUnlock();
            return;
        }
        if (!started) {
            started = true;
            remaining = DJXCatalog.EPISODE_MILLIS;
            report(PLAY);
        } else if (remaining > 0) {
            report(CONTINUE);
        } else {
            return;
        }
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, remaining);
        render();
    }

    private void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        remaining = Math.max(0, remaining - (SystemClock.uptimeMillis() - resumedAt));
        handler.removeCallbacks(completion);
        render();
    }

    /** Leaves the page's video. */
    private void stop() {
        if (!started) {
            return;
        }
        pause();
        report(OVER);
        started = false;
        remaining = 0;
    }

    /** The feed keeps a finished video on its page; the drama player goes on to the next episode. */
    private void complete() {
        playing = false;
        remaining = 0;
        if (feedParams != null) {
            if (feedParams.listener != null) {
                feedParams.listener.onDJXVideoCompletion(pageDrama().describe(pageIndex()));
            }
            render();
            return;
        }
        stop();
        if (position + 1 < pageCount()) {
            select(position + 1);
        } else {
            render();
        }
    }

    private void report(int event) {
        Map<String, Object> map = pageDrama().describe(pageIndex());
        if (feedParams != null) {
            IDJXDrawListener listener = feedParams.listener;
            if (listener == null) {
                return;
            }
            if (event == PLAY) {
                listener.onDJXVideoPlay(map);
            } else if (event == CONTINUE) {
                listener.onDJXVideoContinue(map);
            } else {
                listener.onDJXVideoOver(map);
            }
            return;
        }
        IDJXDramaListener listener = detailParams.config == null ? null : detailParams.config.dramaListener;
        if (listener == null) {
            return;
        }
        if (event == PLAY) {
            listener.onDJXVideoPlay(map);
        } else if (event == CONTINUE) {
            listener.onDJXVideoContinue(map);
        } else {
            listener.onDJXVideoOver(map);
        }
    }

    private void enter() {
        if (feedParams.enterDelegate == null || pageCount() == 0) {
            return;
        }
        long played = started ? DJXCatalog.EPISODE_MILLIS - remaining : 0;
        if (playing) {
            played += SystemClock.uptimeMillis() - resumedAt;
        }
        feedParams.enterDelegate.onEnter(requireContext(), pageDrama().at(1), (int) (played / 1000));
    }

    /** One unlock flow at a time, answered through the app's UnlockCallback. */
    private void askUnlock() {
        DJXDramaDetailConfig config = detailParams.config;
        if (unlocking || config == null || config.unlockListener == null) {
            return;
        }
        unlocking = true;
        DJXDrama locked = drama.at(position + 1);
        config.unlockListener.unlockFlowStart(locked,
                info -> handler.post(() -> onConfirm(locked, info)), drama.describe(locked.index));
    }

    /**
     * In MODE_COMMON the real SDK shows its own reward ad. This stub shows no ad and reports
     * success at once, or AD_ERROR when the system property stub.ads.fail is true.
     */
    private void onConfirm(DJXDrama locked, DJXDramaUnlockInfo info) {
        DJXDramaDetailConfig config = detailParams.config;
        if (info.cancelUnlock) {
            endUnlock(locked, IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, 0);
        } else if (config.mode == DJXDramaUnlockAdMode.MODE_SPECIFIC) {
            config.unlockListener.showCustomAd(locked, new IDJXDramaUnlockListener.CustomAdCallback() {
                @Override
                public void onShow(String adId) {
                    Log.i(DJXSdk.TAG, "unlock ad shown: " + adId);
                }

                @Override
                public void onRewardVerify(DJXRewardAdResult result) {
                    handler.post(() -> endUnlock(locked, result.success
                            ? null : IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED, info.lockSet));
                }

                @Override
                public void onError() {
                    handler.post(() -> endUnlock(locked, IDJXDramaUnlockListener.UnlockErrorStatus.AD_ERROR, 0));
                }
            });
        } else {
            // MODE_COMMON: the SDK's own reward ad, which stub.ads.fail=true makes fail.
            endUnlock(locked, Boolean.getBoolean("stub.ads.fail")
                    ? IDJXDramaUnlockListener.UnlockErrorStatus.AD_ERROR : null, info.lockSet);
        }
    }

    /** status null: unlocks lockSet episodes from the locked one on. Each flow ends once. */
    private void endUnlock(DJXDrama locked, IDJXDramaUnlockListener.UnlockErrorStatus status, int lockSet) {
        if (!unlocking) {
            return;
        }
        unlocking = false;
        if (status == null) {
            catalog.unlock(drama, locked.index, Math.max(1, lockSet), freeSet());
        }
        detailParams.config.unlockListener.unlockFlowEnd(locked, status, drama.describe(locked.index));
        if (status == null) {
            offerContinue(locked);
        }
        if (getView() != null) {
            render();
            if (status == null && locked.index == position + 1) {
                play();
            }
        }
    }

    /** When locked episodes follow the ones just unlocked, offers to unlock on from the first of them. */
    private void offerContinue(DJXDrama unlocked) {
        IDJXDramaListener listener = detailParams.config.dramaListener;
        int next = unlocked.index + 1;
        while (next <= pageCount() && !catalog.isLocked(drama, next, freeSet())) {
            next++;
        }
        if (listener == null || next > pageCount()) {
            return;
        }
        DJXDrama following = drama.at(next);
        listener.onDJXUnlockContinue(unlocked, unlocked.index, next, info -> handler.post(() -> {
            // Turned down, the episodes stay locked; confirmed, it is an unlock flow of its own.
            if (!info.cancelUnlock && !unlocking) {
                unlocking = true;
                onConfirm(following, info);
            }
        }));
    }

    private void render() {
        if (screen == null) {
            return;
        }
        if (pageCount() == 0) {
            topInfo.setText("");
            bottomInfo.setText("");
            screen.setText(catalog == null ? ErrCode.msg(ErrCode.NOT_STARTED) : "没有可播放的短剧");
            return;
        }
        DJXCatalog.Drama current = pageDrama();
        int index = pageIndex();
        String state;
        if (isLocked()) {
            state = "未解锁，点击解锁";
        } else if (!started) {
            state = "";
        } else if (playing) {
            state = "播放中";
        } else {
            state = remaining > 0 ? "已暂停" : "已播完";
        }
        topInfo.setText(current.title);
        bottomInfo.setText("第" + index + "集 / 共" + current.episodes.size() + "集");
        screen.setText("《" + current.title + "》第" + index + "集\n" + state);
    }

    private static TextView label(Context context, int textSize) {
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(textSize);
        label.setPadding(16, 8, 16, 8);
        return label;
    }

    private static Button button(Context context, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
