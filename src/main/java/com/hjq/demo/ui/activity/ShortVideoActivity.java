package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.txshortvideo.view.ShortVideoPlayFoundationFragment;

/**
 * Plays the episodes of one own short drama. Extras: "videoid" (int, the drama) and "num" (int,
 * the episode number to start on; none or 0 starts on the first).
 */
public final class ShortVideoActivity extends AppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.short_video_activity;
    }

    @Override
    public void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_short_video) != null) {
            return;
        }
        int videoId = getIntent().getIntExtra("videoid", 0);
        int num = getIntent().getIntExtra("num", 0);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_short_video, new ShortVideoPlayFoundationFragment(videoId, Math.max(num - 1, 0)))
                .commit();
    }

    @Override
    public void initData() {
    }
}
