package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * Poster dialog: the invite code and link on a card, which the poster sheet saves or shares as an
 * image.
 */
public final class PosterDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout posterView;

        public Builder(Activity activity, String url, String inviteCode) {
            super(activity);
            setContentView(R.layout.poster_dialog);
            posterView = findViewById(R.id.ll_poster);
            ((TextView) findViewById(R.id.tv_poster_code)).setText("邀请码:" + inviteCode);
            ((TextView) findViewById(R.id.tv_poster_url)).setText(url);
        }

        /** The poster card. */
        public LinearLayout getPosterView() {
            return posterView;
        }
    }
}
