/*
 * Shows a ZXing camera preview that looks for a QR code and returns the decoded text to the
 * activity that started it. The camera starts scanning in onStart, stops in onStop and is released
 * in onDestroy. After a successful decode, the text goes back in the QRCode extra. The result code
 * is 98 when the ClassName extra equals ScanInfoActivity and 99 otherwise.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.os.Bundle;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;

public class ScanQRcodeActivity extends BaseActivity implements QRCodeView.Delegate{

    private ZXingView zXingView;
    private String className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_scan_qrcode,"扫描二维码");
        zXingView = findViewById(R.id.zxingview);
        zXingView.setDelegate(this);
        // This is null when the caller sends no ClassName, as ScanInvoiceActivity does, and that
        // gives result code 99.
        className = getIntent().getStringExtra("ClassName");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This opens the camera, draws the scan frame and starts decoding, and it runs again each
        // time the activity becomes visible.
        zXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop so that it is freed while the activity is
        // hidden; onStart reopens it.
        zXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Intent i;
        if ("ScanInfoActivity".equals(className)){
            i = new Intent(this, ScanInvoiceActivity.class);
            // setResult keeps this same Intent object, so the QRCode extra added below after this
            // call still reaches the caller.
            setResult(98, i);
        }
        else {
            i = new Intent(this, ScanInvoiceActivity.class);
            setResult(99, i);
        }
        i.putExtra("QRCode", result);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }
}
