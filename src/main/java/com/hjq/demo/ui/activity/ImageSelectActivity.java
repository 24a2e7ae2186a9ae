/*
 * Runs the system picker from onCreate. In onActivityResult it copies the chosen content into a
 * new cache file and hands that file's path, as a one-element list, to the listener stored by
 * start(). The activity finishes after any result, whether an image was picked or not.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Picks one image with the system's picker and hands back the path of a copy in the cache.
 */
public final class ImageSelectActivity extends AppCompatActivity {

    private static OnPhotoSelectListener selectListener;

    public static void start(Activity activity, OnPhotoSelectListener listener) {
        selectListener = listener;
        activity.startActivity(new Intent(activity, ImageSelectActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation the earlier request's result still comes back
        // here, so launching again would open a second picker.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, an empty result or a missing listener skips the copy, and no callback
        // is made.
        if (resultCode == RESULT_OK && data != null && data.getData() != null && selectListener != null) {
            File file = new File(getCacheDir(), "select_" + System.currentTimeMillis());
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                selectListener.onSelected(Collections.singletonList(file.getPath()));
            } catch (IOException e) {
                // On a read or write failure the listener is not called.
                e.printStackTrace();
            }
        }
        finish();
    }

    public interface OnPhotoSelectListener {

        void onSelected(List<String> paths);
    }
}
