/*
 * Shows and edits the bank account that a claim report pays into, then saves the report and hands
 * it to the next screen. onCreate reads the case, mode and field configs from the intent and
 * shapes the form from the configs. initCaseInfo then either shows the case read-only or fetches a
 * saved or default account config, falling back to the user's bank info. A different account is
 * picked in ReportAccountListActivity, and the choice comes back through onActivityResult. On
 * next, a server check and a name match gate update, which validates the form, saves the report
 * and routes to AntiMoneyLaunderingActivity or UploadActivity; a RESULT_OK from there closes this
 * screen too.
 */
package com.galdador.ehealth.ui.health.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.CommonResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBankInfo;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * caseInfo is the one record that every load path writes into, that invalidateViews and
 * dispSelectConfig display, and that update sends to the server. type, read once from the intent,
 * decides whether that record is only shown or is fetched and saved.
 */
public class ReportAccountActivity extends BaseActivity {

    @BindView(R.id.comment)
    TextView comment;
    /**
     * Relation from the intent; update compares it with a fixed value to decide whether the notice
     * dialog is needed, and it is passed on to the next screen.
     */
    private String relation;
    @BindView(R.id.etxtBANK_NAME)
    TextView txtBANK_NAME;
    @BindView(R.id.etxtACCOUNT_NAME)
    TextView txtACCOUNT_NAME;
    @BindView(R.id.etxtACCOUNT_NO)
    TextView txtACCOUNT_NO;
    @BindView(R.id.etxtADDRESS)
    TextView txtADDRESS;
    @BindView(R.id.etxtPHONE_NUM)
    TextView txtPHONE;
    @BindView(R.id.etxtZIP_CODE)
    TextView txtZIP_CODE;
    @BindView(R.id.etxtBANK_SITE)
    TextView txtBANK_SITE;
    @BindView(R.id.etxtEmail)
    TextView txtEmail;
    /**
     * Nullable because not every layout variant has this view; each use checks it for null.
     */
    @Nullable
    @BindView(R.id.etxtCARD_HOLDER_CERT_ID)
    TextView txtCARD_HOLDER_CERT_ID;

    @BindView(R.id.layAdd)
    LinearLayout layAdd;
    @Nullable
    @BindView(R.id.layInfo)
    LinearLayout layInfo;
    @BindView(R.id.reAccountInfo)
    RelativeLayout reAccountInfo;

    private TReportCaseInfo caseInfo = null;
    /**
     * Mode from the intent: read shows the case unchanged, update and create fetch an account
     * config, and any value other than read makes goNext check and save.
     */
    private String type = null;
    /**
     * Only the exact value Y lets a missing account config fall back to the user's bank info.
     */
    private String underWriting;
    /**
     * Y shows the comment and account row, N hides them, and any other value leaves the layout's
     * defaults.
     */
    private String modifying;

    /**
     * Field configs from the intent that decide which rows show, their labels and required
     * markers, the checks in checkInput and the summary in dispSelectConfig; null when the intent
     * has none.
     */
    private List<TFieldConfig> configs = null;
    // set when the account holder differs from the patient and the notice was confirmed
    private boolean filterTag = false;
    private boolean ghFlag = false;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the case and the mode are kept; relation, configs and the other extras are read
        // again from the intent in onCreate.
        outState.putSerializable("CaseInfo", caseInfo);
        outState.putString("Type", type);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so initCaseInfo has already started from the intent's case;
        // the restored case then replaces the field, and later callbacks write into the restored
        // one.
        caseInfo = (TReportCaseInfo) savedInstanceState.getSerializable("CaseInfo");
        type = savedInstanceState.getString("Type");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report_account, "收款信息");
        // Binding after setContent lets the @BindView lookups find the views of this layout.
        ButterKnife.bind(this);

        ghFlag = "C000018_BD".equals(appContext.getCompID()) && "GH00001".equals(appContext.getUser_2().getUSUS_MNG_ID());

        relation = getIntent().getStringExtra("Relation");
        underWriting = getIntent().getStringExtra("UnderWriting");
        modifying = getIntent().getStringExtra("Modifying");
        // Unchecked cast; the extra must be a serializable list of TFieldConfig or be absent.
        configs = (List<TFieldConfig>)getIntent().getSerializableExtra("TFieldConfig");
        if(configs!=null) {
            for (TFieldConfig fieldConfig : configs) {
                // Each config names its row by FIELD_NAME and the row's parts by prefix: for
                // ACCOUNT_NO the row is ACCOUNT_NO, the required marker IMGACCOUNT_NO, the label
                // tvACCOUNT_NO, an optional picker text txtACCOUNT_NO, and checkInput reads
                // etxtACCOUNT_NO.
                LinearLayout layout = findViewById(getId(this, fieldConfig.getFIELD_NAME()));
                // A shown row gets the display name as its label, a hint built from that name when
                // it has a picker text, and a visible marker only when the field is required.
                if (layout != null & fieldConfig.getIS_SHOW().equals("Y")) {
                    ImageView image = findViewById(getId(this, "IMG" + fieldConfig.getFIELD_NAME()));
                    TextView txt = findViewById(getId(this, "tv" + fieldConfig.getFIELD_NAME()));
                    TextView txtcheck = findViewById(getId(this, "txt" + fieldConfig.getFIELD_NAME()));
                    txt.setText(fieldConfig.getFIELD_DISP_NAME());
                    if (txtcheck != null) {
                        txtcheck.setHint("请选择" + fieldConfig.getFIELD_DISP_NAME());
                    }
                    if (fieldConfig.getIS_REQUIRED().equals("Y")) {
                        image.setVisibility(View.VISIBLE);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                } else if (fieldConfig.getIS_SHOW().equals("N")) {
                    // IS_SHOW N hides the row; other values, or a shown config whose row does not
                    // exist, leave the layout unchanged.
                    if (layout != null) {
                        layout.setVisibility(View.GONE);
                    }
                }
            }
        }else {
            // Without configs, the layout is left as is and only a message is shown. The summary
            // then stays empty and checkInput refuses with the same message.
            showToast("请联系系统管理员配置字段需求！");
        }
        // The case and mode are read after the config loop; initCaseInfo at the end of onCreate
        // depends on both.
        caseInfo = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        type = getIntent().getStringExtra("Type");

        // The read branch of initCaseInfo hides both views again, whatever is set here.
        if (!TextUtils.isEmpty(modifying) && "N".equals(modifying)) {
            comment.setVisibility(View.GONE);
            reAccountInfo.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(modifying) && "Y".equals(modifying)) {
            comment.setVisibility(View.VISIBLE);
            reAccountInfo.setVisibility(View.VISIBLE);
        }
        initCaseInfo();
    }
    /**
     * Looks up a view ID by its resource name; getIdentifier gives 0 when no such ID exists, so
     * the view lookup that uses it finds nothing.
     */
    public int getId(Context context, String name){
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
    /**
     * Called once from onCreate. Read mode fills the views straight from the case and hides the
     * edit controls; update fetches the config the case already points to by CON_KY; create
     * fetches the user's default config. Any other mode leaves the form empty.
     */
    public void initCaseInfo() {
        if (type.equals("read")) {
            txtBANK_NAME.setTextColor(getResources().getColor(R.color.gray));
            txtACCOUNT_NAME.setTextColor(getResources().getColor(R.color.gray));
            txtACCOUNT_NO.setTextColor(getResources().getColor(R.color.gray));
            txtADDRESS.setTextColor(getResources().getColor(R.color.gray));
            txtPHONE.setTextColor(getResources().getColor(R.color.gray));
            txtZIP_CODE.setTextColor(getResources().getColor(R.color.gray));
            txtBANK_SITE.setTextColor(getResources().getColor(R.color.gray));
            txtEmail.setTextColor(getResources().getColor(R.color.gray));
            if (txtCARD_HOLDER_CERT_ID != null) {
                txtCARD_HOLDER_CERT_ID.setTextColor(getResources().getColor(R.color.gray));
            }
            loadReportAccount();
            comment.setVisibility(View.GONE);
            reAccountInfo.setVisibility(View.GONE);
        }else if("update".equals(type)){

            loadUserConfigByKey(caseInfo.getCON_KY());

        } else if("create".equals(type)){

            loadDefaultUserConfig();
        }
    }
    /**
     * Fills up to four summary views, t1 to t4, from the case, taking shown configs with a SEQ of
     * at least 10 in list order. With configs BANK_NAME (SEQ 10), ZIP_CODE (SEQ 5, skipped) and
     * ACCOUNT_NO (SEQ 12), t1 gets getBANK_NAME() and t2 gets getACCOUNT_NO().
     */
    public void dispSelectConfig() {
        // The summary views are filled only once an account config key is set on the case and
        // field configs are present.
        if(!TextUtils.isEmpty(caseInfo.getCON_KY()) && this.configs != null){
            List<String> dispFileds = new ArrayList<String>();
            int i_count=0;
            for(TFieldConfig fieldConfig :this.configs){
                // SEQ must parse as an integer; i_count stops the collection at four, so later
                // shown configs never reach the summary.
                if(fieldConfig.getIS_SHOW().equals("Y")&&i_count<4&& Integer.parseInt(fieldConfig.getSEQ())>=10){
                    dispFileds.add(fieldConfig.getFIELD_NAME());
                    i_count++;
                }
            }
            int k=1;
            for(String field: dispFileds){
                TextView tv = findViewById(getId(this, "t"+k));
                // getDeclaredFields sees only fields declared on the case class itself; a name
                // that matches none leaves its view unchanged while k still advances, so later
                // fields keep their own slots.
                Field[] fields=caseInfo.getClass().getDeclaredFields();
                for(Field declaredField:fields){
                    if (declaredField.getName().equals(field)) {
                        try {
                            // The getter is found as get plus the exact field name and must return
                            // a String; any lookup, cast or invoke failure is printed and that
                            // view keeps its text.
                            Method get= caseInfo.getClass().getDeclaredMethod("get"+field);
                            tv.setText((String)get.invoke(caseInfo));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                k++;
            }
        }
    }
    /**
     * True only when the intent's UnderWriting extra is exactly Y.
     */
    private boolean getIsLoadBank() {
        if (!TextUtils.isEmpty(underWriting) && "Y".equals(underWriting)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Used only in read mode: copies the case as received into the views without a server call,
     * and does nothing when the intent carried no case.
     */
    private void loadReportAccount() {
        if (caseInfo != null) {
            txtBANK_NAME.setText(caseInfo.getBANK_NAME());
            txtBANK_SITE.setText(caseInfo.getBANK_SITE());
            txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
            txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
            txtPHONE.setText(caseInfo.getPHONE_NUM());
            txtADDRESS.setText(caseInfo.getADDRESS());
            txtPHONE.setText(caseInfo.getPHONE_NUM());
            txtZIP_CODE.setText(caseInfo.getZIP_CODE());
            txtEmail.setText(caseInfo.getEMAIL());
            if (txtCARD_HOLDER_CERT_ID != null) {
                txtCARD_HOLDER_CERT_ID.setText(caseInfo.getCARD_HOLDER_CERT_ID());
            }
        }
    }
    /**
     * A returned config replaces the account fields on the case, shows the info panel and
     * refreshes the views. The phone number is not copied, so the case keeps its own.
     */
    private void loadUserConfigByKey(String CON_KY){
        AppApi.getInstance().getAccountConfigNew(new LoadingSubscriber<TUserReportConfigInfo>(this) {
            @Override
            public void onNext(TUserReportConfigInfo configInfo) {
                // A null config means there is no saved account; with UnderWriting Y the user's
                // bank info is tried next, otherwise the add panel is shown.
                if (configInfo != null) {
                    layAdd.setVisibility(View.GONE);
                    layInfo.setVisibility(View.VISIBLE);
                    caseInfo.setCON_KY(configInfo.getCON_KY());
                    caseInfo.setBANK_NAME(configInfo.getBANK_NAME());
                    caseInfo.setACCOUNT_NAME(configInfo.getACCOUNT_NAME());
                    caseInfo.setACCOUNT_NO(configInfo.getACCOUNT_NO());
                    caseInfo.setADDRESS(configInfo.getADDRESS());
                    caseInfo.setZIP_CODE(configInfo.getZIP_CODE());
                    caseInfo.setBANK_SITE(configInfo.getBANK_SITE());
                    caseInfo.setEMAIL(configInfo.getEMAIL());
                    caseInfo.setCARD_HOLDER_CERT_ID(configInfo.getCARD_HOLDER_CERT_ID());
                    invalidateViews(caseInfo);
                } else {
                    if (getIsLoadBank()) {
                        AppApi.getInstance().getBankInfoNew(new LoadingSubscriber<TBankInfo>(ReportAccountActivity.this) {
                            @Override
                            public void onNext(TBankInfo tBankInfo) {
                                if (tBankInfo != null) {
                                    // Bank info supplies only the bank code, name, site, account
                                    // name and number, and no CON_KY, so dispSelectConfig fills
                                    // the summary only if the case already had a key. Panel
                                    // visibility is left as it was.
                                    caseInfo.setBANK_CODE(tBankInfo.getACCT_BANK_CODE());
                                    caseInfo.setBANK_NAME(tBankInfo.getACCT_BANK_NAME());
                                    caseInfo.setBANK_SITE(tBankInfo.getACCT_BANKSITE());
                                    caseInfo.setACCOUNT_NAME(tBankInfo.getACCT_NAME());
                                    caseInfo.setACCOUNT_NO(tBankInfo.getACCT_NO());
                                    invalidateViews(caseInfo);
                                } else {
                                    // No bank info either, so the add panel replaces the info
                                    // panel.
                                    layAdd.setVisibility(View.VISIBLE);
                                    layInfo.setVisibility(View.GONE);
                                }
                            }
                        }, appContext.getUser_2().getUSUS_KY(), appContext.getUser_2().getUSUS_ID(), appContext.getCompID(), appContext.getUser_2().getMEME_KY());
                    } else {
                        layAdd.setVisibility(View.VISIBLE);
                        layInfo.setVisibility(View.GONE);
                    }
                }
            }
        },CON_KY);
    }

    /**
     * Same flow as loadUserConfigByKey, but the server is asked for the user's default config
     * rather than one named by a key.
     */
    private void loadDefaultUserConfig(){
        AppApi.getInstance().getDefaultAccountConfigNew(new LoadingSubscriber<TUserReportConfigInfo>(this) {
            @Override
            public void onNext(TUserReportConfigInfo configInfo) {
                if (configInfo != null) {
                    layAdd.setVisibility(View.GONE);
                    layInfo.setVisibility(View.VISIBLE);
                    caseInfo.setCON_KY(configInfo.getCON_KY());
                    caseInfo.setBANK_NAME(configInfo.getBANK_NAME());
                    caseInfo.setACCOUNT_NAME(configInfo.getACCOUNT_NAME());
                    caseInfo.setACCOUNT_NO(configInfo.getACCOUNT_NO());
                    caseInfo.setADDRESS(configInfo.getADDRESS());
                    caseInfo.setZIP_CODE(configInfo.getZIP_CODE());
                    caseInfo.setBANK_SITE(configInfo.getBANK_SITE());
                    caseInfo.setEMAIL(configInfo.getEMAIL());
                    caseInfo.setCARD_HOLDER_CERT_ID(configInfo.getCARD_HOLDER_CERT_ID());
                    invalidateViews(caseInfo);
                } else {
                    if (getIsLoadBank()) {
                        AppApi.getInstance().getBankInfoNew(new LoadingSubscriber<TBankInfo>(ReportAccountActivity.this) {
                            @Override
                            public void onNext(TBankInfo tBankInfo) {
                                if (tBankInfo != null) {
                                    caseInfo.setBANK_CODE(tBankInfo.getACCT_BANK_CODE());
                                    caseInfo.setBANK_NAME(tBankInfo.getACCT_BANK_NAME());
                                    caseInfo.setBANK_SITE(tBankInfo.getACCT_BANKSITE());
                                    caseInfo.setACCOUNT_NAME(tBankInfo.getACCT_NAME());
                                    caseInfo.setACCOUNT_NO(tBankInfo.getACCT_NO());
                                    invalidateViews(caseInfo);
                                } else {
                                    layAdd.setVisibility(View.VISIBLE);
                                    layInfo.setVisibility(View.GONE);
                                }
                            }
                        }, appContext.getUser_2().getUSUS_KY(), appContext.getUser_2().getUSUS_ID(), appContext.getCompID(), appContext.getUser_2().getMEME_KY());
                    } else {
                        layAdd.setVisibility(View.VISIBLE);
                        layInfo.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the field, and each caller passes the field itself. Every account view
     * is written first, because dispSelectConfig then fills the summary from the same case.
     */
    private void invalidateViews(TReportCaseInfo caseInfo) {
        txtBANK_NAME.setText(caseInfo.getBANK_NAME());
        txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
        txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
        txtADDRESS.setText(caseInfo.getADDRESS());
        txtPHONE.setText(caseInfo.getPHONE_NUM());
        txtZIP_CODE.setText(caseInfo.getZIP_CODE());
        txtBANK_SITE.setText(caseInfo.getBANK_SITE());
        txtEmail.setText(caseInfo.getEMAIL());
        if (txtCARD_HOLDER_CERT_ID != null) {
            txtCARD_HOLDER_CERT_ID.setText(caseInfo.getCARD_HOLDER_CERT_ID());
        }
        dispSelectConfig();
    }

    @OnClick(R.id.AccountInfo)
    public void SelectAccountInfo(View view) {
        // Request code 0 is shared with the next-screen launches; onActivityResult tells the
        // results apart by result code and by the TUserReportConfigInfo extra, not by request
        // code.
        Intent intent = new Intent(this, ReportAccountListActivity.class);
        intent.putExtra("TFieldConfig", (Serializable) configs);
        intent.putExtra("MEME_NAME", caseInfo.getMEME_NAME());
        startActivityForResult(intent, 0);
    }

    /**
     * Gives 0 for null or empty text, and also for text that is not a number, after showing the
     * parse error. "12000.5" gives 12000.5, which meets the 10000 threshold in the routing checks.
     */
    private float getAmount(String amount) {
        float result = 0;
        if (!TextUtils.isEmpty(amount)) {
            try {
                result = Float.valueOf(amount);
            } catch (Exception e) {
                showToast(e.getMessage());
            }
        }
        return result;
    }

    @OnClick(R.id.next)
    public void goNext(View v) {
        Intent intent;
        // Read mode saves nothing and only routes on. The checks run in order: a fixed group key
        // with an amount of at least 10000, then either of two manager ID prefixes, else the
        // upload screen. An amount of 9999.99 under that group key fails the first check and falls
        // through to the prefix checks.
        if (type.equals("read")) {
            if ("662604357".equals(appContext.getUser_2().getGPGP_KY()) && getAmount(caseInfo.getAPPL_AMT()) >= 10000) {
                intent = new Intent(this, AntiMoneyLaunderingActivity.class);
            } else if (!TextUtils.isEmpty(appContext.getUser_2().getUSUS_MNG_ID()) &&
                    appContext.getUser_2().getUSUS_MNG_ID().startsWith("131")) {
                intent = new Intent(this, AntiMoneyLaunderingActivity.class);
            } else if (!TextUtils.isEmpty(appContext.getUser_2().getUSUS_MNG_ID()) &&
                    appContext.getUser_2().getUSUS_MNG_ID().startsWith("CQ00001")) {
                intent = new Intent(this, AntiMoneyLaunderingActivity.class);
            } else {
                intent = new Intent(this, UploadActivity.class);
            }
            // The case goes on as received; unlike the save path, no relation or FilterTag extra
            // is sent.
            intent.putExtra("TReportCaseInfo", caseInfo);
            intent.putExtra("operType", type);
            intent.putExtra("UploadType", UploadType.ReportImage);
            startActivityForResult(intent, 0);
        } else {
            // Every mode other than read goes through the server's account check, and result code
            // 1 leads straight to update.
            AppApi.getInstance().checkAccount(new LoadingSubscriber<CommonResponse<Void>>(this) {
                @Override
                public void onNext(CommonResponse<Void> voidCommonResponse) {
                    if (voidCommonResponse == null || voidCommonResponse.getResult() == null
                            || voidCommonResponse.getResult().getResultCode() != 1) {
                        // When the server check does not return result code 1, or returns no
                        // result, saving is allowed only if the account name matches the patient's
                        // name or the logged-in user's name. A case with no account yet has no
                        // name and is refused.
                        if (caseInfo.getMEME_NAME().equals(caseInfo.getACCOUNT_NAME()) || appContext.getUser_2().getUSUS_NAME().equals(caseInfo.getACCOUNT_NAME())) {
                            update();
                        } else {
                            showToast("请使用就诊人本人或申请人银行卡(借记卡)，附带子女理赔请使用投保时主被保险人的银行卡(借记卡)，请知悉。");
                        }
                    } else {
                        update();
                    }
                }
            });
        }
    }

    /**
     * Returns false at the first failing field and shows a message for it. It returns true only
     * after every config has been checked. Without configs it refuses, as onCreate asked.
     */
    public boolean checkInput() {
        boolean valid = false;
        if (configs == null) {
            showToast("请联系系统管理员配置字段需求！");
            return valid;
        }
        for (TFieldConfig fieldConfig : configs) {
            // Only shown rows that exist are checked, and only through their etxt view; a row
            // without one is skipped. The views are checked rather than the case, so the checks
            // see what the load paths last displayed.
            LinearLayout layout = findViewById(getId(this, fieldConfig.getFIELD_NAME()));
            if (layout != null & fieldConfig.getIS_SHOW().equals("Y")) {
                TextView txtedit = findViewById(getId(this, "etxt" + fieldConfig.getFIELD_NAME()));
                if (txtedit != null && StringUtils.isEmpty(txtedit.getText().toString()) && fieldConfig.getIS_REQUIRED().equals("Y")) {
                    showToast("请添加收款信息并输入"+fieldConfig.getFIELD_DISP_NAME()+"!");
                    return valid;
                }else if (txtedit!=null && fieldConfig.getIS_REQUIRED().equals("Y")&& "ACCOUNT_NO".equals(fieldConfig.getFIELD_NAME())) {
                    for (char c: txtedit.getText().toString().toCharArray()) {
                        if (!Character.isDigit(c)) {
                            showToast("账号只能为数字！");
                            return valid;
                        }
                    }
                }
            }
        }
        valid = true;
        return valid;
    }

    public void update() {
        // The notice is skipped only when relation is the fixed child value or the account name
        // equals the patient's name. Confirming it sets filterTag to true, which goes to the next
        // screen as FilterTag.
        if (!"子女".equals(relation) && !caseInfo.getMEME_NAME().equals(caseInfo.getACCOUNT_NAME())){
            String message = "连带配偶或父母的理赔款需要打入主被保险人的账户时，烦请就诊人确认信息后，在授权与声明下完成电子签名，以免影响案件时效。";
            DialogUtil.showNoticeDialog(ReportAccountActivity.this, message, new DialogUtil.NoticeDialogListener() {
                @Override
                public void OnConfirm() {
                    filterTag = true;
                    if (checkInput()) {
                        // saveReport sends the case field as the load paths filled it; the
                        // callback's caseInfo is the case the server returns, which shadows the
                        // field and supplies the amount used for routing and the case passed on.
                        AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(ReportAccountActivity.this) {
                            @Override
                            public void onNext(TReportCaseInfo caseInfo) {
                                Intent intent;
                                if ("662604357".equals(appContext.getUser_2().getGPGP_KY()) && getAmount(caseInfo.getAPPL_AMT()) >= 10000) {
                                    intent = new Intent(ReportAccountActivity.this, AntiMoneyLaunderingActivity.class);
                                } else if (!TextUtils.isEmpty(appContext.getUser_2().getUSUS_MNG_ID()) &&
                                        appContext.getUser_2().getUSUS_MNG_ID().startsWith("131")) {
                                    intent = new Intent(ReportAccountActivity.this, AntiMoneyLaunderingActivity.class);
                                } else if (!TextUtils.isEmpty(appContext.getUser_2().getUSUS_MNG_ID()) &&
                                        appContext.getUser_2().getUSUS_MNG_ID().startsWith("CQ00001")) {
                                    intent = new Intent(ReportAccountActivity.this, AntiMoneyLaunderingActivity.class);
                                } else {
                                    intent = new Intent(ReportAccountActivity.this, UploadActivity.class);
                                }
                                intent.putExtra("TReportCaseInfo", caseInfo);
                                intent.putExtra("operType", type);
                                intent.putExtra("UploadType", UploadType.ReportImage);
                                intent.putExtra("relation", relation);
                                intent.putExtra("FilterTag",filterTag);
                                startActivityForResult(intent, 0);
                            }
                        }, ReportAccountActivity.this.caseInfo);
                    }
                }
            });
        } else {
            // Reset here so that a flag left over from an earlier confirmed notice is not sent
            // with a direct save.
            filterTag = false;
            if (checkInput()) {
                AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(this) {
                    @Override
                    public void onNext(TReportCaseInfo caseInfo) {
                        Intent intent;
                        // Same routing as the read branch of goNext, but applied to the saved case
                        // the server returned.
                        if ("662604357".equals(appContext.getUser_2().getGPGP_KY()) && getAmount(caseInfo.getAPPL_AMT()) >= 10000) {
                            intent = new Intent(ReportAccountActivity.this, AntiMoneyLaunderingActivity.class);
                        } else if (!TextUtils.isEmpty(appContext.getUser_2().getUSUS_MNG_ID()) &&
                                appContext.getUser_2().getUSUS_MNG_ID().startsWith("131")) {
                            intent = new Intent(ReportAccountActivity.this, AntiMoneyLaunderingActivity.class);
                        } else if (!TextUtils.isEmpty(appContext.getUser_2().getUSUS_MNG_ID()) &&
                                appContext.getUser_2().getUSUS_MNG_ID().startsWith("CQ00001")) {
                            intent = new Intent(ReportAccountActivity.this, AntiMoneyLaunderingActivity.class);
                        } else {
                            intent = new Intent(ReportAccountActivity.this, UploadActivity.class);
                        }
                        intent.putExtra("TReportCaseInfo", caseInfo);
                        intent.putExtra("operType", type);
                        intent.putExtra("UploadType", UploadType.ReportImage);
                        intent.putExtra("relation", relation);
                        intent.putExtra("FilterTag",filterTag);
                        startActivityForResult(intent, 0);
                    }
                }, caseInfo);
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A next screen that ends with RESULT_OK closes this one with the same result, passing the
        // success back up the chain.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled result that carries TUserReportConfigInfo is taken as a picked account,
            // as from the list that SelectAccountInfo opens; a plain cancel changes nothing.
            if(data!=null&&data.hasExtra("TUserReportConfigInfo")){
                TUserReportConfigInfo configInfo = (TUserReportConfigInfo) data.getSerializableExtra("TUserReportConfigInfo");
                if (configInfo != null) {
                    layAdd.setVisibility(View.GONE);
                    layInfo.setVisibility(View.VISIBLE);
                    caseInfo.setCON_KY(configInfo.getCON_KY());
                    caseInfo.setBANK_NAME(configInfo.getBANK_NAME());
                    caseInfo.setACCOUNT_NAME(configInfo.getACCOUNT_NAME());
                    caseInfo.setACCOUNT_NO(configInfo.getACCOUNT_NO());
                    caseInfo.setADDRESS(configInfo.getADDRESS());
                    caseInfo.setCARD_HOLDER_CERT_ID(configInfo.getCARD_HOLDER_CERT_ID());
                    caseInfo.setZIP_CODE(configInfo.getZIP_CODE());
                    caseInfo.setBANK_SITE(configInfo.getBANK_SITE());
                    caseInfo.setEMAIL(configInfo.getEMAIL());

                    // Same view refresh as invalidateViews, done inline; the phone number still
                    // comes from the case, since the picked config does not set one.
                    txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                    txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                    txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                    txtADDRESS.setText(caseInfo.getADDRESS());
                    txtPHONE.setText(caseInfo.getPHONE_NUM());
                    txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                    txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                    txtEmail.setText(caseInfo.getEMAIL());
                    if (txtCARD_HOLDER_CERT_ID != null) {
                        txtCARD_HOLDER_CERT_ID.setText(caseInfo.getCARD_HOLDER_CERT_ID());
                    }
                    dispSelectConfig();
                }
            }

        }
        // Runs after the handling above, for every result code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
