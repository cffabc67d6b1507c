/*
 * Opens the camera in a full-screen ZXing scanner view and returns the first decoded code to the
 * caller.
 */
package com.dalretix.bluelink.activities;

import com.google.zxing.Result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts on every resume, and onPause stops the
        // camera, so scanning runs only while this screen is in the foreground.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // The decoded text is returned under extra_qr_code with RESULT_OK, and the screen then
        // closes, so one scan yields one result.
        Intent intent = new Intent();
        intent.putExtra("extra_qr_code", result.getText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
