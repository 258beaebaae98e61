/*
 * Shows a drawing pad for a handwritten signature and returns the saved image path to the activity
 * that opened it. The caller's "Context" extra picks the class of the result intent. Saving runs
 * on a worker thread; the UI thread then sets result code 999 with "png_path" and "isSigned" and
 * finishes. The pad's listener enables both buttons once something is drawn and disables them on
 * clear. Write-storage permission is requested as the activity is created. Static helpers build an
 * album folder, and private ones write a transparent PNG and announce it to the media scanner.
 */
package com.galdador.ehealth.autherization.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.pharmacy.IdCardCheckActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SignatureActivity extends BaseActivity {
    private LinePathView viewlinePath;
    private Button mClearButton;
    private Button mSaveButton;
    /**
     * Holds the "Context" extra, compared with "AutherizationActivity" and "IdCardCheckActivity"
     * to choose the result target; any other value, including null, means no result is set and the
     * activity stays open after saving.
     */
    private String srcActivity;
    /**
     * Set by addTransPngSignatureToGallery to the absolute path of the last PNG it wrote.
     */
    private String png_path;
    /**
     * Sent back under "isSigned" so the caller can tell a completed signature from a cancelled
     * one.
     */
    public static final int IS_SIGNED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request is asynchronous, so the layout is built without waiting; the
        // answer arrives in onRequestPermissionsResult.
        verifyStoragePermissions(this);
        setContentView(R.layout.activity_signature);

        srcActivity = getIntent().getStringExtra("Context");

        mClearButton = findViewById(R.id.clear_button);
        mSaveButton = findViewById(R.id.save_button);
        viewlinePath = findViewById(R.id.view_draw_line_path);
        // Keeps both buttons in step with the pad: enabled after a stroke, disabled after a clear.
        viewlinePath.setOnSignedListener(new LinePathView.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }
            @Override
            public void onSigned() {
                mSaveButton.setEnabled(true);
                mClearButton.setEnabled(true);
            }
            @Override
            public void onClear() {
                mSaveButton.setEnabled(false);
                mClearButton.setEnabled(false);
            }
        });
        //清除
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewlinePath.clear(true);
            }
        });
        //保存
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving only happens when the pad reports a touch; otherwise a short toast is
                // shown and nothing is written.
                if (viewlinePath.getTouched()) {
                    String SDCard = Environment.getExternalStorageDirectory().getPath();
                    // The millisecond timestamp keeps names unique, e.g. 12345 gives
                    // "<external>/signature/signature_12345.jpeg".
                    final String target = SDCard + "/signature/" + String.format("signature_%d.jpeg", System.currentTimeMillis());
                    //图片存放路径:SD:/signature/
                    File file = new File(target).getParentFile();
                    boolean result;
                    // If the folder cannot be created, a toast is shown and the save thread still
                    // starts.
                    if (!file.exists()) {
                        result = file.mkdirs();
                        if (!result) {
                            showToast("无法创建签名目录，请允许APP使用文件读写权限");
                        }
                    }
                    // Writing the file is kept off the UI thread, so setResult and finish are
                    // posted back through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Target path and the two extra arguments are handed straight to
                                // LinePathView; an IOException skips the result step entirely.
                                viewlinePath.save(target, true, 10);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = null;
                                        if ("AutherizationActivity".equals(srcActivity)) {
                                            intent = new Intent(SignatureActivity.this, AutherizationActivity.class);
                                        } else if ("IdCardCheckActivity".equals(srcActivity)) {
                                            intent = new Intent(SignatureActivity.this, IdCardCheckActivity.class);
                                        }

                                        if (intent != null) {
                                            intent.putExtra("png_path", target);
                                            intent.putExtra("isSigned", IS_SIGNED);
                                            // Callers must check for result code 999 in
                                            // onActivityResult to read "png_path".
                                            setResult(999, intent);
                                            finish();
                                        }
                                    }
                                });
                            } catch (IOException e) {
                                // On failure the activity stays open and the message includes the
                                // exception text.
                                showToast("保存签名异常，请重试. error:" + e.getMessage());
                            }
                        }
                    }).start();
                } else {
                    Toast.makeText(SignatureActivity.this, "您没有签名", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Ties the request made in verifyStoragePermissions to the branch in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // An empty result array means the request was cancelled, so it is treated the same
                // as a denial.
                if (grantResults.length == 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Cannot write images to external storage", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Creates the app root folder, then the album subfolder, and returns the subfolder whether or
     * not creation succeeded; "signature_pad" gives
     * "<external>/com.galdador.ehealth/signature_pad/".
     */
    public static File getAlbumStorageDir(String albumName) {
        String root_folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.galdador.ehealth/";
        File root_file = new File(root_folder);
        if(!root_file.exists()){
            root_file.mkdirs();
        }
        final String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.galdador.ehealth/" + albumName + "/";
        File folder_file = new File(folder);
        if(!folder_file.exists()){
            try{
                folder_file.mkdirs();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return folder_file;}
    /**
     * Draws the source onto a fresh ARGB_8888 bitmap cleared to transparent, so uncovered pixels
     * stay transparent in the PNG.
     */
    private void saveBitmapToTransPNG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        //清除画布,背景透明
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(bitmap, 0, 0, null);

        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
    }
    /**
     * Returns true only after the file is written and the scan broadcast is sent; an IOException
     * leaves png_path unchanged and returns false.
     */
    private boolean addTransPngSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            File photo = new File(getAlbumStorageDir("signature_pad"),
                    String.format("signature_%d.png", System.currentTimeMillis()));
            saveBitmapToTransPNG(signature, photo);
            scanMediaFile(photo);
            png_path = photo.getAbsolutePath();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Asks the media scanner to index the new file so gallery apps can see it.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        SignatureActivity.this.sendBroadcast(mediaScanIntent);
    }


    /**
     * Requests permission only when it is not already granted; the answer goes to the given
     * activity's onRequestPermissionsResult.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {// 没有写
            // 弹出对话框申请权限
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
