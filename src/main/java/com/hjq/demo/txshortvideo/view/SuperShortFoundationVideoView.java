/*
 * Specialises VideoPagerView for items of type h: bind fills a page's texts and flags, getUrl and
 * isPlayable tell the pager what to play, and the pager's page, playback and click events are
 * forwarded to one optional OnVideoActionListener. Each forward checks the listener for null
 * first, so with none set the events are dropped.
 */
package com.hjq.demo.txshortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.qd.h;

/**
 * The episodes of one drama, one a page, with like, favourite, episode-chooser and close buttons.
 * A locked episode ({@code lock == 0}) shows the lock and does not play.
 */
public class SuperShortFoundationVideoView extends VideoPagerView<h> {

    private OnVideoActionListener listener;

    public SuperShortFoundationVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This subclass turns on the chooser and close buttons, which onClick routes to
        // onChooseEpisodeClick and close.
        chooseView.setVisibility(VISIBLE);
        closeView.setVisibility(VISIBLE);
    }

    public void setOnVideoActionListener(OnVideoActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(h item) {
        // Only the value 1 counts for is_like and is_favorite, so 2 reads as not set; the last
        // argument is true exactly when isPlayable returns false, e.g. lock 0 gives true here and
        // false there.
        show(item.title, item.pos, item.allNum, item.categorytext, item.description,
                item.likes, item.is_like == 1, item.favorites, item.is_favorite == 1, item.lock == 0);
    }

    @Override
    protected String getUrl(h item) {
        return item.videoURL;
    }

    @Override
    protected boolean isPlayable(h item) {
        // Any non-zero lock, not only 1, makes the item playable.
        return item.lock != 0;
    }

    @Override
    protected void onSelected(int index) {
        if (listener != null) {
            listener.onPageSelected(index);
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
            listener.onPlayComplete(index);
        }
    }

    @Override
    protected void onPlayError(int index) {
        if (listener != null) {
            listener.onPlayError(index);
        }
    }

    @Override
    public void onClick(View view) {
        int index = getCurrentPosition();
        // An index of -1 means there is no current page, so clicks are ignored then, as they are
        // with no listener.
        if (listener == null || index == -1) {
            return;
        }
        // Buttons are matched by reference against the pager's views; a click on any other view
        // does nothing.
        if (view == likeView) {
            listener.onLikeClick(index);
        } else if (view == favoriteView) {
            listener.onFavoriteClick(index);
        } else if (view == chooseView) {
            listener.onChooseEpisodeClick(index);
        } else if (view == closeView) {
            listener.close(index);
        }
    }

    public interface OnVideoActionListener {

        void onFavoriteClick(int position);

        void onLikeClick(int position);

        void onChooseEpisodeClick(int position);

        void close(int position);

        void onPageSelected(int position);

        void onPlayComplete(int position);

        /** Playback started or resumed. */
        void onStart();

        /** Playback paused or stopped. */
        void onStop();

        void onShareClick(int position);

        void onCommentClick(int position);

        void onDoubleTap(int position);

        void onPlayError(int position);

        void onLoadMore(int position);

        void onSpeedClick(int position);
    }
}
