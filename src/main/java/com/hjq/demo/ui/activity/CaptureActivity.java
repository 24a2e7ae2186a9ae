package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.dc.ScanRequest;

/**
 * Stand-in for the camera QR-code scanner (a device): it answers at once with the text in the
 * setting {@code stub.scan.result}, or with nothing scanned when that is not set.
 */
public final class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String contents = System.getProperty("stub.scan.result");
        if (contents == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ScanRequest.SCAN_RESULT, contents));
        }
        finish();
    }
}
