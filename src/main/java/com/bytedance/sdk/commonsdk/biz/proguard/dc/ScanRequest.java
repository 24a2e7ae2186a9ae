/*
 * Each request fills one Intent with scan extras and starts it from the fragment under
 * REQUEST_CODE. The arguments of the fragment's onActivityResult then go to parseActivityResult.
 * The Intent names its target only through setCaptureActivity, which needs the fragment attached
 * to a context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dc;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Starts a QR-code scan from a fragment and reads its answer.
 */
public final class ScanRequest {

    public static final int REQUEST_CODE = 0x0000c0de;
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final Fragment fragment;
    private final Intent intent = new Intent();

    private ScanRequest(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ScanRequest forFragment(Fragment fragment) {
        return new ScanRequest(fragment);
    }

    /** QR codes only. */
    public ScanRequest qrCodeOnly() {
        intent.putExtra("SCAN_FORMATS", "QR_CODE");
        return this;
    }

    public ScanRequest setCaptureActivity(Class<?> captureActivity) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        intent.setClass(fragment.requireContext(), captureActivity);
        return this;
    }

    public ScanRequest setPrompt(String prompt) {
        intent.putExtra("PROMPT_MESSAGE", prompt);
        return this;
    }

    public ScanRequest setCameraId(int cameraId) {
        intent.putExtra("SCAN_CAMERA_ID", cameraId);
        return this;
    }

    public ScanRequest setBeepEnabled(boolean beep) {
        intent.putExtra("BEEP_ENABLED", beep);
        return this;
    }

    public ScanRequest setBarcodeImageEnabled(boolean barcodeImage) {
        intent.putExtra("BARCODE_IMAGE_ENABLED", barcodeImage);
        return this;
    }

    public void initiateScan() {
        // The answer comes back to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The scan's answer, or null when the result is not a scan's. */
    public static ScanResult parseActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        // Any result with this request code gets a ScanResult; its contents are null unless the
        // result is OK and carries data.
        return new ScanResult(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(SCAN_RESULT) : null);
    }
}
