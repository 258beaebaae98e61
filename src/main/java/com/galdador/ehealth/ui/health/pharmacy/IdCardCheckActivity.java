/*
 * Collects the activation papers and submits them in two chained requests. Tapping either card
 * image opens a single-photo picker, and its request code tells which side was picked. The
 * signature comes back from SignatureActivity through onActivityResult. submit checks the front,
 * back and signature paths in that order, then sends saveRegister with the three files. When that
 * returns, it calls confirmRegister, and only then opens the review page.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.autherization.view.SignatureActivity;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.PharmacyRegisterInfo;
import com.galdador.model.PharmacyRegisterResult;
import com.galdador.utils.ImageLoadUtils;

import java.io.File;
import java.util.List;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

/** Activation papers: both sides of the ID card, ID number, phone and signature; submitted for review. */
public class IdCardCheckActivity extends BaseActivity {
    /**
     * FRONT and BACK double as GalleryFinal request codes, and SIGN is the activity request code.
     * The three path fields stay null until their pick succeeds.
     */
    private static final int FRONT = 1, BACK = 2, SIGN = 3;
    private ImageView imgFront, imgBack, imgSign;
    private EditText txtCertNo, txtPhone;
    private String front, back, sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_id_card_check, "身份验证");
        imgFront = findViewById(R.id.imgFront);
        imgBack = findViewById(R.id.imgBack);
        imgSign = findViewById(R.id.imgSign);
        txtCertNo = findViewById(R.id.txtCertNo);
        txtPhone = findViewById(R.id.txtPhone);
        // The cert number is prefilled from the stored user but remains editable; submit sends
        // whatever the field holds.
        txtCertNo.setText(appContext.getUser_2().getUSUS_CERT_NO());
        imgFront.setOnClickListener(v -> pick(FRONT));
        imgBack.setOnClickListener(v -> pick(BACK));
        findViewById(R.id.btnSign).setOnClickListener(v -> startActivityForResult(
                new Intent(this, SignatureActivity.class).putExtra("Context", "IdCardCheckActivity"), SIGN));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
    }

    private void pick(int side) {
        // The side comes back as requestCode, so one callback serves both images; any code other
        // than FRONT is stored as the back.
        GalleryFinal.openGallerySingle(side, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                // Only the first photo is read, which fits the single-choice picker.
                String path = resultList.get(0).getPhotoPath();
                if (requestCode == FRONT) front = path;
                else back = path;
                ImageLoadUtils.loadImage(IdCardCheckActivity.this, path, requestCode == FRONT ? imgFront : imgBack);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // A failed pick leaves the stored path as it was, so an earlier photo is kept.
                showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signature is taken only when the result code is 999 and data is present. Any other
        // return leaves sign unchanged, so submit still asks for a signature if none was stored.
        if (requestCode == SIGN && resultCode == 999 && data != null) {
            sign = data.getStringExtra("png_path");
            ImageLoadUtils.loadImage(this, sign, imgSign);
            imgSign.setVisibility(View.VISIBLE);
        }
    }

    private void submit() {
        if (front == null) {
            showToast("请上传身份证正面照片");
            return;
        }
        if (back == null) {
            showToast("请上传身份证反面照片");
            return;
        }
        if (sign == null) {
            showToast("请签名");
            return;
        }
        // Both values are trimmed once and passed unchanged to saveRegister and then to
        // confirmRegister.
        final String certNo = txtCertNo.getText().toString().trim(), phone = txtPhone.getText().toString().trim();
        AppApi.getInstance().saveRegister(new LoadingSubscriber<PharmacyRegisterInfo>(this) {
            @Override
            public void onNext(PharmacyRegisterInfo info) {
                // confirmRegister starts only inside saveRegister's onNext, so it never runs if
                // saving fails; the saved info itself is not read.
                AppApi.getInstance().confirmRegister(new LoadingSubscriber<PharmacyRegisterResult>(IdCardCheckActivity.this) {
                    @Override
                    public void onNext(PharmacyRegisterResult result) {
                        startActivity(new Intent(IdCardCheckActivity.this, RegisterReivewDescActivity.class)
                                .putExtra("comment", result.getYFZF_COMMENT()));
                        // finish() takes this form off the back stack, so pressing back on the
                        // review page does not return to it.
                        finish();
                    }
                }, certNo, phone);
            }
        }, certNo, phone, new File(front), new File(back), new File(sign));
    }
}
