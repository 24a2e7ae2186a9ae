/*
 * Crops an image file with no UI. start() stores the listener in a static field and puts the path
 * and ratio in the intent. onCreate then decodes the file, cuts the largest centred rectangle of
 * ratioX:ratioY, writes it as a PNG in the cache directory and reports through the listener. Every
 * path ends in finish().
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the middle of an image to the asked ratio, saves it as a PNG in the cache and hands back
 * its Uri.
 */
public final class ImageCropActivity extends AppCompatActivity {

    /**
     * Static so the caller's listener reaches the new activity; each start() replaces the previous
     * one.
     */
    private static CropListener cropListener;

    public static void start(Activity activity, File file, int ratioX, int ratioY, CropListener listener) {
        cropListener = listener;
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra("path", file.getPath());
        intent.putExtra("ratioX", ratioX);
        intent.putExtra("ratioY", ratioY);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CropListener listener = cropListener;
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        if (source == null) {
            listener.onError("unreadable image");
            finish();
            return;
        }
        int ratioX = getIntent().getIntExtra("ratioX", 1);
        int ratioY = getIntent().getIntExtra("ratioY", 1);
        // Example: a 1000x800 image at 16:9 gives width min(1000, 800*16/9 = 1422) = 1000 and
        // height 1000*9/16 = 562, offset (0, 119). At 1:1 the same image gives 800x800 at offset
        // (100, 0).
        int width = Math.min(source.getWidth(), source.getHeight() * ratioX / ratioY);
        int height = width * ratioY / ratioX;
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        String fileName = "crop_" + System.currentTimeMillis() + ".png";
        File file = new File(getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            listener.onCropped(Uri.fromFile(file), fileName);
        } catch (IOException e) {
            listener.onError(e.getMessage());
        }
        finish();
    }

    public interface CropListener {

        void onCropped(Uri uri, String fileName);

        void onError(String details);
    }
}
