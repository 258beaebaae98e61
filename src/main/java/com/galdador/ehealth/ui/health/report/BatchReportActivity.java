/*
 * A form for creating or viewing one report case in a batch, after which it moves to the image
 * upload screen. onCreate reads the batch, company and manager ids, an optional existing case and
 * a mode from the Intent; init either fills the form from that case or starts a new case seeded
 * with those ids, and locks the form in "read" mode. In create mode the Next button validates the
 * form, copies it into caseInfo, saves it through AppApi and opens UploadActivity with the saved
 * case. In read mode Next opens UploadActivity for a result and finishes when it returns.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.UserAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.TimeUtil;
import com.galdador.view.EditTextWithDelete;

import java.util.List;

public class BatchReportActivity extends BaseActivity {
    /**
     * These six ids come from the Intent and are copied into caseInfo only when no existing case
     * was passed in.
     */
    private String CLBC_ID;
    private String CLBC_KY;
    private String COMP_ID;
    private String COMP_NAME;
    private String MNG_ID;
    private String MNG_NAME;

    private TReportCaseInfo caseInfo;
    /**
     * Either "read" (view only) or, when the extra is missing or empty, "create"; other values act
     * like "create" wherever the code tests for "read".
     */
    private String type;


    @BindView(R.id.edtMEME_NAME)
    EditTextWithDelete edtMEMENAME;
    @BindView(R.id.edtMEME_CERT_NO)
    EditTextWithDelete edtMEMECERTNO;
    @BindView(R.id.edtAPPLY_NAME)
    EditTextWithDelete edtAPPLYNAME;
    @BindView(R.id.edtAPPLY_CERT_NO)
    EditTextWithDelete edtAPPLYCERTNO;
    @BindView(R.id.txtCASE_TYPE)
    TextView txtCASETYPE;
    @BindView(R.id.txtVISIT_FRM_DT)
    TextView txtVISITFRMDT;
    @BindView(R.id.etxtAPPL_AMT)
    EditTextWithDelete etxtAPPLAMT;
    @BindView(R.id.etxtIMG_COUNT)
    EditTextWithDelete etxtIMGCOUNT;
    @BindView(R.id.etxtCLIV_COUNT)
    EditTextWithDelete etxtCLIVCOUNT;
    @BindView(R.id.etxtPHONE_NUM)
    EditTextWithDelete etxtPHONE_NUM;
    @BindView(R.id.llCaseType)
    LinearLayout llCaseType;
    @BindView(R.id.llVisitDate)
    LinearLayout llVisitDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_offline_report, "批次报案");
        ButterKnife.bind(this);

        CLBC_ID = getIntent().getStringExtra("CLBC_ID");
        CLBC_KY = getIntent().getStringExtra("CLBC_KY");
        COMP_ID = getIntent().getStringExtra("COMP_ID");
        COMP_NAME = getIntent().getStringExtra("COMP_NAME");
        MNG_ID = getIntent().getStringExtra("MNG_ID");
        MNG_NAME = getIntent().getStringExtra("MNG_NAME");
        // When present, this case fills the form and the six ids above are not applied to it.
        caseInfo = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type))
            type = "create";

        init();
    }

    private void init() {
        // Restores every field from the passed case so that viewing and editing start from its
        // stored values.
        if (caseInfo != null) {
            edtMEMENAME.setText(caseInfo.getMEME_NAME());
            edtMEMECERTNO.setText(caseInfo.getMEME_CERT_ID());
            edtAPPLYNAME.setText(caseInfo.getAPPLY_NAME());
            edtAPPLYCERTNO.setText(caseInfo.getAPPLY_CERT_ID());
            txtCASETYPE.setText(caseInfo.getCASE_TYPE());
            txtVISITFRMDT.setText(caseInfo.getVISIT_FRM_DT());
            etxtAPPLAMT.setText(caseInfo.getAPPL_AMT());
            etxtIMGCOUNT.setText(caseInfo.getIMG_COUNT());
            etxtCLIVCOUNT.setText(caseInfo.getCLIV_COUNT());
            etxtPHONE_NUM.setText(caseInfo.getPHONE_NUM());

        } else {
            // A fresh case; form fields and the insured person's key are added later by
            // searchMember and onViewClicked.
            caseInfo = new TReportCaseInfo();
            caseInfo.setCLBC_ID(CLBC_ID);
            caseInfo.setCLBC_KY(CLBC_KY);
            caseInfo.setCOMP_ID(COMP_ID);
            caseInfo.setCOMP_NAME(COMP_NAME);
            caseInfo.setMNG_ID(MNG_ID);
            caseInfo.setMNG_NAME(MNG_NAME);
        }

        // Read mode makes the form view-only: text fields are disabled and the two pickers stop
        // taking taps.
        if ("read".equals(type)) {
            edtMEMENAME.setEnabled(false);
            edtMEMECERTNO.setEnabled(false);
            edtAPPLYNAME.setEnabled(false);
            edtAPPLYCERTNO.setEnabled(false);
            etxtAPPLAMT.setEnabled(false);

            etxtIMGCOUNT.setEnabled(false);
            etxtCLIVCOUNT.setEnabled(false);
            etxtPHONE_NUM.setEnabled(false);

            // Turning off clickability stops the case-type and date dialogs from opening.
            llCaseType.setClickable(false);
            llVisitDate.setClickable(false);

            // No field can be edited here, so the soft keyboard is kept hidden.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Checks fields in form order and shows a toast for the first failure only, so the user fixes
     * one field at a time; returns true only when every check passes.
     */
    private boolean checkInput() {
        boolean valid = false;
        if (TextUtils.isEmpty(edtMEMENAME.getText())) {
            showToast("请输入出险人姓名");
        } else if (TextUtils.isEmpty(edtMEMECERTNO.getText())) {
            showToast("请输入出险人证件号");
        } else if (TextUtils.isEmpty(edtAPPLYNAME.getText())) {
            showToast("请输入申请人姓名");
        } else if (TextUtils.isEmpty(edtAPPLYCERTNO.getText())) {
            showToast("请输入申请人证件号");
        } else if (TextUtils.isEmpty(txtCASETYPE.getText())) {
            showToast("请选择就诊类型");
        } else if (TextUtils.isEmpty(txtVISITFRMDT.getText())) {
            showToast("请选择就诊时间");
        } else if (TextUtils.isEmpty(etxtAPPLAMT.getText())) {
            showToast("请输入申请金额");
        } else if (TextUtils.isEmpty(etxtIMGCOUNT.getText())) {
            showToast("请输入影像数");
        } else if (TextUtils.isEmpty(etxtCLIVCOUNT.getText())) {
            showToast("请输入发票数");
        } else if (TextUtils.isEmpty(etxtPHONE_NUM.getText())) {
            showToast("请输入手机号");
        } else if (TimeUtil.getDateNow().compareTo(txtVISITFRMDT.getText().toString()) < 0) {
            showToast("就诊日期不能晚于今天");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Needs the applicant's name and id number; the server search with those two values returns
     * candidate insured people for a pick dialog.
     */
    @OnClick(R.id.btnSearch)
    public void searchMember(View view) {
        if (TextUtils.isEmpty(edtAPPLYNAME.getText())) {
            showToast("请输入申请人姓名");
        } else if (TextUtils.isEmpty(edtAPPLYCERTNO.getText())) {
            showToast("请输入申请人证件号");
        } else {
            AppApi.getInstance().searchMember(new LoadingSubscriber<List<TMemberInfo>>(BatchReportActivity.this) {
                @Override
                public void onNext(List<TMemberInfo> tMemberInfos) {
                    final UserAdapter adapter = new UserAdapter(BatchReportActivity.this, tMemberInfos);
                    DialogUtil.showSelectDialog(BatchReportActivity.this, "请选择出险人", adapter, new DialogUtil.SelectDialogListener<TMemberInfo>() {
                        @Override
                        public void OnSelect(TMemberInfo item) {
                            edtMEMENAME.setText(item.getMEME_NAME());
                            edtMEMECERTNO.setText(item.getMEME_CERT_ID_NUM());
                            // The member key is set only here, so a case that never went through
                            // this search keeps whatever key it started with.
                            caseInfo.setMEME_KY(item.getMEME_KY());
                            caseInfo.setMEME_NAME(item.getMEME_NAME());
                            caseInfo.setMEME_CERT_ID(item.getMEME_CERT_ID_NUM());
                        }
                    });
                }
            }, edtAPPLYNAME.getText().toString(), edtAPPLYCERTNO.getText().toString());
        }
    }

    @OnClick(R.id.llCaseType)
    public void chooseCaseType(View view) {
        // Picked text is stored as shown; checkInput only requires it to be non-empty.
        String[] caseTypes = {"门诊", "住院", "生育", "药房购药", "其他"};
        DialogUtil.showSelectDialog(BatchReportActivity.this, "请选择就诊类型", caseTypes, new DialogUtil.SelectDialogListener<String>() {
            @Override
            public void OnSelect(String item) {
                txtCASETYPE.setText(item);
            }
        });
    }

    @OnClick(R.id.llVisitDate)
    public void chooseVisitDate(View view) {
        DialogUtil.showDatePickerDialog(BatchReportActivity.this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                // Joins the picker's numbers with dashes and passes the result to TimeUtil before
                // showing it.
                String date = TimeUtil.transformNoneZeroDate(year + "-" + month + "-" + day);
                txtVISITFRMDT.setText(date);
            }
        });
    }

    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        // Read mode skips validation and saving and goes straight to the upload screen with the
        // case as received.
        if ("read".equals(type)) {
            Intent intent = new Intent(BatchReportActivity.this, UploadActivity.class);
            intent.putExtra("TReportCaseInfo", caseInfo);
            intent.putExtra("UploadType", UploadType.ReportImage);
            intent.putExtra("operType", type);
            // Started for a result so that onActivityResult can close this screen when the upload
            // screen returns.
            startActivityForResult(intent, 0);
        } else if (checkInput()) {
            caseInfo.setMEME_NAME(edtMEMENAME.getText().toString());
            caseInfo.setMEME_CERT_ID(edtMEMECERTNO.getText().toString());
            caseInfo.setAPPLY_NAME(edtAPPLYNAME.getText().toString());
            caseInfo.setAPPLY_CERT_ID(edtAPPLYCERTNO.getText().toString());
            caseInfo.setCASE_TYPE(txtCASETYPE.getText().toString());
            caseInfo.setAPPL_AMT(etxtAPPLAMT.getText().toString());
            caseInfo.setVISIT_FRM_DT(txtVISITFRMDT.getText().toString());
            caseInfo.setIMG_COUNT(etxtIMGCOUNT.getText().toString());
            caseInfo.setCLIV_COUNT(etxtCLIVCOUNT.getText().toString());
            caseInfo.setPHONE_NUM(etxtPHONE_NUM.getText().toString());
            // Stamps the creator from the logged-in user and the current time, and puts the case
            // into queue Q1001.
            caseInfo.setREPT_CREATE_USER(appContext.getUser_2().getUSUS_ID());
            caseInfo.setREPT_CREATE_DT(TimeUtil.getDateTimeNow());
            caseInfo.setQUEUE_CODE("Q1001");
            caseInfo.setQUEUE_DESC("未完成");
            AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(BatchReportActivity.this) {
                @Override
                public void onNext(TReportCaseInfo tReportCaseInfo) {
                    // Keeps the server's copy of the case, so a repeat tap on Next saves that
                    // copy.
                    caseInfo = tReportCaseInfo;
                    Intent intent = new Intent(BatchReportActivity.this, UploadActivity.class);
                    intent.putExtra("TReportCaseInfo", tReportCaseInfo);
                    intent.putExtra("UploadType", UploadType.ReportImage);
                    intent.putExtra("operType", type);
                    // Started without a result, so in create mode this form stays on the back
                    // stack under the upload screen.
                    startActivity(intent);
                }
            }, caseInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes the form on any result; only the read-mode path starts an activity for a result.
        finish();
    }
}
