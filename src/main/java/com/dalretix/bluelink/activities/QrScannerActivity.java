package com.dalretix.bluelink.activities;

import a7.n_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import v9.a_2;

/**
 * Shows a full-screen scanner and returns the first decoded code to the caller.
 */
public class QrScannerActivity extends c.b_2 implements a_2.b_2 {
    private a_2 scannerView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        scannerView = new a_2(this);
        setContentView(scannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is reattached and the camera restarted on every resume, pairing with the
        // stop in onPause so the camera is released while in the background.
        scannerView.setResultHandler(this);
        scannerView.e();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.g();
    }

    @Override
    public void e(n_2 result) {
        Intent intent = new Intent();
        // The caller reads the decoded text from the extra_qr_code extra of the RESULT_OK intent.
        intent.putExtra("extra_qr_code", result.f());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
