/*
 * Builds an update prompt on CommonDialog: the title comes from the version name, the message from
 * the update log, and confirm opens the download address in a viewer. Forcing the update hides
 * cancel, disables back and outside taps, and keeps confirm from closing the dialog.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hjq.demo.R;

/**
 * Offers a newer version and opens its download address. A forced update has no cancel and stays
 * open.
 */
public final class UpdateDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private boolean forceUpdate;
        private String downloadUrl;

        public Builder(Context context) {
            super(context);
            setConfirm(context.getString(R.string.account_update_now));
        }

        public Builder setVersionName(String name) {
            // The name is inserted into the account_update_title format string.
            return setTitle(getContext().getString(R.string.account_update_title, name));
        }

        public Builder setUpdateLog(CharSequence log) {
            return setMessage(log);
        }

        public Builder setDownloadUrl(String url) {
            downloadUrl = url;
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            forceUpdate = force;
            // Hiding cancel and making the dialog non-cancelable together leave confirm as the
            // only control.
            cancelView.setVisibility(force ? View.GONE : View.VISIBLE);
            return setCancelable(!force);
        }

        @Override
        public void onClick(View view) {
            // Forced updates skip super, which would dismiss, so the dialog stays up after the
            // viewer opens.
            if (view == confirmView && forceUpdate) {
                onConfirm();
            } else {
                super.onClick(view);
            }
        }

        @Override
        protected void onConfirm() {
            // Parses the address only at tap time; a null address from a missing setDownloadUrl
            // reaches Uri.parse as null.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        }
    }
}
