/*
 * Shows a self-service claim report form, either blank for a new case or filled from a
 * TReportCaseInfo passed in the Intent. The "Type" extra sets the mode: "read" locks the form, and
 * "create" and "update" let the user edit it. A TFieldConfig list from the Intent decides which
 * rows are shown, what their labels and hints say and which are required. checkInput then
 * validates against that list. The case-type list comes from the server, with a local fallback.
 * Going forward checks the case with the server, saves it, and opens ReportAccountActivity with
 * the saved case, the configs and the type flags.
 */
package com.galdador.ehealth.ui.health.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.UserAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.CaseType;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.StringUtils;
import com.galdador.utils.TimeUtil;
import com.galdador.view.EditTextWithDelete;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Views are found by ButterKnife, and also at run time by resource names built from each config's
 * FIELD_NAME. That means the layout ids and the config names must match, or the config lookups
 * quietly find no view.
 */
public class ReportActivity extends BaseActivity {

    @BindView(R.id.CASE_TYPE)
    LinearLayout layType;

    @BindView(R.id.VISIT_FRM_DT)
    LinearLayout layStart;

    @Nullable
    @BindView(R.id.VISIT_TO_DT)
    LinearLayout layEnd;

    @Nullable
    @BindView(R.id.layout_mention)
    LinearLayout layout_mention;

    @Nullable
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.MEME_NAME)
    LinearLayout layName;

    @Nullable
    @BindView(R.id.layoutPhoneNum)
    LinearLayout layoutPhoneNum;

    @BindView(R.id.txtCASE_TYPE)
    TextView txtREPT_TYPE;

    @BindView(R.id.txtVISIT_FRM_DT)
    TextView txtSTART_DT;

    @BindView(R.id.txtVISIT_TO_DT)
    TextView txtEND_DT;

    @BindView(R.id.etxtDEDE_NAME)
    EditTextWithDelete txtDEDE_NAME;

    @BindView(R.id.etxtAPPL_AMT)
    EditTextWithDelete txtAPPL_AMT;

    @BindView(R.id.etxtIMG_COUNT)
    EditTextWithDelete txtIMG_COUNT;

    @BindView(R.id.etxtCLIV_COUNT)
    EditTextWithDelete txtCLIV_COUNT;

    @BindView(R.id.etxtMEME_NAME)
    EditTextWithDelete txtMEME_NAME;

    @BindView(R.id.etxtPHONE_NUM)
    EditTextWithDelete txtPhone_Num;

    @BindView(R.id.etxtHPHP_NAME)
    EditTextWithDelete txtHPHP_NAME;

    @BindView(R.id.btnSearch)
    ImageButton btnSearch;

    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /**
     * Holds every config by FIELD_NAME, so if two configs share a name the later one wins. The
     * end-date logic reads the "VISIT_TO_DT" entry from this map.
     */
    HashMap<String, TFieldConfig> fielddic = new HashMap<>();
    /**
     * Set from the Intent in init, or created empty in initCaseInfo, so it is not null once init
     * has run. save replaces it with the copy the server returns.
     */
    private TReportCaseInfo caseInfo = null;
    private String type = null;

    /**
     * Both flags start empty and are filled from the server case type that matches. They are
     * passed to ReportAccountActivity only on the save path, not in read mode.
     */
    private String underWriting = "";
    private String modifying="";

    /**
     * The names offered in the case-type dialog. They stay null until the async case-type request
     * in onCreate calls onNext.
     */
    private String[] tempTypes;
    private List<CaseType> caseTypes;

    private List<TFieldConfig> configs = null;

    /**
     * The order matters here. init must run before the config loop, because the loop reads type
     * and checkCaseType reads caseInfo, and both are set by init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report, "自助报案");
        //使用ButterKnife绑定对象
        ButterKnife.bind(this);
        // The result is set to OK before anything else, so the caller receives RESULT_OK even if
        // the user just backs out of this screen.
        setResult(RESULT_OK);
        init();
        // The cast is unchecked. A missing extra leaves configs null, which makes checkInput
        // refuse every submission.
        configs = (List<TFieldConfig>) getIntent().getSerializableExtra("TFieldConfig");
        if (configs != null) {
            for (TFieldConfig fieldConfig : configs) {
                // For a config named "DEDE_NAME", the loop looks up the row "DEDE_NAME", the
                // required marker "IMGDEDE_NAME", the label "tvDEDE_NAME", the picker text
                // "txtDEDE_NAME" and the edit box "etxtDEDE_NAME".
                LinearLayout layout = findViewById(getId(this, fieldConfig.getFIELD_NAME()));
                if (layout != null & fieldConfig.getIS_SHOW().equals("Y")) {
                    ImageView image = findViewById(getId(this, "IMG" + fieldConfig.getFIELD_NAME()));
                    TextView txt = findViewById(getId(this, "tv" + fieldConfig.getFIELD_NAME()));
                    TextView txtcheck = findViewById(getId(this, "txt" + fieldConfig.getFIELD_NAME()));
                    EditTextWithDelete txtedit = findViewById(getId(this, "etxt" + fieldConfig.getFIELD_NAME()));
                    txt.setText(fieldConfig.getFIELD_DISP_NAME());
                    // Hints are only set outside read mode, so read-only fields show just their
                    // values. Picker rows ask the user to select, and edit rows ask the user to
                    // type.
                    if (txtcheck != null && !type.equals("read")) {
                        // For company "C000014", the two visit-date rows get fixed start and end
                        // hints in place of the configured display name.
                        if (txtcheck.getId() == R.id.txtVISIT_FRM_DT && appContext.getCompID().equals("C000014")) {
                            txtcheck.setHint("请选择就诊开始时间");
                        } else if (txtcheck.getId() == R.id.txtVISIT_TO_DT && appContext.getCompID().equals("C000014")) {
                            txtcheck.setHint("请选择就诊结束时间");
                        } else {
                            txtcheck.setHint("请选择" + fieldConfig.getFIELD_DISP_NAME());
                        }
                    }
                    if (txtedit != null && !type.equals("read")) {
                        txtedit.setHint("请输入" + fieldConfig.getFIELD_DISP_NAME());
                    }
                    // The marker image is shown only when IS_REQUIRED is "Y". This matches the
                    // rule checkInput enforces.
                    if (fieldConfig.getIS_REQUIRED().equals("Y")) {
                        image.setVisibility(View.VISIBLE);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                } else if (fieldConfig.getIS_SHOW().equals("N") && layout != null) {
                    layout.setVisibility(View.GONE);
                }
                // Every config is stored, shown or not. Without a "VISIT_TO_DT" entry the end
                // date is never shown.
                fielddic.put(fieldConfig.getFIELD_NAME(), fieldConfig);
            }
            // This runs after every config is in fielddic, because it decides the end-date row
            // from the "VISIT_TO_DT" entry. It can undo the visibility that initCaseInfo set.
            checkCaseType();
        } else {
            showToast("请联系系统管理员配置字段需求！");
        }

        // The request is asynchronous, so the type dialog can be opened before tempTypes has been
        // filled.
        AppApi.getInstance()
                .getCaseType(new LoadingSubscriber<List<CaseType>>(this) {
                    @Override
                    public void onNext(List<CaseType> caseTypes) {
                        // A non-empty server list replaces any fallback. Its CASE_TYPE names
                        // become the dialog options in the server's order.
                        if (caseTypes != null && caseTypes.size() > 0) {
                            ReportActivity.this.caseTypes = caseTypes;
                            tempTypes = new String[caseTypes.size()];
                            for (int i = 0; i < caseTypes.size(); i++) {
                                tempTypes[i] = caseTypes.get(i).getCASE_TYPE();
                                // The flags of the case's own type are kept here; a type picked
                                // later sets them in getCaseType. Both are passed on to the
                                // account screen.
                                if (tempTypes[i].equals(caseInfo.getCASE_TYPE())) {
                                    underWriting = caseTypes.get(i).getUNDERWRITNG();
                                    modifying=caseTypes.get(i).getMODIFYING();
                                }
                            }
                        } else {
                            // With no server types, the options come from the user's GPGP_KY and
                            // then USUS_MNG_ID. For example, GPGP_KY "543" gives two options, and
                            // any unlisted key with USUS_MNG_ID "GH00001" also gives two.
                            if ("4".equals(appContext.getUser_2().getGPGP_KY())
                                    || "662604357".equals(appContext.getUser_2().getGPGP_KY())) {
                                tempTypes = new String[]{"门诊", "住院", "生育"};
                            } else if ("697691708".equals(appContext.getUser_2().getGPGP_KY())
                                    || "543".equals(appContext.getUser_2().getGPGP_KY())
                                    || "681740842".equals(appContext.getUser_2().getGPGP_KY())) {
                                tempTypes = new String[]{"门诊", "住院"};
                            } else {
                                if ("GH00001".equals(appContext.getUser_2().getUSUS_MNG_ID())) {
                                    tempTypes = new String[]{"门诊", "外购药"};
                                } else {
                                    tempTypes = new String[]{"门诊"};
                                }
                            }
                        }
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        // The extra is read twice, once to test it and once to cast it. If it is absent, caseInfo
        // stays null until initCaseInfo creates an empty one.
        if (getIntent().getSerializableExtra("TReportCaseInfo") != null) {
            caseInfo = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        }
        type = getIntent().getStringExtra("Type");
        initCaseInfo();
    }

    /**
     * Turns a view id name into its int id in this app's package. getIdentifier returns 0 when no
     * id has that name.
     */
    public int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }


    /**
     * Copies the case values into the views, then applies the read-mode locks, the checkbox rules,
     * the end-date visibility and the per-company edit limits.
     */
    public void initCaseInfo() {
        if (caseInfo != null) {
            txtREPT_TYPE.setText(caseInfo.getCASE_TYPE());
            txtSTART_DT.setText(caseInfo.getVISIT_FRM_DT());
            txtEND_DT.setText(caseInfo.getVISIT_TO_DT());
            txtDEDE_NAME.setText(caseInfo.getDEDE_NAME());
            txtAPPL_AMT.setText(caseInfo.getAPPL_AMT());
            txtIMG_COUNT.setText(caseInfo.getIMG_COUNT());
            txtCLIV_COUNT.setText(caseInfo.getCLIV_COUNT());
            txtHPHP_NAME.setText(caseInfo.getHPHP_NAME());
            txtMEME_NAME.setText(caseInfo.getMEME_NAME());
            txtPhone_Num.setText(caseInfo.getPHONE_NUM());
        } else {
            caseInfo = new TReportCaseInfo();
        }
        // In read mode the picker rows stop responding to clicks, their text turns grey, every
        // edit box is disabled and the search button is hidden.
        if ("read".equals(type)) {
            layType.setClickable(false);
            layStart.setClickable(false);
            layEnd.setClickable(false);
            txtREPT_TYPE.setTextColor(getResources().getColor(R.color.gray));
            txtSTART_DT.setTextColor(getResources().getColor(R.color.gray));
            txtEND_DT.setTextColor(getResources().getColor(R.color.gray));
            txtMEME_NAME.setEnabled(false);
            txtDEDE_NAME.setEnabled(false);
            txtAPPL_AMT.setEnabled(false);
            txtIMG_COUNT.setEnabled(false);
            txtCLIV_COUNT.setEnabled(false);
            txtHPHP_NAME.setEnabled(false);
            txtPhone_Num.setEnabled(false);
            btnSearch.setVisibility(View.GONE);

            // If the case was already accepted, the checkbox row is shown ticked and locked.
            // Otherwise it is shown unticked and locked only when the user's YFZF_REGISTER_STATE
            // is "Y".
            if ("Y".equals(caseInfo.getCLAP_ACCEPTED_FLAG())) {
                linearLayout.setVisibility(View.VISIBLE);
                checkBox.setChecked(true);
                checkBox.setClickable(false);
            }else {
                if ("Y".equals(appContext.getUser_2().getYFZF_REGISTER_STATE())) {
                    linearLayout.setVisibility(View.VISIBLE);
                    checkBox.setChecked(false);
                    checkBox.setClickable(false);
                }
            }
        } else {
            // When editing, the checkbox row appears only for users whose YFZF_REGISTER_STATE is
            // "Y". Its ticked state is saved as CLAP_ACCEPTED_FLAG in checkedOut.
            if ("Y".equals(appContext.getUser_2().getYFZF_REGISTER_STATE())) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
        // This shows the end-date row for "C000014" or for the inpatient type. checkCaseType runs
        // later in onCreate and may hide the row again based on the config.
        if ("C000014".equals(appContext.getCompID()) || ((caseInfo != null && caseInfo.getCASE_TYPE() != null &&
                "住院".equals(caseInfo.getCASE_TYPE())))) {
            layEnd.setVisibility(View.VISIBLE);
        }
        //部分公司出险人不能编辑
        if ("C000014".equals(appContext.getCompID()) || "C000018".equals(appContext.getCompID()) || "C000018_BD".equals(appContext.getCompID())) {
            // The delete icon is hidden as well, so the member name can only change through the
            // member picker on the MEME_NAME row.
            txtMEME_NAME.setEnabled(false);
            txtMEME_NAME.setDeleteVisibile(false);
        }
        //隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Returns false at the first problem and shows one message for it. The checks run in this
     * order: required config fields, then dates, then phone and branch rules, then the member key.
     */
    public boolean checkInput() {
        boolean result = true;
        // Without configs nothing can be checked, so it refuses as onCreate asked.
        if (configs == null) {
            showToast("请联系系统管理员配置字段需求！");
            return false;
        }
        for (TFieldConfig fieldConfig : configs) {
            LinearLayout layout = findViewById(getId(this, fieldConfig.getFIELD_NAME()));
            // Only rows that are configured as shown and are still visible are checked. A row
            // hidden at run time, such as the end date, is skipped even if it is required.
            if (layout != null & fieldConfig.getIS_SHOW().equals("Y")) {
                if (layout.getVisibility() == View.VISIBLE) {
                    TextView txtcheck = findViewById(getId(this, "txt" + fieldConfig.getFIELD_NAME()));
                    EditTextWithDelete txtedit = findViewById(getId(this, "etxt" + fieldConfig.getFIELD_NAME()));
                    // A required picker field is tested before a required edit field. Both
                    // messages reuse the configured display name, except for the two date rows of
                    // "C000014".
                    if (txtcheck != null && StringUtils.isEmpty(txtcheck.getText().toString()) && fieldConfig.getIS_REQUIRED().equals("Y")) {
                        if (txtcheck.getId() == R.id.txtVISIT_FRM_DT && appContext.getCompID().equals("C000014")) {
                            showToast("请选择就诊开始时间!");
                        } else if (txtcheck.getId() == R.id.txtVISIT_TO_DT && appContext.getCompID().equals("C000014")) {
                            showToast("请选择就诊结束时间!");
                        } else {
                            showToast("请选择" + fieldConfig.getFIELD_DISP_NAME() + "!");
                        }
                        return false;
                    } else if (txtedit != null && StringUtils.isEmpty(txtedit.getText().toString()) && fieldConfig.getIS_REQUIRED().equals("Y")) {
                        showToast("请输入" + fieldConfig.getFIELD_DISP_NAME() + "!");
                        return false;
                    }
                }
            }
        }
        // Dates are compared as whole days. A start date after today fails. A start date later
        // than a non-empty end date also fails. A start date equal to today or to the end date
        // passes.
        if (!TextUtils.isEmpty(txtSTART_DT.getText())) {
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                if (df.parse(txtSTART_DT.getText().toString()).getTime() > df.parse(TimeUtil.getDateNow()).getTime()) {
                    showToast("就诊日期不能晚于今天!");
                    return false;
                } else if (!TextUtils.isEmpty(txtEND_DT.getText())) {
                    if (df.parse(txtSTART_DT.getText().toString()).getTime() > df.parse(txtEND_DT.getText().toString()).getTime()) {
                        showToast("开始时间不能大于结束时间!");
                        return false;
                    }
                }

            } catch (Exception ex) {
                showToast(ex.getMessage());
            }
        }
        // For USUS_MNG_ID "GH00001", a phone number whose length is not exactly 11 opens a notice
        // dialog and blocks the report. A 10-digit number, for example, is rejected.
        if ("GH00001".equals(appContext.getUser_2().getUSUS_MNG_ID())) {
            String phoneNumber = txtPhone_Num.getText().toString();// 获取电话
            if (phoneNumber.length() != 11) {
                String notice = "请您提供正确的手机号码，无手机号码或手机号码错误，如果出现理赔报案错误或理赔转账失败，我们将无法主动与您联系沟通。感谢配合我们的工作！";
                DialogUtil.showNoticeDialog(this, notice);
                return false;
            }
        }
        // Branch rules: an empty management id fails. An id starting with "151" also needs an
        // 11-character phone, a hospital name and a cause. Every other id goes straight to the
        // member-key check.
        if (TextUtils.isEmpty(appContext.getUser_2().getUSUS_MNG_ID())) {
            showToast("用户分支信息为空，请联系管理员");
            result = false;
        } else if (appContext.getUser_2().getUSUS_MNG_ID().startsWith("151")) {
            String phoneNumber = txtPhone_Num.getText().toString();// 获取电话
            if (phoneNumber.length() != 11) {
                showToast("请输入正确的手机号!");
                return false;
            } else if (TextUtils.isEmpty(txtHPHP_NAME.getText().toString())) {
                showToast("请输入就诊医院!");
                return false;
            } else if (TextUtils.isEmpty(txtDEDE_NAME.getText().toString())) {
                showToast("请输入病因!");
                return false;
            } else if (TextUtils.isEmpty(caseInfo.getMEME_KY()) || "0".equals(caseInfo.getMEME_KY())) {
                showToast("出险人选取异常，请重新选择!");
                result = false;
            }
        } else if (TextUtils.isEmpty(caseInfo.getMEME_KY()) || "0".equals(caseInfo.getMEME_KY())) {
            showToast("出险人选取异常，请重新选择!");
            result = false;
        }

        return result;
    }

    @OnClick(R.id.CASE_TYPE)
    public void getCaseType(View v) {
        DialogUtil.showSelectDialog(this, "请选择就诊类型", tempTypes, new DialogUtil.SelectDialogListener<String>() {
            @Override
            public void OnSelect(String item) {
                txtREPT_TYPE.setText(item);
                caseInfo.setCASE_TYPE(item);
                if (caseTypes != null) {
                    for (CaseType caseType : caseTypes) {
                        if (item.equals(caseType.getCASE_TYPE())) {
                            underWriting = caseType.getUNDERWRITNG();
                            modifying = caseType.getMODIFYING();
                        }
                    }
                }
                // Company "C000014" shows the end date whenever it is configured, whatever the
                // type. Other companies, except "C000018_BD", show it only for the inpatient type.
                // "C000018_BD" leaves the row as it is and only shows notices for certain picks.
                if (appContext.getCompID().equals("C000014")) {
                    // Without a "VISIT_TO_DT" config the end date is hidden. Hiding the end date
                    // also clears it, both on screen and in caseInfo, so a stale end date is never
                    // submitted.
                    if (fielddic.get("VISIT_TO_DT") != null && fielddic.get("VISIT_TO_DT").getIS_SHOW().equals("Y")) {
                        layEnd.setVisibility(View.VISIBLE);
                    } else {
                        layEnd.setVisibility(View.GONE);
                        txtEND_DT.setText("");
                        caseInfo.setVISIT_TO_DT("");
                    }
                } else if ("C000018_BD".equals(appContext.getCompID())) {
                    if (item.equals("外购药")) {
                        DialogUtil.showNoticeDialog(ReportActivity.this, "您本次申请外购药保单责任，理赔后会相应扣减外购药账户额度，后期不允许追回！");
                    }
                    // This notice appears only when the user's management id is also "GH00001".
                    if ("门诊".equals(item) && "GH00001".equals(appContext.getUser_2().getUSUS_MNG_ID())) {
                        DialogUtil.showNoticeDialog(ReportActivity.this, "您好，您此次选择的就诊类型为门诊，您提交的门诊医疗费用先由门诊医疗保险进行报销，剩余未报销部分在外购药保险中直接报销，并扣除您当年相应的外购药额度。");
                    }
                } else {
                    if (item.equals("住院") && fielddic.get("VISIT_TO_DT") != null && fielddic.get("VISIT_TO_DT").getIS_SHOW().equals("Y")) {
                        layEnd.setVisibility(View.VISIBLE);
                    } else {
                        layEnd.setVisibility(View.GONE);
                        txtEND_DT.setText("");
                        caseInfo.setVISIT_TO_DT("");
                    }
                }
            }
        });
    }

    /**
     * Sets the end-date row at startup using the same rules getCaseType uses, with one difference:
     * when the row is shown it restores any end date already on the case.
     */
    private void checkCaseType() {
        if ("C000014".equals(appContext.getCompID())) {
            if (fielddic.get("VISIT_TO_DT") != null && "Y".equals(fielddic.get("VISIT_TO_DT").getIS_SHOW())) {
                layEnd.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(caseInfo.getVISIT_TO_DT())) {
                    txtEND_DT.setText(caseInfo.getVISIT_TO_DT());
                }
            } else {
                layEnd.setVisibility(View.GONE);
                txtEND_DT.setText("");
                caseInfo.setVISIT_TO_DT("");
            }
        } else if ("住院".equals(caseInfo.getCASE_TYPE()) && fielddic.get("VISIT_TO_DT") != null && "Y".equals(fielddic.get("VISIT_TO_DT").getIS_SHOW())) {
            layEnd.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(caseInfo.getVISIT_TO_DT())) {
                txtEND_DT.setText(caseInfo.getVISIT_TO_DT());
            }
        } else {
            layEnd.setVisibility(View.GONE);
            txtEND_DT.setText("");
            caseInfo.setVISIT_TO_DT("");
        }
    }

    @OnClick(R.id.MEME_NAME)
    public void queryMember(View view) {
        UserAdapter adapter = new UserAdapter(appContext, appContext.getMemebers());
        DialogUtil.showSelectDialog(this
                , "请选择被保人"
                , adapter
                , new DialogUtil.SelectDialogListener<TMemberInfo>() {
                    @Override
                    public void OnSelect(TMemberInfo item) {
                        txtMEME_NAME.setText(item.getMEME_NAME());
                        caseInfo.setMEME_KY(item.getMEME_KY());
                        caseInfo.setMEME_NAME(item.getMEME_NAME());
                        caseInfo.setMEME_CERT_ID(item.getMEME_CERT_ID_NUM());
                    }
                });
    }

    @OnClick(R.id.VISIT_FRM_DT)
    public void getStartDt(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                // Builds a "year-month-day" string from the picker values without padding, and
                // lets TimeUtil normalise it. The same format is parsed again by checkInput.
                String date = TimeUtil.transformNoneZeroDate(year + "-" + month + "-" + day);
                txtSTART_DT.setText(date);
                caseInfo.setVISIT_FRM_DT(date);
            }
        });
    }

    @OnClick(R.id.VISIT_TO_DT)
    public void getEndDt(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                String date = TimeUtil.transformNoneZeroDate(year + "-" + month + "-" + day);
                txtEND_DT.setText(date);
                caseInfo.setVISIT_TO_DT(date);
            }
        });
    }

    /**
     * 报案校验
     */
    private void checkedOut() {
        // The server checks the case type, the amount and the member name as typed. A non-zero
        // result code shows its description and stops. Zero copies the form into caseInfo and
        // saves.
        AppApi.getInstance().reportConfigCheck(new LoadingSubscriber<ResultResponse>(this) {
            @Override
            public void onNext(ResultResponse httpResult) {
                if(httpResult.getResult().getResultCode() != 0){
                    DialogUtil.showNoticeDialog(ReportActivity.this, httpResult.getResult().getResultDesc());
                } else {
                    TUserInfo user = appContext.getUser_2();
                    caseInfo.setAPPL_AMT(txtAPPL_AMT.getText().toString());
                    caseInfo.setDEDE_NAME(txtDEDE_NAME.getText().toString());
                    // Fills the fields no view holds: the platform from the device model and
                    // Android version, and a fixed queue code and description.
                    caseInfo.setPLATFORM(appContext.getModel() + " " + appContext.getAndroidVersion());
                    caseInfo.setQUEUE_CODE("Q1001");
                    caseInfo.setQUEUE_DESC("未完成");
                    caseInfo.setIMG_COUNT(txtIMG_COUNT.getText().toString());
                    caseInfo.setCLIV_COUNT(txtCLIV_COUNT.getText().toString());
                    caseInfo.setHPHP_NAME(txtHPHP_NAME.getText().toString());
                    caseInfo.setMEME_NAME(txtMEME_NAME.getText().toString());
                    caseInfo.setPHONE_NUM(txtPhone_Num.getText().toString());
                    caseInfo.setCLAP_ACCEPTED_FLAG(checkBox.isChecked() ? "Y" : "N");
                    // Only "create" adds company, branch, creation time and creator. "update"
                    // saves the case as it is, and any other type saves nothing.
                    if (type.equals("create")) {
                        caseInfo.setCOMP_ID(user.getCOMP_ID());
                        caseInfo.setCOMP_NAME(user.getCOMP_NAME());
                        caseInfo.setMNG_ID(user.getUSUS_MNG_ID());
                        caseInfo.setMNG_NAME(user.getUSUS_MNG_NAME());
                        caseInfo.setREPT_CREATE_DT(TimeUtil.getDateTimeNow());
                        caseInfo.setREPT_CREATE_USER(user.getUSUS_ID());
                        save();
                    } else if (type.equals("update")) {
                        save();
                    }
                }
            }
        }, caseInfo.getCASE_TYPE(), txtAPPL_AMT.getText().toString(), txtMEME_NAME.getText().toString());
    }

    @OnClick(R.id.btnNext)
    public void goNext(View v) {
        if (!"read".equals(type)) {
            if (checkInput()) {
                checkedOut();
            }
        } else {
            Intent intent = new Intent(this, ReportAccountActivity.class);
            intent.putExtra("TReportCaseInfo", caseInfo);
            intent.putExtra("TFieldConfig", (Serializable) configs);
            intent.putExtra("Type", type);
            intent.putExtra("Relation", getRelation(caseInfo.getMEME_NAME()));
            startActivityForResult(intent, 0);
        }
    }

    public void save() {
        // On success, the saved copy replaces caseInfo, so the next screen and the relation lookup
        // both use what the server returned.
        AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(this) {
            @Override
            public void onNext(TReportCaseInfo saveCase) {
                caseInfo = saveCase;
                Intent intent = new Intent(ReportActivity.this, ReportAccountActivity.class);
                intent.putExtra("TReportCaseInfo", caseInfo);
                intent.putExtra("TFieldConfig", (Serializable) configs);
                intent.putExtra("Type", type);
                intent.putExtra("UnderWriting", underWriting);
                intent.putExtra("Modifying", modifying);
                intent.putExtra("Relation", getRelation(caseInfo.getMEME_NAME()));
                startActivityForResult(intent, 0);
            }
        }, caseInfo);

    }

    /**
     * Returns the relation description of the last member whose name matches. It returns an empty
     * string when nothing matches or appContext has no member list.
     */
    private String getRelation(String MEME_NAME) {
        String relation = "";
        if (appContext.getMemebers() != null) {
            for (TMemberInfo memberInfo : appContext.getMemebers()) {
                if (MEME_NAME.equals(memberInfo.getMEME_NAME())) {
                    relation = memberInfo.getMEME_RELATION_DESC();
                }
            }
        }
        return relation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the account screen returns OK, this screen also returns OK and closes, so a
        // completed report unwinds the whole chain. Any other result leaves the form open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
