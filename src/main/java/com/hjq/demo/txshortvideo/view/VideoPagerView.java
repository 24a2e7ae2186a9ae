package com.hjq.demo.txshortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.hjq.demo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical pager of clips played one at a time through the framework's {@link VideoView}: a
 * swipe up or down goes to the next or previous clip, a tap pauses or resumes. Subclasses show
 * each item on the page, say which clips may play and hand the events on to their listener.
 */
public abstract class VideoPagerView<T> extends FrameLayout implements View.OnClickListener {

    protected final List<T> items = new ArrayList<>();
    protected final VideoView videoView;
    protected final TextView likeView, favoriteView, chooseView, detailView, closeView;
    private final TextView titleView, episodeView, descriptionView, lockView;
    private final GestureDetector gestureDetector;
    private int position = -1;

    public VideoPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_pager_view, this, true);
        videoView = findViewById(R.id.video_view);
        titleView = findViewById(R.id.tv_title);
        episodeView = findViewById(R.id.tv_episode);
        descriptionView = findViewById(R.id.tv_description);
        lockView = findViewById(R.id.tv_lock);
        likeView = findViewById(R.id.tv_like);
        favoriteView = findViewById(R.id.tv_favorite);
        chooseView = findViewById(R.id.tv_choose);
        detailView = findViewById(R.id.tv_detail);
        closeView = findViewById(R.id.tv_close);
        for (View view : new View[] {likeView, favoriteView, chooseView, detailView, closeView}) {
            view.setOnClickListener(this);
        }
        videoView.setOnCompletionListener(player -> onPlayComplete(position));
        videoView.setOnErrorListener((player, what, extra) -> {
            onPlayError(position);
            return true;
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (isPlaying()) {
                    pause();
                } else if (position != -1 && isPlayable(items.get(position))) {
                    start();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                scrollToPosition(position + (velocityY < 0 ? 1 : -1));
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** A pull-to-refresh parent takes a downward drag only on the first clip. */
    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? position > 0 : position < items.size() - 1;
    }

    /**
     * Replaces the clips and then goes to the one at {@code startPosition}, unless the caller
     * scrolls elsewhere first (a player opened at a later episode shows only that one).
     */
    public void setData(List<T> list, int startPosition) {
        videoView.stopPlayback();
        items.clear();
        items.addAll(list);
        position = -1;
        post(() -> {
            if (position == -1) {
                scrollToPosition(startPosition);
            }
        });
    }

    public void addData(List<T> list) {
        items.addAll(list);
    }

    /** Shows the changed item again; the clip goes on playing. */
    public void updateItem(T item, int index) {
        items.set(index, item);
        if (index == position) {
            bind(item);
        }
    }

    /** Goes to the clip at this position and plays it if it may play; other positions are ignored. */
    public void scrollToPosition(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        videoView.stopPlayback();
        position = index;
        T item = items.get(index);
        bind(item);
        onSelected(index);
        if (position == index && isPlayable(item)) {
            videoView.setVideoPath(getUrl(item));
            onPlay(index);
            start();
        }
    }

    public void smoothScrollToPosition(int index) {
        scrollToPosition(index);
    }

    /** The position shown, or -1 before any data. */
    public int getCurrentPosition() {
        return position;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void start() {
        videoView.start();
        onStarted();
    }

    public void pause() {
        videoView.pause();
        onStopped();
    }

    public void stopPlay() {
        videoView.stopPlayback();
        onStopped();
    }

    public void releasePlayer() {
        videoView.stopPlayback();
    }

    public void destroy() {
        items.clear();
        position = -1;
    }

    /** Fills the page: title, episode line, description, like and favourite counts, lock. */
    protected void show(String title, int num, int allNum, String category, String description,
                        String likes, boolean liked, String favorites, boolean favorited, boolean locked) {
        titleView.setText(title);
        episodeView.setText(getContext().getString(R.string.player_b_episode, num, allNum, category));
        descriptionView.setText(description);
        likeView.setText(getContext().getString(R.string.player_b_like, likes));
        likeView.setSelected(liked);
        favoriteView.setText(getContext().getString(R.string.player_b_favorite, favorites));
        favoriteView.setSelected(favorited);
        lockView.setVisibility(locked ? VISIBLE : GONE);
    }

    protected abstract void bind(T item);

    protected abstract String getUrl(T item);

    protected boolean isPlayable(T item) {
        return true;
    }

    /** The page at this position is now shown. */
    protected void onSelected(int index) {
    }

    /** The clip at this position starts playing. */
    protected void onPlay(int index) {
    }

    /** Playback started or resumed. */
    protected void onStarted() {
    }

    /** Playback paused or stopped. */
    protected void onStopped() {
    }

    protected void onPlayComplete(int index) {
    }

    protected void onPlayError(int index) {
    }
}
