package com.bytedance.sdk.commonsdk.biz.proguard.dc;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Starts a QR-code scan from a fragment and reads its answer.
 */
public final class a {

    public static final int REQUEST_CODE = 0x0000c0de;
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final Fragment fragment;
    private final Intent intent = new Intent();

    private a(Fragment fragment) {
        this.fragment = fragment;
    }

    public static a e(Fragment fragment) {
        return new a(fragment);
    }

    /** QR codes only. */
    public a s() {
        intent.putExtra("SCAN_FORMATS", "QR_CODE");
        return this;
    }

    public a q(Class<?> captureActivity) {
        intent.setClass(fragment.requireContext(), captureActivity);
        return this;
    }

    public a u(String prompt) {
        intent.putExtra("PROMPT_MESSAGE", prompt);
        return this;
    }

    public a p(int cameraId) {
        intent.putExtra("SCAN_CAMERA_ID", cameraId);
        return this;
    }

    public a o(boolean beep) {
        intent.putExtra("BEEP_ENABLED", beep);
        return this;
    }

    public a n(boolean barcodeImage) {
        intent.putExtra("BARCODE_IMAGE_ENABLED", barcodeImage);
        return this;
    }

    public void i() {
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The scan's answer, or null when the result is not a scan's. */
    public static b l(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        return new b(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(SCAN_RESULT) : null);
    }
}
