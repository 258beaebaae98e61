/*
 * Provides an Android screen for entering or editing a payee account record. The intent supplies
 * an optional existing TUserReportConfigInfo, a TFieldConfig list and MEME_NAME. onCreate fills
 * the form, then shows, hides and labels each row from the field list. The next button copies the
 * form into configInfo and, for two company IDs, may first show a notice dialog; save then
 * validates with checkInput and either inserts or updates the record through AppApi. After a
 * successful save it asks for image sections, opens UploadActivity when any exist and otherwise
 * finishes. onActivityResult takes a picked bank back from BankActivity and passes result code 2
 * on to this screen's caller.
 */
package com.galdador.ehealth.ui.health.report;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.hms.mlplugin.card.bcr.MLBcrCapture;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureConfig;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureFactory;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureResult;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBank;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportConfigImageInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

import java.util.List;

/**
 * 收款账户资料新增
 */

public class ReportAccountAddActivity extends BaseActivity {
    @BindView(R.id.BANK_NAME)
    LinearLayout layBank;
    @BindView(R.id.etxtBANK_NAME)
    EditTextWithDelete txtBANK_NAME;
    @BindView(R.id.etxtACCOUNT_NO)
    EditTextWithDelete txtACCOUNT_NO;
    @BindView(R.id.etxtACCOUNT_NAME)
    EditTextWithDelete txtACCOUNT_NAME;
    @BindView(R.id.etxtPHONE_NUM)
    EditTextWithDelete txtPHONE;
    @BindView(R.id.etxtADDRESS)
    EditTextWithDelete txtADDRESS;
    @BindView(R.id.etxtZIP_CODE)
    EditTextWithDelete txtZIP_CODE;
    @BindView(R.id.etxtBANK_SITE)
    EditTextWithDelete txtBANK_SITE;
    @BindView(R.id.etxtEmail)
    EditTextWithDelete txtEmail;
    @Nullable
    @BindView(R.id.etxtCARD_HOLDER_CERT_ID)
    TextView txtCARD_HOLDER_CERT_ID;
    @Nullable
    @BindView(R.id.CARD_HOLDER_CERT_ID)
    LinearLayout llCardHolder;

    @BindView(R.id.btnSearch)
    ImageButton btnSearch;

    /**
     * Read from the intent in init and used only as the default account name for one company ID,
     * and only when no existing record was passed.
     */
    private String MEME_NAME;
    /**
     * The record being edited. It is non-null after init, because initConfigInfo creates an empty
     * one when the intent has none. goNext writes the form into it and save sends it; the insert
     * path replaces it with the returned record. It is also kept in the saved instance state.
     */
    private TUserReportConfigInfo configInfo = null;
    /**
     * Field rules taken from the intent. It stays null when the intent has none, and onCreate and
     * checkInput both answer that case with the same toast.
     */
    private List<TFieldConfig> configs = null;
    /**
     * Set when the focus listener has shown the account-name notice, so goNext does not show the
     * same notice again before saving.
     */
    private boolean isDialogShowed;

    /**
     * 拍摄获取结果回调
     */
    private MLBcrCapture.Callback callback = new MLBcrCapture.Callback() {
        @Override
        public void onSuccess(MLBcrCaptureResult bankCardResult) {
        }

        @Override
        public void onCanceled() {
        }

        @Override
        public void onFailure(int retCode, Bitmap bitmap) {
        }

        @Override
        public void onDenied() {
        }
    };

    /**
     * Requests the camera permission through rxPermissions. Only when it is granted does it build
     * a capture config and start the capture screen with the given callback. A denial only shows a
     * toast, with a longer message when the user has chosen not to be asked again.
     */
    private void startCaptureActivity(MLBcrCapture.Callback callback) {
        // 动态申请相机权限
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    // 权限被请求
                    if (permission.granted) {
                        // 请求权限成功，创建银行卡识别配置器，start capture acitivity
                        MLBcrCaptureConfig config = new MLBcrCaptureConfig.Factory()
                                .setResultType(0)
                                .setOrientation(2)
                                .create();
                        // 获取银行卡识别器
                        MLBcrCapture bankCapture = MLBcrCaptureFactory.getInstance().getBcrCapture(config);
                        bankCapture.captureFrame(ReportAccountAddActivity.this, callback);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 询问之前未被勾选“不再提醒”
                        showToast("访问相机权限被拒绝,无法拍照!");
                    } else {
                        // 询问之前被勾选“不再提醒”
                        showToast("访问相机权限被拒绝,无法拍照!请在手机系统设置中允许相机权限。");
                    }
                });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only configInfo is saved here. configs and MEME_NAME are read again from the intent in
        // onCreate, and isDialogShowed starts false in the new instance.
        outState.putSerializable("configInfo", configInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the saved record replaces the one init took from the
        // intent. initConfigInfo is not called again, so the form is not refilled from this record
        // here.
        configInfo = (TUserReportConfigInfo) savedInstanceState.getSerializable("configInfo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_add_account_info, "收款信息维护");
        ButterKnife.bind(this);
        // init must follow bind because initConfigInfo writes into the bound views, and it must
        // precede the field loop so the field list is applied to an already filled form.
        init();
        if (getIntent().getSerializableExtra("TFieldConfig") != null) {
            configs = (List<TFieldConfig>) getIntent().getSerializableExtra("TFieldConfig");
            LinearLayout layout;
            ImageView image;
            TextView txt;
            TextView txtcheck;
            EditTextWithDelete txtedit;
            for (TFieldConfig fieldConfig : configs) {
                // Each row is looked up by a resource id whose name equals FIELD_NAME. A name with
                // no matching view gives a null layout, and the row is left untouched.
                layout = findViewById(getId(this, fieldConfig.getFIELD_NAME()));
                // Uses the non-short-circuit &, so fieldConfig.getIS_SHOW() is evaluated even when layout
                // is null; a null IS_SHOW throws here. A shown field's label, hint and required
                // marker are all filled by naming convention: IMG, tv, txt and etxt prefixed to
                // FIELD_NAME.
                if (layout != null & fieldConfig.getIS_SHOW().equals("Y")) {
                    image = findViewById(getId(this, "IMG" + fieldConfig.getFIELD_NAME()));
                    txt = findViewById(getId(this, "tv" + fieldConfig.getFIELD_NAME()));
                    txtcheck = findViewById(getId(this, "txt" + fieldConfig.getFIELD_NAME()));
                    txtedit = findViewById(getId(this, "etxt" + fieldConfig.getFIELD_NAME()));
                    txt.setText(fieldConfig.getFIELD_DISP_NAME());
                    if (txtcheck != null) {
                        txtcheck.setHint("请选择" + fieldConfig.getFIELD_DISP_NAME());
                    }
                    if (txtedit != null) {
                        txtedit.setHint("请输入" + fieldConfig.getFIELD_DISP_NAME());
                    }
                    if (fieldConfig.getIS_REQUIRED().equals("Y")) {
                        image.setVisibility(View.VISIBLE);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                } else if (fieldConfig.getIS_SHOW().equals("N") && layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }
        } else {
            showToast("请联系系统管理员配置字段需求！");
        }

        // For these two company IDs the card holder row is made visible. Whenever the account name
        // field loses focus holding a name different from the logged-in user's USUS_NAME, the
        // relationship-proof notice is shown and recorded in isDialogShowed.
        if ("C000014".equals(appContext.getCompID()) || "C000018".equals(appContext.getCompID())) {
            llCardHolder.setVisibility(View.VISIBLE);
            txtACCOUNT_NAME.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && !appContext.getUser_2().getUSUS_NAME().equals(txtACCOUNT_NAME.getText().toString())) {
                        DialogUtil.showNoticeDialog(ReportAccountAddActivity.this, "若提供账户名信息非员工本人信息时，请您在下一步的身份证明中上传收款人与就诊人的关系证明，谢谢！");
                        isDialogShowed = true;
                    }
                }
            });
        }
    }

    private void init() {
        // The bank list request starts first. The record and MEME_NAME are then read from the
        // intent before initConfigInfo fills the form.
        hideSearchBtn();
        if (getIntent().getSerializableExtra("TUserReportConfigInfo") != null) {
            configInfo = (TUserReportConfigInfo) getIntent().getSerializableExtra("TUserReportConfigInfo");
        }
        MEME_NAME = getIntent().getStringExtra("MEME_NAME");
        initConfigInfo();
    }

    // 初始化数据
    public void initConfigInfo() {
        // With a passed record, every bound field is copied into the form. Without one, an empty
        // record is created so later code can rely on configInfo being non-null, and for one
        // company ID the account name defaults to MEME_NAME.
        if (configInfo != null) {
            txtBANK_NAME.setText(configInfo.getBANK_NAME());
            txtACCOUNT_NAME.setText(configInfo.getACCOUNT_NAME());
            txtACCOUNT_NO.setText(configInfo.getACCOUNT_NO());
            txtADDRESS.setText(configInfo.getADDRESS());
            txtPHONE.setText(configInfo.getPHONE_NUM());
            txtZIP_CODE.setText(configInfo.getZIP_CODE());
            txtBANK_SITE.setText(configInfo.getBANK_SITE());
            txtEmail.setText(configInfo.getEMAIL());
            if (txtCARD_HOLDER_CERT_ID != null) {
                txtCARD_HOLDER_CERT_ID.setText(configInfo.getCARD_HOLDER_CERT_ID());
            }
        } else {
            configInfo = new TUserReportConfigInfo();
            if ("C000059".equals(appContext.getCompID())) {
                txtACCOUNT_NAME.setText(MEME_NAME);
            }
        }
    }

    // 必填数据的校验和 Toast 提醒
    public boolean checkInput() {
        LinearLayout layout;
        TextView txtcheck;
        EditTextWithDelete txtedit;
        // configs is null when the intent carries no TFieldConfig; onCreate only toasts in that
        // case, and the check refuses with the same message. Validation stops at the first
        // failing field, in config order.
        if (configs == null) {
            showToast("请联系系统管理员配置字段需求！");
            return false;
        }
        // Rows with no view, or with IS_SHOW other than Y, are skipped. For example, an empty
        // optional field passes, while a shown required ACCOUNT_NO holding 6222-01 fails at the
        // hyphen with the digits-only toast.
        for (TFieldConfig fieldConfig : configs) {
            layout = findViewById(getId(this, fieldConfig.getFIELD_NAME()));
            if (layout == null) {
                continue;
            }
            if (fieldConfig.getIS_SHOW().equals("Y")) {
                // A shown field may have a txt-prefixed selection text, an etxt-prefixed input, or
                // both, and each one that exists is checked.
                txtcheck = findViewById(getId(this, "txt" + fieldConfig.getFIELD_NAME()));
                txtedit = findViewById(getId(this, "etxt" + fieldConfig.getFIELD_NAME()));
                if (txtcheck != null) {
                    if (StringUtils.isEmpty(txtcheck.getText().toString()) && fieldConfig.getIS_REQUIRED().equals("Y")) {
                        showToast("请选择" + fieldConfig.getFIELD_DISP_NAME() + "!");
                        return false;
                    }
                }
                if (txtedit != null) {
                    if (StringUtils.isEmpty(txtedit.getText().toString()) && fieldConfig.getIS_REQUIRED().equals("Y")) {
                        showToast("请输入" + fieldConfig.getFIELD_DISP_NAME() + "!");
                        return false;
                    }
                    // 账号只能为数字
                    if (txtedit != null && fieldConfig.getIS_REQUIRED().equals("Y") && "ACCOUNT_NO".equals(fieldConfig.getFIELD_NAME())) {
                        char[] chars = txtedit.getText().toString().toCharArray();
                        for (char c : chars) {
                            if (!Character.isDigit(c)) {
                                showToast("账号只能为数字！");
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public int getId(Context context, String name) {
        // Resolves a view id from its resource name within this app's package. It returns 0 when
        // no id resource has that name.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    // 跳转到银行搜索页面
    @OnClick(R.id.btnSearch)
    public void getBank(View v) {
        Intent intent = new Intent(this, BankActivity.class);
        // Request code 0. The picked bank comes back to onActivityResult under RESULT_CANCELED,
        // which is the case that reads the bank extra.
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.btnScan)
    public void getScan(View view) {
        // Only a successful capture has an effect: its number is written into the account number
        // field. Cancel, failure and denial are ignored.
        startCaptureActivity(new MLBcrCapture.Callback() {

            @Override
            public void onSuccess(MLBcrCaptureResult mlBcrCaptureResult) {
                txtACCOUNT_NO.setText(mlBcrCaptureResult.getNumber());
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onFailure(int retCode, Bitmap bitmap) {

            }

            @Override
            public void onDenied() {

            }
        });
    }

    // 查询银行列表，判断放大镜是否显示
    private void hideSearchBtn() {
        // The search button is hidden only when the bank list comes back empty. It stays visible
        // otherwise, and while the request is still pending.
        AppApi.getInstance().getBankList(new LoadingSubscriber<List<TBank>>(this) {
            @Override
            public void onNext(List<TBank> tBanks) {
                if (tBanks.size() == 0) {
                    btnSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    // 点击下一步按钮的点击事件
    @OnClick(R.id.btnNext)
    public void goNext(View v) {
        // The form is copied into configInfo before validation, so a failed check still leaves the
        // edited values in the object.
        // A bank name edited by hand no longer goes with the code of a bank picked before.
        if (!txtBANK_NAME.getText().toString().equals(configInfo.getBANK_NAME())) {
            configInfo.setBANK_CODE("");
        }
        configInfo.setBANK_NAME(txtBANK_NAME.getText().toString());
        configInfo.setACCOUNT_NAME(txtACCOUNT_NAME.getText().toString());
        configInfo.setACCOUNT_NO(txtACCOUNT_NO.getText().toString());
        configInfo.setADDRESS(txtADDRESS.getText().toString());
        configInfo.setPHONE_NUM(txtPHONE.getText().toString());
        configInfo.setZIP_CODE(txtZIP_CODE.getText().toString());
        configInfo.setBANK_SITE(txtBANK_SITE.getText().toString());
        configInfo.setEMAIL(txtEmail.getText().toString());
        if (txtCARD_HOLDER_CERT_ID != null) {
            configInfo.setCARD_HOLDER_CERT_ID(txtCARD_HOLDER_CERT_ID.getText().toString());
        }

        // Because && binds tighter than ||, save runs at once when the company ID is neither of
        // the two, when the notice was already shown, or when the account name equals the user's
        // USUS_NAME. Otherwise save runs only after the dialog is confirmed.
        if (!"C000014".equals(appContext.getCompID()) && !"C000018".equals(appContext.getCompID())
                || isDialogShowed || appContext.getUser_2().getUSUS_NAME().equals(txtACCOUNT_NAME.getText().toString())) {
            save();
        } else {
            DialogUtil.showNoticeDialog(this, "若提供账户名信息非员工本人信息时，请您在下一步的身份证明中上传收款人与就诊人的关系证明，谢谢！", new DialogUtil.NoticeDialogListener() {
                @Override
                public void OnConfirm() {
                    save();
                }
            });
        }
    }

    /**
     * 保存维护的账户信息：无主键时新增，否则更新，
     * 之后若有需上传的影像则跳转到上传页面
     */
    public void save() {
        if (checkInput()) {
            // An empty CON_KY marks a new record. The insert result replaces configInfo, so the
            // new key is used for the image query and the record passed to UploadActivity carries
            // it.
            if (TextUtils.isEmpty(configInfo.getCON_KY())) {
                AppApi.getInstance().insertAccountConfig(new LoadingSubscriber<TUserReportConfigInfo>(this) {
                    @Override
                    public void onNext(TUserReportConfigInfo config) {
                        configInfo = config;
                        AppApi.getInstance().getAccountImageNew(new LoadingSubscriber<List<UploadSection<TReportConfigImageInfo>>>(ReportAccountAddActivity.this) {
                            @Override
                            public void onNext(List<UploadSection<TReportConfigImageInfo>> uploadSections) {
                                // UploadActivity is started with request code 0, and its result
                                // code arrives in onActivityResult.
                                if (uploadSections.size() > 0) {
                                    Intent intent = new Intent(ReportAccountAddActivity.this, UploadActivity.class);
                                    intent.putExtra("TUserReportConfigInfo", config);
                                    intent.putExtra("operType", "update");
                                    intent.putExtra("UploadType", UploadType.ReportConfigImage);
                                    startActivityForResult(intent, 0);
                                } else {
                                    finish();
                                }
                            }
                        }, config.getCON_KY());
                    }
                }, configInfo);
            } else {
                // The update path keeps the local configInfo. A nonzero result code shows the
                // returned description, and the screen stays open.
                AppApi.getInstance().updateAccountConfig(new LoadingSubscriber<ResultResponse>(this) {
                    @Override
                    public void onNext(ResultResponse result) {
                        if (result.getResult().getResultCode() == 0) {
                            AppApi.getInstance().getAccountImageNew(new LoadingSubscriber<List<UploadSection<TReportConfigImageInfo>>>(ReportAccountAddActivity.this) {
                                @Override
                                public void onNext(List<UploadSection<TReportConfigImageInfo>> uploadSections) {
                                    if (uploadSections.size() > 0) {
                                        Intent intent = new Intent(ReportAccountAddActivity.this, UploadActivity.class);
                                        intent.putExtra("TUserReportConfigInfo", configInfo);
                                        intent.putExtra("operType", "update");
                                        intent.putExtra("UploadType", UploadType.ReportConfigImage);
                                        startActivityForResult(intent, 0);
                                    } else {
                                        finish();
                                    }
                                }
                            }, configInfo.getCON_KY());
                        } else {
                            showToast(result.getResult().getResultDesc());
                        }
                    }
                }, configInfo);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 is passed on to this screen's caller and the screen finishes. The
        // RESULT_CANCELED check below still runs, but it does not match 2.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
        //返回码0,查找银行跳转返回的
        if (resultCode == RESULT_CANCELED) {
            if (data != null && data.hasExtra("bank")) {
                TBank bank = (TBank) data.getSerializableExtra("bank");
                if (bank != null) {
                    // The bank code is set only here; goNext clears it once the name is typed
                    // over.
                    configInfo.setBANK_CODE(bank.getBANK_CODE());
                    configInfo.setBANK_NAME(bank.getBANK_NAME());
                    txtBANK_NAME.setText(bank.getBANK_NAME());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
