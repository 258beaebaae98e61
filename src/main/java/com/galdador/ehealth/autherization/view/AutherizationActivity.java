/*
 * Shows an authorization text image, collects one or two handwritten signatures through
 * SignatureActivity, then uploads them and confirms the report. The intent extras set the mode:
 * type "read" only shows a stored image and moves on, and FilterTag switches to a two-signer flow
 * with insured and applicant signatures. Signature results come back in onActivityResult, which
 * sets the signed flags and button labels that checkAutherization later reads to choose between
 * opening another capture and submitting. Submitting renders the scroll view to a file, queues it
 * (and for one company id the last signature image) in dataList, and startUpload runs the first
 * pending item under the isUploading guard, then may confirm the report and open
 * ReportFinalActivity.
 */
package com.galdador.ehealth.autherization.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.progress.ProgressListener;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.event.UploadNewTaskEvent;
import com.galdador.ehealth.event.UploadProgressEvent;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.report.ReportFinalActivity;
import com.galdador.ehealth.ui.health.report.ReportListActivity;
import com.galdador.ehealth.ui.upload.UploadAdapter;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.IUpload;
import com.galdador.model.TReportCaseInfo;
import com.galdador.utils.FileUtils;
import com.galdador.utils.ImageLoadUtils;
import com.galdador.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AutherizationActivity extends BaseActivity {
    /**
     * Request codes for SignatureActivity: onActivityResult routes the first to isApplySighed and
     * img_signature, the second to isInsuredSighed and imgInsuredSignature. In the two-signer flow
     * btn_signature, labelled for the insured signer, uses the first code, and btn_auCheck,
     * labelled for the applicant, uses the second.
     */
    private static final int REQUEST_CODE_APPLY = 100;
    private static final int REQUEST_CODE_INSURED = 101;
    /**
     * "read" selects view-only mode; any other value is only passed on to UploadAdapter.
     */
    private String type;
    @BindView(R.id.layBottomProgress_sign)
    LinearLayout layBottomProgress_sign;
    @BindView(R.id.percent_sign)
    TextView percent_sign;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @Nullable
    @BindView(R.id.scrollViewImg)
    ScrollView scrollViewImg;
    @BindView(R.id.img_signature)
    ImageView img_signature;
    @BindView(R.id.imgInsuredSignature)
    ImageView imgInsuredSignature;
    @BindView(R.id.btn_signature)
    Button btn_signature;
    @BindView(R.id.btn_auCheck)
    Button btn_auCheck;
    /**
     * Path of the snapshot written by PrintScreen; it is set there just before uploadSignature
     * reads it.
     */
    private String signature_path;
    private UploadAdapter adapter;
    /**
     * Each signed flag stays 0 until SignatureActivity returns isSigned 1; together they decide
     * the button labels and whether checkAutherization submits.
     */
    private int isApplySighed = 0;
    private int isInsuredSighed = 0;
    /**
     * Latest signature image from either request code; each result overwrites it, so
     * uploadAutograph sends whichever signature came back last.
     */
    private String png_path;
    /**
     * While true, startUpload returns at once; it is cleared when an upload ends or when no item
     * is pending.
     */
    private boolean isUploading = false;
    /**
     * Items are only ever added; a finished item stays in the list with state 4, and the pending
     * filter in startUpload skips it.
     */
    private List<UploadSection> dataList = new ArrayList<>();
    @BindView(R.id.img_autherize)
    ImageView img_autherize;
    private String sign_path;
    @BindView(R.id.img_autherTxt)
    ImageView img_autherTxt;
    private TReportCaseInfo reportCase;
    private boolean filterTag;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_autherization, "授权与声明");
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Supplies the REPT_KY key that every upload item and confirmReportInfo use.
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        sign_path = intent.getStringExtra("path");
        filterTag = intent.getBooleanExtra("FilterTag", false);
        initView();

    }

    private void initView() {
        // The bar must start GONE, because showUploadProgress only plays its slide-in animation
        // when it finds the bar hidden.
        layBottomProgress_sign.setVisibility(View.GONE);
        // Two-signer flow: btn_signature becomes the insured signer's button, btn_auCheck the
        // applicant's, and the second signature image is shown.
        if (filterTag) {
            btn_signature.setText("被保险人签名");
            btn_auCheck.setText("申请人签名");
            imgInsuredSignature.setVisibility(View.VISIBLE);
        }
        // View-only mode hides signing and the editable page, shows the stored image from the
        // "path" extra, and turns btn_auCheck into a finish button.
        if ("read".equals(type)) {
            btn_signature.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            scrollViewImg.setVisibility(View.VISIBLE);
            btn_auCheck.setText("完成");
            ImageLoadUtils.loadImage(this, sign_path, img_autherize);
        } else {
            // Picks the authorization text drawable by USUS_MNG_ID in this order: prefix "151",
            // prefix "131", exactly one of two listed ids, otherwise the default. The first match
            // wins, and an empty id falls through to the default.
            if (!TextUtils.isEmpty(appContext.getUser_2().getUSUS_MNG_ID()) && appContext.getUser_2().getUSUS_MNG_ID().startsWith("151")) {
                Glide.with(this).load(R.drawable.autext_c000018_bdcf).into(img_autherTxt);
            } else if (!TextUtils.isEmpty(appContext.getUser_2().getUSUS_MNG_ID()) && appContext.getUser_2().getUSUS_MNG_ID().startsWith("131")) {
                Glide.with(this).load(R.drawable.autext_c000018_bdsf).into(img_autherTxt);
            } else if (!TextUtils.isEmpty(appContext.getUser_2().getUSUS_MNG_ID()) && ("GH00001".equals(appContext.getUser_2().getUSUS_MNG_ID()) || "RB00001".equals(appContext.getUser_2().getUSUS_MNG_ID()))) {
                Glide.with(this).load(R.drawable.autext_c000018_new).into(img_autherTxt);
            } else {
                Glide.with(this).load(R.drawable.autext_c000018_bd).into(img_autherTxt);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @OnClick(R.id.btn_signature)
    public void goSignature(View view) {
        // Once both signers are done the label is "修改签名"; this tap only relabels both buttons to
        // their per-signer modify texts and opens no capture, so the next tap on either button
        // reopens that signer's capture.
        if (filterTag && "修改签名".equals(btn_signature.getText().toString())) {
            btn_signature.setText("修改被保险人签名");
            btn_auCheck.setText("修改申请人签名");
        } else {
            Intent intent = new Intent(this, SignatureActivity.class);
            intent.putExtra("Context", "AutherizationActivity");
            startActivityForResult(intent, REQUEST_CODE_APPLY);
        }
    }

    @OnClick(R.id.btn_auCheck)
    public void checkAutherization(View view) {
        //判断状态
        if ("read".equals(type)) {
            // View-only mode ends here by going to the report list and closing this screen.
            startActivity(new Intent(this, ReportListActivity.class));
            finish();
        } else {
            if (filterTag) {
                // While either flag is 0, this button opens capture under REQUEST_CODE_INSURED,
                // whichever of the two flags is missing.
                if (isInsuredSighed == 0 || isApplySighed == 0) {
                    Intent intent = new Intent(this, SignatureActivity.class);
                    intent.putExtra("Context", "AutherizationActivity");
                    startActivityForResult(intent, REQUEST_CODE_INSURED);
                } else {
                    // With both signed, the "修改申请人签名" label left by goSignature means a re-sign is
                    // wanted instead of a submit.
                    if ("修改申请人签名".equals(btn_auCheck.getText().toString())) {
                        Intent intent = new Intent(this, SignatureActivity.class);
                        intent.putExtra("Context", "AutherizationActivity");
                        startActivityForResult(intent, REQUEST_CODE_INSURED);
                    } else {
                        // PrintScreen has to run first because it sets signature_path, which
                        // uploadSignature reads next.
                        PrintScreen();
                        uploadSignature(signature_path);
                    }
                }
            } else {
                // Single-signer flow: only isApplySighed is checked, and an unsigned page only
                // shows a toast.
                if (isApplySighed == 1) {
                    PrintScreen();
                    uploadSignature(signature_path);
                    // For company id "C000007" the raw signature image is uploaded as well, after
                    // the page snapshot has started.
                    if ("C000007".equals(appContext.getCompID()))
                        uploadAutograph(png_path);
                } else {
                    showToast("未签名");
                }
            }
        }
    }

    /**
     * Renders the whole scroll content, not only the visible part, into a bitmap sized to the
     * summed child heights, and writes it to a timestamped file in the "autherization" album
     * folder. Each child gets a white background first so areas without their own background do
     * not come out black in the new RGB_565 bitmap.
     */
    private void PrintScreen() {
        // A ScrollView holds one direct child, so h ends up as that child's full laid-out height,
        // e.g. 3000 px even when only 1200 px are on screen.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i)
                    .setBackgroundResource(android.R.color.white);
        }

        // Create a bitmap and store scrollView's contents in it
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);

        // Save bitmap to jpg file in external storage
        File photo = new File(SignatureActivity.getAlbumStorageDir("autherization"),
                String.format("signature_%d.png",
                        System.currentTimeMillis()));
        // The path is recorded before the write, so signature_path is set even when writing fails.
        signature_path = photo.getAbsolutePath();
        Canvas canvas = new Canvas(bitmap);
        // Drawing the ScrollView onto the tall canvas paints its entire content into the bitmap.
        scrollView.draw(canvas);
        OutputStream out;
        try {
            out = new FileOutputStream(photo);
            // Quality 20 on the 0 to 100 scale gives a heavily compressed image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Update image to gallery (Broadcast message to Media Scanner)
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ReportFinalActivity (request 0) returns RESULT_OK: pass it up so the whole flow closes.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        // Only result code 999 carries png_path and isSigned here; any other result code leaves
        // all signing state unchanged.
        if (requestCode == REQUEST_CODE_APPLY && resultCode == 999) {
            png_path = data.getStringExtra("png_path");
            isApplySighed = data.getIntExtra("isSigned", 0);
            // Labels change only when a path came back and isSigned is 1. In the two-signer flow,
            // both signed gives the modify and confirm labels, and only this signer signed gives
            // this signer's modify label.
            if (!TextUtils.isEmpty(png_path) && isApplySighed == 1) {
                if (filterTag) {
                    if (isInsuredSighed == 1) {
                        btn_signature.setText("修改签名");
                        btn_auCheck.setText("确认提交");
                    } else {
                        btn_signature.setText("修改被保险人签名");
                    }
                } else {
                    btn_signature.setText("修改签名");
                }
                img_signature.setImageURI(Uri.fromFile(new File(png_path)));
            }
        }
        // Mirrors the branch above for the second signature, using isApplySighed as the other
        // signer's flag.
        if (requestCode == REQUEST_CODE_INSURED && resultCode == 999) {
            png_path = data.getStringExtra("png_path");
            isInsuredSighed = data.getIntExtra("isSigned", 0);
            if (!TextUtils.isEmpty(png_path) && isInsuredSighed == 1) {
                if (isApplySighed == 1) {
                    btn_signature.setText("修改签名");
                    btn_auCheck.setText("确认提交");
                } else {
                    btn_auCheck.setText("修改申请人签名");
                }
                imgInsuredSignature.setImageURI(Uri.fromFile(new File(png_path)));
            }
        }
    }

    /**
     * 上传签名图片
     *
     * @param autograph_path 签名图片路径
     */
    private void uploadAutograph(final String autograph_path) {
        // Queues the image at autograph_path under "GRAPH" and "200002", tied to the report by
        // REPT_KY.
        final UploadSection item = new UploadSection<>(null, UploadType.UNKNOWN, "签名", "GRAPH", "200002", "", "", autograph_path, FileUtils.getFileName(autograph_path), 1);
        item.setUploadType(UploadType.ReportImage);
        item.setRelationKy(reportCase.getREPT_KY());
        dataList.add(item);
        // The adapter is rebuilt over the whole dataList, so startUpload sees this item together
        // with every earlier one.
        adapter = new UploadAdapter(0, 0, type, dataList, null, null);
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Progress is a whole percentage, e.g. 512 of 2048 bytes gives 25; it is posted on
                // the event bus for listeners to redraw.
                item.setProgress((int) (bytesRead * 100f / contentLength));
                EventBus.getDefault().post(new UploadProgressEvent(item));
            }
        };
        // The request observable is stored, not subscribed; startUpload subscribes later, and a
        // non-null observable marks the item as still pending.
        Observable observable = AppApi.getInstance().uploadImage(item, progressListener);
        item.setObservable(observable);
        // false means a successful upload here does not call confirmReportInfo. The signed page
        // uploadSignature has just started holds isUploading, so it is reset for this image to
        // start alongside.
        isUploading = false;
        startUpload(false);
    }


    private void uploadSignature(String signature_path) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(signature_path);
        // Queues the page snapshot under "SIGN" and "200001"; the PhotoInfo only carries the path
        // back out through getPhotoPath.
        final UploadSection item = new UploadSection<>(null, UploadType.UNKNOWN, "电子签名", "SIGN", "200001", "", "", info.getPhotoPath(), FileUtils.getFileName(info.getPhotoPath()), 1);
        item.setUploadType(UploadType.ReportImage);
        item.setRelationKy(reportCase.getREPT_KY());
        dataList.add(item);
        adapter = new UploadAdapter(0, 0, type, dataList, null, null);
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                item.setProgress((int) (bytesRead * 100f / contentLength));
                EventBus.getDefault().post(new UploadProgressEvent(item));
            }
        };
        Observable observable = AppApi.getInstance().uploadImage(item, progressListener);
        item.setObservable(observable);
        // Called with true so the report is confirmed after an upload succeeds; isUploading stays
        // set until the upload ends, so another submit meanwhile starts no second page.
        startUpload(true);
    }

    /**
     * Starts at most one upload per call: the filter keeps items that still have an observable and
     * state 1, count checks that any exist, and take(1) starts only the first. States run 1
     * pending, 2 running, 3 failed, 4 done. After each result an UploadNewTaskEvent is posted;
     * this method does not start the next item by itself.
     */
    public void startUpload(final boolean isConfirmed) {
        if (!isUploading) {
            isUploading = true;
            showUploadProgress();
            // Observable.from is cold, so count and take(1) each walk the adapter data again.
            Observable<UploadSection> sectionObservable = Observable.from(adapter.getData()).filter(new Func1<UploadSection, Boolean>() {
                @Override
                public Boolean call(UploadSection uploadSection) {
                    return uploadSection.getObservable() != null && uploadSection.getState() == 1;
                }
            });
            sectionObservable.count().subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer count) {
                    if (count > 0) {
                        isUploading = true;
                        sectionObservable.take(1).subscribe(new Action1<UploadSection>() {
                            @Override
                            public void call(final UploadSection section) {
                                isUploading = true;
                                //开始上传
                                section.setState(2);
                                final Subscriber subscriber = new Subscriber() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        LogUtils.v("开始上传:" + section.getImageName());
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        // The failed item keeps state 3 and its observable, so the
                                        // filter will not pick it again; the finally block
                                        // releases the guard even if posting events throws.
                                        try {
                                            section.setState(3);
                                            LogUtils.v(t.getMessage());
                                            EventBus.getDefault().post(new UploadProgressEvent(section));
                                            EventBus.getDefault().post(new UploadNewTaskEvent());
                                        } catch (Exception e) {
                                            LogUtils.e("异常", e);
                                        } finally {
                                            isUploading = false;
                                            showUploadProgress();
                                        }
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        LogUtils.v("上传成功:" + o.toString());
                                        // Clearing the observable and setting state 4 takes the
                                        // item out of the pending set; the server key from the
                                        // IUpload result is kept as imgKy.
                                        section.setObservable(null);
                                        section.setSubscriber(null);
                                        section.setState(4);
                                        IUpload iUpload = (IUpload) o;
                                        section.setImgKy(iUpload.getKey());
                                        EventBus.getDefault().post(new UploadProgressEvent(section));
                                        EventBus.getDefault().post(new UploadNewTaskEvent());
                                        isUploading = false;
                                        showUploadProgress();
                                        // Only uploadSignature passes true, so the report is
                                        // confirmed once the page snapshot uploads, not when the
                                        // signature image does.
                                        if (isConfirmed) {   //如果是确认提交申请
                                            AppApi.getInstance().confirmReportInfo(new LoadingSubscriber<TReportCaseInfo>(AutherizationActivity.this) {
                                                @Override
                                                public void onNext(TReportCaseInfo info) {
                                                    Intent intent = new Intent(AutherizationActivity.this, ReportFinalActivity.class);
                                                    // For case type "基金闪赔" the case type is passed on
                                                    // and the description is prefixed with the report
                                                    // id, e.g. REPT_ID "R1" and description "ok" give
                                                    // "报案号R1：ok"; other cases pass the description
                                                    // alone.
                                                    if ("基金闪赔".equals(info.getCASE_TYPE())) {
                                                        intent.putExtra("CaseType", info.getCASE_TYPE());
                                                        intent.putExtra("REPT_CONFIRM_DESC", "报案号" + info.getREPT_ID() + "：" + info.getREPT_CONFIRM_DESC());
                                                    } else {
                                                        intent.putExtra("REPT_CONFIRM_DESC", info.getREPT_CONFIRM_DESC());
                                                    }
                                                    AutherizationActivity.this.startActivityForResult(intent, 0);
                                                }
                                            }, reportCase.getREPT_KY());
                                        }
                                    }
                                };
                                section.setSubscriber(subscriber);
                                // The request runs on the io scheduler and results arrive on the
                                // main thread, so the subscriber can update views and fields
                                // directly.
                                section.getObservable().subscribeOn(Schedulers.io()).
                                        unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(subscriber);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // This only catches errors from take(1) itself; upload failures go
                                // to the subscriber's onError.
                                throwable.printStackTrace();
                            }
                        });
                    } else {
                        // Nothing is pending, so the guard is released and the bar hides.
                        isUploading = false;
                        showUploadProgress();
                    }
                }
            });
        }
    }

    /**
     * 更新进度条显示
     */
    public void showUploadProgress() {
        if (isUploading) {
            // The slide-in plays only when the bar is hidden, so repeated calls during an upload
            // only reset the text.
            if (layBottomProgress_sign.getVisibility() == View.GONE) {
                layBottomProgress_sign.setVisibility(View.VISIBLE);
                // Moves from one full own height below its place up to its place over 500 ms, so
                // the bar slides up from the bottom edge.
                TranslateAnimation mShowAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);// 上下移动显示
                mShowAction.setDuration(500);
                mShowAction.setFillAfter(true);
                mShowAction.setInterpolator(new DecelerateInterpolator());
                layBottomProgress_sign.setAnimation(mShowAction);
            }
            percent_sign.setText("正在上传");
        } else {
            percent_sign.setText("已上传");
            // The reverse movement, from its place down by its own height.
            TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);// 上下移动隐藏
            mHiddenAction.setDuration(500);
            mHiddenAction.setFillAfter(true);
            mHiddenAction.setInterpolator(new DecelerateInterpolator());
            layBottomProgress_sign.setAnimation(mHiddenAction);
            layBottomProgress_sign.setVisibility(View.GONE);
        }
    }


}
