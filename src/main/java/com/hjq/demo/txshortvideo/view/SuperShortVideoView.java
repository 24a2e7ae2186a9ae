/*
 * Fills each page of VideoPagerView from an h item, plays its videoURL and forwards page, playback
 * and button events to one OnVideoListener. With no listener set, nothing is forwarded and no load
 * is requested. The loadingMore flag links onSelected with setData and addData, so only one load
 * request is out at a time.
 */
package com.hjq.demo.txshortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.qd.h;

import java.util.List;

/**
 * The recommended feed: one clip a page, with like, favourite and "whole drama" buttons. Nearing
 * the end of the list asks the listener for more.
 */
public class SuperShortVideoView extends VideoPagerView<h> {

    private OnVideoListener listener;
    /**
     * Set when onLoadMore is sent and cleared only by setData or addData, so later pages near the
     * end send no second request while one is waiting.
     */
    private boolean loadingMore;

    public SuperShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detailView.setVisibility(VISIBLE);
    }

    public void setOnVideoListener(OnVideoListener listener) {
        this.listener = listener;
    }

    public void pausePlay() {
        pause();
    }

    @Override
    public void setData(List<h> list, int startPosition) {
        // Clearing the flag before the list changes lets the new list ask for more once its own
        // end is near.
        loadingMore = false;
        super.setData(list, startPosition);
    }

    @Override
    public void addData(List<h> list) {
        loadingMore = false;
        super.addData(list);
    }

    @Override
    protected void bind(h item) {
        // The feed plays free clips only, so its pages never show the lock.
        show(item.title, item.pos, item.allNum, item.categorytext, item.description,
                item.likes, item.is_like == 1, item.favorites, item.is_favorite == 1, false);
    }

    @Override
    protected String getUrl(h item) {
        return item.videoURL;
    }

    @Override
    protected void onSelected(int index) {
        if (listener == null) {
            return;
        }
        listener.onPageChanged(index);
        // Example: with 10 items, selecting index 8 or 9 asks for more (8 >= 10 - 2), but index 7
        // does not. With a single item, index 0 already qualifies. Both calls run inside
        // scrollToPosition, before the clip starts.
        if (index >= items.size() - 2 && !loadingMore) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    @Override
    protected void onPlay(int index) {
        if (listener != null) {
            // Runs after the path is set and before start(), so onVideoPlayed comes before onStart
            // for each new clip.
            listener.onVideoPlayed(index);
        }
    }

    @Override
    protected void onStarted() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected void onStopped() {
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    protected void onPlayComplete(int index) {
        if (listener != null) {
            listener.onVideoEnd(index);
        }
    }

    @Override
    public void onClick(View view) {
        // This is -1 until a scroll has picked a page, so taps before that are dropped. Choose and
        // close taps also arrive here but match no branch.
        int index = getCurrentPosition();
        if (listener == null || index == -1) {
            return;
        }
        if (view == likeView) {
            listener.onLikeClick(index);
        } else if (view == favoriteView) {
            listener.onFavoriteClick(index);
        } else if (view == detailView) {
            listener.onVideoDetailClick(index);
        }
    }

    public interface OnVideoListener {

        void onPageChanged(int position);

        /** A clip starts playing. */
        void onVideoPlayed(int position);

        /** Playback started or resumed. */
        void onStart();

        /** Playback paused or stopped. */
        void onStop();

        void onVideoEnd(int position);

        /** The list is nearly at its end. */
        void onLoadMore();

        void onFavoriteClick(int position);

        void onLikeClick(int position);

        void onVideoDetailClick(int position);
    }
}
