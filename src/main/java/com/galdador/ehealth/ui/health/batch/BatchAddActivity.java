/*
 * Collects a claim batch's registration details on a form, either prefilled from an existing
 * TBatchInfo passed as the "Batch" extra or seeded from manager and group extras for a new batch.
 * It then saves the batch through AppApi.saveBatchInfo and opens UploadActivity with the batch the
 * server returns. The batchInfo field is shared state: onCreate fills it, the dialog callbacks
 * write the service organisation and upload-type choices straight into it, and goNext copies the
 * remaining form fields into it just before saving. An existing batch whose SYSV_QUEUE is not
 * Q1001 is shown read-only, and checkInput skips validation for it. A RESULT_OK from any screen
 * this one launches finishes it with RESULT_OK as well.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBatchInfo;
import com.galdador.utils.DialogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

public class BatchAddActivity extends BaseActivity {

    @BindView(R.id.llServiceApartment)
    LinearLayout llServiceApartment;
    @BindView(R.id.tvServiceApartment)
    TextView tvServiceApartment;

    @BindView(R.id.edit_batch_add_name)
    EditText mEditName;
    @BindView(R.id.txt_batch_add_key)
    TextView mTxtKey;
    @BindView(R.id.edit_batch_add_policy)
    TextView mEditPolicy;
    @BindView(R.id.edit_batch_add_claim_count)
    EditText mEditClaimCount;
    @BindView(R.id.edit_batch_add_paper_count)
    EditText mEditPaperCount;
    @BindView(R.id.edit_batch_seq_count)
    EditText edit_batch_seq_count;
    @BindView(R.id.editScanCity)
    EditText editScanCity;
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.btn_batch_add_search_name)
    Button btn_batch_add_search_name;
    @BindView(R.id.layout_batchNo)
    LinearLayout layout_batchNo;
    @BindView(R.id.editBatchNo)
    EditText editBatchNo;
    @BindView(R.id.llUploadType)
    LinearLayout llUploadType;
    @BindView(R.id.tvUploadType)
    TextView tvUploadType;

    /**
     * Manager chosen from the intent extras, the existing batch, or a group search result; goNext
     * copies these into batchInfo only when the company is not C000024, because for that company
     * the service-organisation dialog sets the MNG fields instead.
     */
    private String mngID;
    private String mngName;

    TBatchInfo batchInfo;

    /**
     * Service organisation name to MNG_ID, parsed from an asset; only assigned for company
     * C000024, and checkInput reads it only under the same condition (the row is visible).
     */
    private Map<String, String> map;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_batch_add, "批次登记");

        ButterKnife.bind(this);

        // Edit path: the saved batch drives the form and may lock it, through initBatchInfo.
        if (getIntent().getSerializableExtra("Batch") != null) {
            batchInfo = (TBatchInfo) getIntent().getSerializableExtra("Batch");
            initBatchInfo();
        } else {
            // New-batch path: each extra is copied only when non-empty, so a missing extra leaves
            // that batch field and its view untouched.
            batchInfo = new TBatchInfo();
            mngID = getIntent().getStringExtra("MNG_ID");
            mngName = getIntent().getStringExtra("MNG_NAME");

            String gpgp_name = getIntent().getStringExtra("GPGP_NAME");
            String plpl_id = getIntent().getStringExtra("PLPL_ID");
            String gpgp_ky = getIntent().getStringExtra("GPGP_KY");
            if (!TextUtils.isEmpty(mngID))
                batchInfo.setMNG_ID(mngID);
            if (!TextUtils.isEmpty(mngName))
                batchInfo.setMNG_NICK_NAME(mngName);
            if (!TextUtils.isEmpty(gpgp_name)) {
                batchInfo.setGPGP_NAME(gpgp_name);
                mEditName.setText(gpgp_name);
            }
            if (!TextUtils.isEmpty(plpl_id)) {
                batchInfo.setPLPL_ID(plpl_id);
                mEditPolicy.setText(plpl_id);
            }
            if (!TextUtils.isEmpty(gpgp_ky)) {
                batchInfo.setGPGP_KY(gpgp_ky);
                mTxtKey.setText(gpgp_ky);
            }
        }

        // For this company only, the service organisation row is shown, and its choices are the
        // keys of the JSON object in the asset. Picking key "A" mapped to "M1" sets MNG_NICK_NAME
        // "A" and MNG_ID "M1" on batchInfo at once.
        if ("C000024".equals(appContext.getUser_2().getCOMP_ID())) {
            llServiceApartment.setVisibility(View.VISIBLE);
            String result = getJSONData("service_apartment.json");
            map = (Map) JSON.parse(result);
            final String[] apartments = map.keySet().toArray(new String[]{});
            llServiceApartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showSelectDialog(BatchAddActivity.this,
                            "请选择服务机构",
                            apartments,
                            new DialogUtil.SelectDialogListener<String>() {
                                @Override
                                public void OnSelect(String item) {
                                    tvServiceApartment.setText(item);
                                    batchInfo.setMNG_NICK_NAME(item);
                                    batchInfo.setMNG_ID(map.get(item));
                                }
                            });
                }
            });
        }

        // Editing the group name wipes the group key, and checkInput rejects an empty key, so a
        // typed name must be confirmed through the group search. The watcher is added after the
        // initial setText calls, so a prefilled key survives onCreate.
        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTxtKey.setText("");
            }
        });
    }

    // Reads an asset file into a single string, lines joined without separators.
    private String getJSONData(String fileName) {
        // On IOException the text read so far is returned, which may be an empty string.
        BufferedReader bufferedReader = null;
        StringBuilder result = new StringBuilder();
        try {
            InputStream in = getAssets().open(fileName);
            bufferedReader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }

    /**
     * Copies the saved batch into the views, and into mngID/mngName so that goNext writes the same
     * manager back for companies other than C000024.
     */
    public void initBatchInfo() {
        mngID = batchInfo.getMNG_ID();
        mngName = batchInfo.getMNG_NICK_NAME();
        mTxtKey.setText(batchInfo.getGPGP_KY());
        mEditName.setText(batchInfo.getGPGP_NAME());
        mEditPolicy.setText(batchInfo.getPLPL_ID());
        mEditClaimCount.setText(batchInfo.getCLBC_ORI_CLAIM_CNT());
        mEditPaperCount.setText(batchInfo.getCLBC_ORI_PAPER_CNT());
        edit_batch_seq_count.setText(batchInfo.getCLBC_SEQ_CNT());
        editComment.setText(batchInfo.getCOMMENT());
        editScanCity.setText(batchInfo.getSCAN_CITY());
        editBatchNo.setText(batchInfo.getCLNT_BATCH_ID());
        tvUploadType.setText(batchInfo.getCREATE_COMMENT());

        if (tvServiceApartment.getVisibility()==View.VISIBLE){
            tvServiceApartment.setText(batchInfo.getMNG_NICK_NAME());
        }


        // Keeps the keyboard hidden when an existing batch is opened, since it may be read-only.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Only a batch still in queue Q1001 stays editable. setClickable(false) works on
        // llUploadType here because ButterKnife.bind already attached its listener earlier in
        // onCreate, and setOnClickListener would make the row clickable again.
        if (!batchInfo.getSYSV_QUEUE().equals("Q1001")) {
            llUploadType.setClickable(false);
            mEditName.setEnabled(false);
            mEditPolicy.setEnabled(false);
            mEditClaimCount.setEnabled(false);
            mEditPaperCount.setEnabled(false);
            edit_batch_seq_count.setEnabled(false);
            editScanCity.setEnabled(false);
            editComment.setEnabled(false);
            editBatchNo.setEnabled(false);
            btn_batch_add_search_name.setVisibility(View.INVISIBLE);
            // Placeholder hints are cleared on empty locked fields so they are not read as entered
            // values.
            if (TextUtils.isEmpty(batchInfo.getCLNT_BATCH_ID()))
                editBatchNo.setHint(null);
            if (TextUtils.isEmpty(batchInfo.getCOMMENT()))
                editComment.setHint(null);
            // Disabled rather than made unclickable: onCreate sets the row's click listener after
            // this runs, which makes it clickable again.
            if (tvServiceApartment.getVisibility() == View.VISIBLE) {
                llServiceApartment.setEnabled(false);
             }
        }
    }

    @OnClick(R.id.btn_batch_add_search_name)
    public void searchGroupName(View v) {
        // GroupListActivity sends the chosen group back with RESULT_CANCELED, which
        // onActivityResult reads.
        if (!mEditName.getText().toString().equals("")) {
            Intent it = new Intent(this, GroupListActivity.class);
            it.putExtra("name", mEditName.getText().toString());
            it.putExtra("from", "BatchAdd");
            it.putExtra("MNG_LIST", getIntent().getStringExtra("MNG_LIST"));
            startActivityForResult(it, 0);
        } else {
            showToast("请输入并检索团体名");
        }
    }

    @OnClick(R.id.llUploadType)
    public void getUploadType(View v) {
        // The choice is kept both as the label and in CREATE_COMMENT; BatchConfirmActivity
        // compares CREATE_COMMENT with "报案上传" to show its extra panel.
        final String[] types = new String[]{"批量上传", "报案上传"};
        DialogUtil.showSelectDialog(this, "请选择影像上传方式", types, new DialogUtil.SelectDialogListener<String>() {
            @Override
            public void OnSelect(String item) {
                tvUploadType.setText(item);
                batchInfo.setCREATE_COMMENT(item);
            }
        });
    }

    @OnClick(R.id.btn_batch_add_next)
    public void goNext(View v) {
        if (!checkInput())
            return;
        // For C000024 the dialog has already written the MNG fields into batchInfo, and copying
        // mngID/mngName here would overwrite them.
        if (!"C000024".equals(appContext.getUser_2().getCOMP_ID())) {
            batchInfo.setMNG_ID(mngID);
            batchInfo.setMNG_NICK_NAME(mngName);
        }
        // Upload type and service organisation are not copied here because their dialogs wrote
        // them into batchInfo when chosen.
        batchInfo.setGPGP_KY(mTxtKey.getText().toString());
        batchInfo.setGPGP_NAME(mEditName.getText().toString());
        batchInfo.setPLPL_ID(mEditPolicy.getText().toString());
        batchInfo.setCLBC_ORI_CLAIM_CNT(mEditClaimCount.getText().toString());
        batchInfo.setCLBC_ORI_PAPER_CNT(mEditPaperCount.getText().toString());
        batchInfo.setCLBC_SEQ_CNT(edit_batch_seq_count.getText().toString());
        batchInfo.setCOMMENT(editComment.getText().toString());
        batchInfo.setSCAN_CITY(editScanCity.getText().toString());
        batchInfo.setCLNT_BATCH_ID(editBatchNo.getText().toString());

        // The server's copy replaces the local batch. UploadActivity gets operType "update" while
        // the returned queue is still Q1001, and "read" otherwise.
        AppApi.getInstance().saveBatchInfo(new LoadingSubscriber<TBatchInfo>(this) {
            @Override
            public void onNext(TBatchInfo tBatchInfo) {
                batchInfo = tBatchInfo;
                Intent it = new Intent(BatchAddActivity.this, UploadActivity.class);
                it.putExtra("TBatchInfo", batchInfo);
                it.putExtra("operType", batchInfo.getSYSV_QUEUE().equals("Q1001") ? "update" : "read");
                it.putExtra("UploadType", UploadType.BatchListImage);
                startActivityForResult(it, 0);
            }
        }, batchInfo);


    }

    public boolean checkInput() {
        boolean success = true;

        // Validation runs only for a new batch (empty queue) or one in Q1001. Checks go in order
        // and stop at the first failure, so an empty upload type and an empty claim count show
        // only the upload-type message.
        if (TextUtils.isEmpty(batchInfo.getSYSV_QUEUE()) || "Q1001".equals(batchInfo.getSYSV_QUEUE())) {
            if (TextUtils.isEmpty(tvUploadType.getText())) {
                showToast("请选择影像上传方式");
                success = false;
            } else if (mTxtKey.getText().toString().equals("") || mEditName.getText().toString().equals("")) {
                showToast("请选择团体");
                success = false;
            } else if (mEditClaimCount.getText().toString().equals("")) {
                showToast("请输入赔案数");
                success = false;
            } else if (edit_batch_seq_count.getText().toString().equals("")) {
                showToast("请输入交接清单数");
                success = false;
            } else if (mEditPaperCount.getText().toString().equals("")) {
                showToast("请输入资料总数");
                success = false;
            } else if (editScanCity.getText().toString().equals("")) {
                showToast("请输入扫描城市");
                success = false;
            } else if (llServiceApartment.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tvServiceApartment.getText())) {
                showToast("请选择服务机构");
                success = false;
            } else if (llServiceApartment.getVisibility() == View.VISIBLE && !(map.keySet().contains(tvServiceApartment.getText().toString()))) {
                showToast("请核对服务机构");
                success = false;
            }
        }
        return success;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from upload or group search ends this screen and passes RESULT_OK back to
        // its own caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        // The name is set before the key because setting the name fires the watcher that clears
        // the key; the reverse order would leave the key empty.
        if (resultCode == RESULT_CANCELED && data != null) {
            if (data.hasExtra("name"))
                mEditName.setText(data.getStringExtra("name"));
            if (data.hasExtra("policy"))
                mEditPolicy.setText(data.getStringExtra("policy"));
            if (data.hasExtra("key"))
                mTxtKey.setText(data.getStringExtra("key"));
            if (data.hasExtra("mng_id"))
                mngID = data.getStringExtra("mng_id");
            if (data.hasExtra("mng_name"))
                mngName = data.getStringExtra("mng_name");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
