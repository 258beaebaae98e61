/*
 * Lets the user enter a report case's invoice either by scanning a QR code or by typing it in,
 * then opens InvoiceActivity. The ReportCaseInfo and type extras that arrive with the intent are
 * passed on unchanged, along with an InputType of Manual or Scanned. Both scan views start
 * ScanQRcodeActivity for a result, and onActivityResult turns the returned QRCode extra into an
 * InvoiceActivity launch. Each onStart checks for camera and storage permission and asks for any
 * that is missing.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.permission.AfterPermissionGranted;
import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;

import java.util.List;

public class ScanInvoiceActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private TReportCaseInfo reportCase;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_scan_invoice, "发票扫描");
        ButterKnife.bind(this);
        // This is null when the caller sent no ReportCaseInfo extra, and it is forwarded to
        // InvoiceActivity in that state.
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("ReportCaseInfo");
        type = getIntent().getStringExtra("type");
    }

    @OnClick(R.id.ivScanQRcode)
    public void goScan(View view) {
        Intent i = new Intent(this, ScanQRcodeActivity.class);
        // Request code 0 is not read back; onActivityResult decides only from the returned data.
        startActivityForResult(i, 0);

    }

    @OnClick(R.id.btnClickAndScan)
    public void goQRcodeScan(View view) {
        Intent i = new Intent(this, ScanQRcodeActivity.class);
        startActivityForResult(i, 0);
    }

    @OnClick(R.id.tvManualInput)
    public void goManualInput(View view) {
        Intent i = new Intent(this, InvoiceActivity.class);
        i.putExtra("ReportCaseInfo", reportCase);
        i.putExtra("type", type);
        i.putExtra("InputType", "Manual");
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the QRCode extra decides the branch; requestCode and resultCode are not checked, so
        // a scan closed without a result comes back with null data and shows the toast.
        if (data != null) {
            String QRCode = data.getStringExtra("QRCode");
            if (!TextUtils.isEmpty(QRCode)) {
                Intent i = new Intent(this, InvoiceActivity.class);
                i.putExtra("QRCode", QRCode);
                i.putExtra("ReportCaseInfo", reportCase);
                i.putExtra("type", type);
                i.putExtra("InputType", "Scanned");
                startActivity(i);
            } else {
                showToast("未识别出信息");
            }
        } else {
            showToast("未识别出信息");
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, including the return from the scanner, but it prompts only
        // while a permission is still missing.
        requestCodeQRCodePermissions();
    }

    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This hands the system's answer to EasyPermissions, which then calls onPermissionsGranted
        // or onPermissionsDenied and re-runs the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    /**
     * Once request code 1 is granted, EasyPermissions calls this method again; hasPermissions is
     * then true, so nothing more is requested.
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

}
