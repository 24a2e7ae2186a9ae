/*
 * A full-width bottom sheet that builds one square TextView per episode into a GridLayout when it
 * is constructed. The title shows the episode count. Each cell's text uses one of two formats
 * depending on the lock field, and the cell at the given position is marked selected. A tap on any
 * cell dismisses the dialog, then reports that cell's list index (not its episode number) to the
 * listener read at tap time.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.http.api.VideoDetailApi;

import java.util.List;

/**
 * 选集弹窗：一格一集，当前集高亮，未解锁的集带锁。
 */
public final class EpisodeChooseDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener listener;

        public Builder(Context context, List<VideoDetailApi.Bean.EpisodesListDTO> episodes, int position) {
            super(context);
            setContentView(R.layout.episode_choose_dialog);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            TextView titleView = findViewById(R.id.tv_choose_title);
            titleView.setText(context.getString(R.string.player_b_choose_title, episodes.size()));
            GridLayout grid = findViewById(R.id.gl_episodes);
            // Converts 56 dp to pixels, truncated. At density 2.75 this gives 154 px, and at
            // density 3 it gives 168 px.
            int size = (int) (56 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < episodes.size(); i++) {
                VideoDetailApi.Bean.EpisodesListDTO episode = episodes.get(i);
                TextView item = new TextView(context);
                // A lock value of 0 picks the locked format and any other value picks the plain
                // one; both are filled with the episode number.
                item.setText(context.getString(episode.getLock() == 0
                        ? R.string.player_b_choose_item_locked : R.string.player_b_choose_item, episode.getNum()));
                item.setGravity(Gravity.CENTER);
                item.setTextColor(0xFF222222);
                item.setBackgroundResource(R.drawable.player_b_episode_bg);
                // Only the cell whose index equals position is selected, so a position outside the
                // list selects none.
                item.setSelected(i == position);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                // These margins are raw pixels, unlike size, which is scaled by density.
                params.setMargins(8, 8, 8, 8);
                // Copied into an effectively final local because the lambda cannot capture the
                // changing loop variable i.
                int index = i;
                item.setOnClickListener(view -> {
                    dismiss();
                    if (listener != null) {
                        listener.onSelected(index);
                    }
                });
                grid.addView(item, params);
            }
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        public interface OnListener {

            /** The episode at this position was picked. */
            void onSelected(int position);
        }
    }
}
