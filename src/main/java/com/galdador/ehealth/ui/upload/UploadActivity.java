/*
 * Loads the image sections for one upload context into a list shared with the adapter and drives
 * their uploads. Picked photos are inserted as pending items behind their slot, each carrying a
 * prepared upload observable, and startUpload runs them one at a time under the uploading flag.
 * Progress and completion travel as EventBus events handled on the main thread, and each finished
 * upload posts the event that starts the next one. The EventBus registration made in onCreate is
 * undone in onDestroy.
 */
package com.galdador.ehealth.ui.upload;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.health.batch.BatchConfirmActivity;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.autherization.view.AutherizationActivity;
import com.galdador.ehealth.api.progress.ProgressListener;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.event.UploadNewTaskEvent;
import com.galdador.ehealth.event.UploadProgressEvent;
import com.galdador.ehealth.response.HttpResult;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.IUpload;
import com.galdador.model.TBatchInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TReportImageInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Images of a report, a payee account or a batch hand-over list ("UploadType"): one section per
 * image type the server asks for, photos added from the gallery and uploaded one at a time with
 * progress, stored ones deleted. Confirm goes on: a report to AutherizationActivity, a batch to
 * BatchConfirmActivity, an account back with result 2. RESULT_OK from the next screen closes this
 * one with RESULT_OK.
 */
public class UploadActivity extends BaseActivity {
    @BindView(R.id.topContainer) LinearLayout topContainer;
    @BindView(R.id.list) RecyclerView list;
    @BindView(R.id.btnConfirmImage) Button btnConfirmImage;
    @BindView(R.id.layBottom) LinearLayout layBottom;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.percent) TextView percent;
    @BindView(R.id.layBottomProgress) LinearLayout layBottomProgress;
    /**
     * Nullable lets the binding succeed when the layout has no view with this id.
     */
    @Nullable @BindView(R.id.layout_mention) LinearLayout layout_mention;

    private UploadType uploadType;
    /**
     * The value "read" makes the adapter ignore taps and makes confirm first fetch the stored
     * signature image.
     */
    private String operType;
    private TReportCaseInfo reportCase;
    private TBatchInfo batchInfo;
    /**
     * The adapter reads this same list, so every change here must be followed by a notify call;
     * entries with state 0 are slots, the others are images.
     */
    private final List<UploadSection> data = new ArrayList<>();
    private UploadAdapter adapter;
    private boolean uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_upload, "影像上传");
        ButterKnife.bind(this);
        Intent it = getIntent();
        // Each extra is null when the caller did not put it; which one must be present depends on
        // uploadType, and the config and batch branches below dereference theirs.
        uploadType = (UploadType) it.getSerializableExtra("UploadType");
        operType = it.getStringExtra("operType");
        reportCase = (TReportCaseInfo) it.getSerializableExtra("TReportCaseInfo");
        batchInfo = (TBatchInfo) it.getSerializableExtra("TBatchInfo");
        adapter = new UploadAdapter(R.layout.item_upload, R.layout.item_upload_head, operType, data,
                new UploadAdapter.OnItemClick() {
                    @Override
                    public void onClick(UploadSection item) {
                        pick(item);
                    }
                }, new UploadAdapter.OnItemClick() {
                    @Override
                    public void onClick(UploadSection item) {
                        delete(item);
                    }
                });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        if (uploadType == UploadType.ReportConfigImage) btnConfirmImage.setText("完成");
        EventBus.getDefault().register(this);
        if (uploadType == UploadType.ReportConfigImage) {
            TUserReportConfigInfo config = (TUserReportConfigInfo) it.getSerializableExtra("TUserReportConfigInfo");
            AppApi.getInstance().getAccountImageNew(this.loaded(), config.getCON_KY());
        } else if (uploadType == UploadType.BatchListImage) {
            AppApi.getInstance().getBatchListImageNew(this.loaded(), batchInfo.getMBBC_KY());
        } else {
            // Every other type, ReportImage and UNKNOWN included, loads the report's images.
            AppApi.getInstance().getReportImageNew(this.loaded(), reportCase);
        }
    }

    /**
     * Generic so that one subscriber fits each loader's section type; a result replaces the whole
     * list instead of merging into it.
     */
    private <T> LoadingSubscriber<List<UploadSection<T>>> loaded() {
        return new LoadingSubscriber<List<UploadSection<T>>>(this) {
            @Override
            public void onNext(List<UploadSection<T>> sections) {
                data.clear();
                data.addAll(sections);
                adapter.notifyDataSetChanged();
            }
        };
    }

    /** Adds the gallery's photos under the slot's image type and starts uploading them. */
    private void pick(final UploadSection slot) {
        GalleryFinal.openGalleryMuti(0, 9, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Photos go after the slot and after the images already under it, because the scan
                // stops at the next slot (state 0) or at the end. For example, a slot at 2 with
                // images at 3 and 4 and the next slot at 5 gives at = 5, and three photos land at
                // 5, 6 and 7.
                int at = data.indexOf(slot) + 1;
                while (at < data.size() && data.get(at).getState() != 0) at++;
                for (PhotoInfo photo : resultList) {
                    String path = photo.getPhotoPath();
                    // Each photo becomes a pending item (state 1) with the slot's title, code,
                    // type id and relation key, its own local path and file name, and no server
                    // key or url yet.
                    final UploadSection item = new UploadSection<>(null, uploadType, slot.getTitle(), slot.getCode(), slot.getTypeId(),
                            "", "", path, FileUtils.getFileName(path), 1);
                    item.setRelationKy(slot.getRelationKy());
                    // The observable is kept on the item and subscribed later by startUpload; this
                    // listener reports progress for that one item only.
                    item.setObservable(AppApi.getInstance().uploadImage(item, new ProgressListener() {
                        @Override
                        public void update(long bytesRead, long contentLength, boolean done) {
                            // The percent is bytes read over total, e.g. 512000 of 2048000 bytes
                            // gives 25, truncated by the cast so that 99.9 shows as 99. The view
                            // refresh goes through an event handled on the main thread instead of
                            // touching views here.
                            item.setProgress((int) (bytesRead * 100f / contentLength));
                            EventBus.getDefault().post(new UploadProgressEvent(item));
                        }
                    }));
                    data.add(at++, item);
                }
                adapter.notifyDataSetChanged();
                // If an upload is already running, startUpload returns, and the new items are
                // taken up after the current one ends.
                startUpload();
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /** Uploads the first pending image; when none is left the confirm bar comes back. */
    private void startUpload() {
        if (uploading) return;
        for (final UploadSection item : data) {
            // Only pending items that still hold an observable qualify. A success drops the
            // observable, so the item is not sent again, and failed items (state 3) are passed
            // over, so the queue keeps going.
            if (item.getState() != 1 || item.getObservable() == null) continue;
            uploading = true;
            // Marking the item as uploading first lets the adapter show it as such and keeps later
            // scans from choosing it again.
            item.setState(2);
            layBottom.setVisibility(View.GONE);
            layBottomProgress.setVisibility(View.VISIBLE);
            item.getObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    item.setState(3);
                    ended(item);
                }

                @Override
                public void onNext(Object o) {
                    item.setObservable(null);
                    // The result must implement IUpload; its key becomes the image's server key.
                    item.setImgKy(((IUpload) o).getKey());
                    item.setState(4);
                    ended(item);
                }
            });
            // Each call starts one upload; the next one starts when ended posts
            // UploadNewTaskEvent.
            return;
        }
        layBottomProgress.setVisibility(View.GONE);
        layBottom.setVisibility(View.VISIBLE);
    }

    private void ended(UploadSection item) {
        // The flag is cleared before posting, so it does not turn away the startUpload that
        // UploadNewTaskEvent triggers.
        uploading = false;
        EventBus.getDefault().post(new UploadProgressEvent(item));
        EventBus.getDefault().post(new UploadNewTaskEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgress(UploadProgressEvent event) {
        // Events for items no longer in the list, such as deleted ones, are ignored.
        int i = data.indexOf(event.getSection());
        if (i < 0) return;
        progress.setProgress(event.getSection().getProgress());
        percent.setText(event.getSection().getProgress() + "%");
        adapter.notifyItemChanged(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadNewTask(UploadNewTaskEvent event) {
        startUpload();
    }

    /** A stored image is deleted on the server, a failed one only from the list. */
    private void delete(final UploadSection item) {
        // Pending and uploading items (states 1 and 2) cannot be deleted; only failed (3) and
        // stored (4) ones reach the dialog.
        if (item.getState() < 3) return;
        DialogUtil.showAlertDialog(this, "提示", "确定删除该影像吗？", new DialogUtil.AlertDialogListener() {
            @Override
            public void OnPositiveClick() {
                if (item.getState() == 3) {
                    data.remove(item);
                    adapter.notifyDataSetChanged();
                    return;
                }
                AppApi.getInstance().deleteImage(new LoadingSubscriber<HttpResult>(UploadActivity.this) {
                    @Override
                    public void onNext(HttpResult result) {
                        // The item leaves the list only once the server confirms the delete.
                        data.remove(item);
                        adapter.notifyDataSetChanged();
                    }
                }, item);
            }

            @Override
            public void OnNegativeClick() {
            }
        });
    }

    @OnClick(R.id.btnConfirmImage)
    public void confirmImage(View view) {
        if (uploadType == UploadType.ReportConfigImage) {
            // A custom result code 2, distinct from RESULT_OK, hands the account screen back to
            // its caller.
            setResult(2);
            finish();
        } else if (uploadType == UploadType.BatchListImage) {
            Intent it = new Intent(this, BatchConfirmActivity.class);
            it.putExtra("TBatchInfo", batchInfo);
            startActivityForResult(it, 0);
        } else if ("read".equals(operType)) {
            // the signed authorization page stored with the report is shown read-only
            AppApi.getInstance().getReportImageListNew(new LoadingSubscriber<List<TReportImageInfo>>(this) {
                @Override
                public void onNext(List<TReportImageInfo> images) {
                    String path = null;
                    // With several SIGN images the last one wins; with none, path stays null, as
                    // in the non-read branch.
                    for (TReportImageInfo i : images) if ("SIGN".equals(i.getIMG_TYPE())) path = i.getIMG_PATH();
                    authorize(path);
                }
            }, reportCase.getREPT_KY());
        } else {
            authorize(null);
        }
    }

    private void authorize(String path) {
        Intent it = new Intent(this, AutherizationActivity.class);
        it.putExtra("TReportCaseInfo", reportCase);
        it.putExtra("type", operType);
        it.putExtra("path", path);
        // The FilterTag this screen received is passed on, or false when it is absent.
        it.putExtra("FilterTag", getIntent().getBooleanExtra("FilterTag", false));
        startActivityForResult(it, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK closes this screen too; any other result, back included, leaves the list
        // open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
