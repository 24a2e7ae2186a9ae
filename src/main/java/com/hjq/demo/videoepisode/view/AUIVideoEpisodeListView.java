/*
 * Wraps a paging video view in pull-to-refresh and feeds it one drama's items. setEpisodeData
 * loads the list and sets the drama id and title, which every listener call and page label then
 * reuse. The inner pager calls back as pages are selected, played and finished. A locked item is
 * reported through onLockedEpisode instead of playing, and reaching the last page may ask for
 * more. A finished page scrolls to the next one. Like and favourite taps are toggled locally and
 * then forwarded with the drama id.
 */
package com.hjq.demo.videoepisode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.jd.RefreshListener;
import com.bytedance.sdk.commonsdk.biz.proguard.yd.b;
import com.bytedance.sdk.commonsdk.biz.proguard.yd.c;
import com.hjq.demo.txshortvideo.view.VideoPagerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The episodes of one drama, one a page, with pull-to-refresh. A locked episode (VIP and not
 * free) is reported to the listener instead of played; an ended episode goes on to the next.
 */
public class AUIVideoEpisodeListView extends SwipeRefreshLayout {

    /**
     * Inner pager, added in the constructor to fill this layout. It holds the item list, so every
     * position lookup below goes through it.
     */
    private final EpisodePager pager;
    private EpisodeActionListener listener;
    private RefreshListener refreshListener;
    /**
     * When true, selecting the last page calls onLoadMore on the refresh listener.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Page to open on. It is used on a first load and on any load whose isRefresh flag is false.
     */
    private int selectedIndex;
    /**
     * Parsed from the data id in setEpisodeData and sent with every listener call. It stays 0
     * until data arrives.
     */
    private int videoId;
    private String dramaTitle = "";

    public AUIVideoEpisodeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new EpisodePager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setEpisodeActionListener(EpisodeActionListener listener) {
        this.listener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
        // The listener must be non-null: the method reference is bound here, so a null listener
        // throws NullPointerException at once.
        setOnRefreshListener(listener::onRefresh);
    }

    /** The episode to show first; once episodes are there, goes to it. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Also scrolls right away, so calling this after data is loaded moves straight to that
        // page.
        pager.scrollToPosition(index);
    }

    /** Shows the drama's episodes; a refresh stays on the episode shown. */
    public void setEpisodeData(b data, boolean isRefresh) {
        // Ends any pull-to-refresh spinner, whether or not this load came from a refresh.
        setRefreshing(false);
        // Throws NumberFormatException if the id is not a decimal integer, before the title or
        // list change.
        videoId = Integer.parseInt(data.getId());
        dramaTitle = data.getTitle();
        int current = pager.getCurrentPosition();
        // Start page: on a refresh with a page showing, that page; otherwise selectedIndex. For
        // example, showing page 4 and refreshing stays on 4, while a first load (current -1) or a
        // load with isRefresh false goes to selectedIndex.
        pager.setData(data.getList(), isRefresh && current != -1 ? current : selectedIndex);
    }

    public void setPaused(boolean paused) {
        if (paused) {
            if (pager.isPlaying()) {
                pager.pause();
            }
        } else if (getCurrentEpisode() != null && !getCurrentEpisode().isLocked() && !pager.isPlaying()) {
            pager.start();
        }
    }

    /** The episode shown, or null before any data. */
    public c getCurrentEpisode() {
        int position = pager.getCurrentPosition();
        // -1 means the pager has no current page yet.
        return position == -1 ? null : pager.items().get(position);
    }

    /** Plays this episode; one still locked gives way to the episode that played last. */
    public void setPlayableEpisode(c episode) {
        int index = pager.items().indexOf(episode);
        // indexOf relies on equals. A missing or locked item falls back to the page that last
        // reported onPlay; if nothing has played, nothing moves.
        if (index != -1 && !episode.isLocked()) {
            pager.scrollToPosition(index);
        } else if (pager.lastPlayed != -1) {
            pager.scrollToPosition(pager.lastPlayed);
        }
    }

    private final class EpisodePager extends VideoPagerView<c> {

        /**
         * Ids of items liked in this view. They are kept only in memory and shown by bind.
         */
        private final Set<Integer> liked = new HashSet<>();
        /**
         * Index given to the latest onPlay, or -1 until one plays.
         */
        private int lastPlayed = -1;
        /**
         * A single flag for the whole drama rather than one per item, flipped by the favourite
         * button.
         */
        private boolean favorited;

        EpisodePager(Context context) {
            super(context, null);
        }

        List<c> items() {
            return items;
        }

        @Override
        protected void bind(c item) {
            // The position label is 1-based: the third of ten items shows as 3 of 10. indexOf
            // scans the list on each bind.
            show(item.getFullTitle(), items.indexOf(item) + 1, items.size(), dramaTitle, item.getTitle(),
                    "", liked.contains(item.getId()), "", favorited, item.isLocked());
        }

        @Override
        protected String getUrl(c item) {
            return item.getUrl();
        }

        @Override
        protected boolean isPlayable(c item) {
            return !item.isLocked();
        }

        @Override
        protected void onSelected(int index) {
            c item = items.get(index);
            // The lock report and the load-more check are independent, so a locked last page
            // triggers both.
            if (item.isLocked() && listener != null) {
                listener.onLockedEpisode(videoId, index, item.getEpisodeId());
            }
            // For example, with ten items, selecting index 9 asks for more.
            if (loadMoreEnabled && index == items.size() - 1 && refreshListener != null) {
                refreshListener.onLoadMore();
            }
        }

        @Override
        protected void onPlay(int index) {
            // Recorded so setPlayableEpisode can return here when it is asked for a locked item.
            lastPlayed = index;
            c item = items.get(index);
            if (listener != null) {
                listener.onPlay(videoId, item.getId(), item.getPlayCount());
            }
        }

        @Override
        protected void onStarted() {
            if (listener != null) {
                listener.onPlayStart();
            }
        }

        @Override
        protected void onStopped() {
            if (listener != null) {
                listener.onStopPlay();
            }
        }

        @Override
        protected void onPlayComplete(int index) {
            // Chains playback to the following page.
            scrollToPosition(index + 1);
        }

        @Override
        public void onClick(View view) {
            c item = getCurrentEpisode();
            // With no listener or no current page, a tap changes nothing, not even the local like
            // or favourite state.
            if (listener == null || item == null) {
                return;
            }
            if (view == likeView) {
                // remove returns false when the id was not liked, so the pair toggles membership.
                if (!liked.remove(item.getId())) {
                    liked.add(item.getId());
                }
                likeView.setSelected(liked.contains(item.getId()));
                // Sent for both like and unlike; the listener is not told which one happened.
                listener.onLike(videoId, item.getId(), item.getPlayCount());
            } else if (view == favoriteView) {
                // Chooses the call from the state before the flip below.
                if (favorited) {
                    listener.onUnfavorite(videoId, item.getId(), item.getPlayCount());
                } else {
                    listener.onFavorite(videoId, item.getId(), item.getPlayCount());
                }
                favorited = !favorited;
                favoriteView.setSelected(favorited);
            }
        }
    }

    public interface EpisodeActionListener {

        /** A locked episode was reached; it does not play. */
        void onLockedEpisode(int videoId, int position, int episodesId);

        /** Playback paused or stopped. */
        void onStopPlay();

        /** Playback started or resumed. */
        void onPlayStart();

        void onFavorite(int videoId, int id, int videoPlayCount);

        /** An episode starts playing. */
        void onPlay(int videoId, int id, int videoPlayCount);

        void onLike(int videoId, int id, int videoPlayCount);

        void onUnfavorite(int videoId, int id, int videoPlayCount);
    }
}
