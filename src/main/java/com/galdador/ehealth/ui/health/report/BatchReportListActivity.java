/*
 * Shows the case reports of one claim batch, fetched from the server by the batch key, and lets
 * the user filter them by submission state. It also opens a case for viewing or editing, and
 * prints a case tag or shows a case QR code. Launch extras are kept in fields and passed on
 * unchanged to BatchReportActivity and BatchListActivity. Every radio change and every return to
 * the foreground calls initData, which re-fetches the list and rebuilds the adapter and both item
 * listeners. So list positions always index the latest filtered list.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ReportAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.assistant.TagPrintActivity;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.batch.BatchListActivity;
import com.galdador.ehealth.ui.health.batch.QRCodeActivity;
import com.galdador.model.TReportCaseInfo;
import com.galdador.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchReportListActivity extends BaseActivity {
    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    @BindView(R.id.list1)
    ListView list1;
    @BindView(R.id.btnReg)
    Button btnReg;
    @BindView(R.id.layBottom)
    LinearLayout layBottom;
    /**
     * Batch context read once from the launching intent. CLBC_KY is the key sent to
     * getBatchReportList and handed back to BatchListActivity; all six are forwarded as-is when
     * registering a new report.
     */
    private String CLBC_ID;
    private String CLBC_KY;
    private String COMP_ID;
    private String COMP_NAME;
    private String MNG_ID;
    private String MNG_NAME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_batch_report_list, "批次报案列表");
        ButterKnife.bind(this);
        CLBC_ID = this.getIntent().getStringExtra("CLBC_ID");
        CLBC_KY = this.getIntent().getStringExtra("CLBC_KY");
        COMP_ID = this.getIntent().getStringExtra("COMP_ID");
        COMP_NAME = this.getIntent().getStringExtra("COMP_NAME");
        MNG_ID = this.getIntent().getStringExtra("MNG_ID");
        MNG_NAME = this.getIntent().getStringExtra("MNG_NAME");
        // Only the exact value "N" hides the bottom bar. A null or any other value leaves the
        // register button visible.
        String rept_enable = this.getIntent().getStringExtra("REPT_ENABLE");

        initData(CLBC_KY);
        // A changed selection triggers a new server fetch rather than re-filtering the previous
        // result, so the filter always applies to current data.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                initData(CLBC_KY);
            }
        });
        if ("N".equals(rept_enable)) {
            layBottom.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty key shows a toast and sends no request, leaving whatever list is already
     * shown untouched.
     */
    private void initData(String clbc_ky) {
        if (!TextUtils.isEmpty(clbc_ky)) {
            AppApi.getInstance().getBatchReportList(new LoadingSubscriber<List<TReportCaseInfo>>(BatchReportListActivity.this) {
                @Override
                public void onNext(List<TReportCaseInfo> tReportCaseInfos) {
                    // Both partitions are computed on every response, even though only the one
                    // matching the checked button is used.
                    List<TReportCaseInfo> completedBatchReport = getCompletedBatchReport(tReportCaseInfos);
                    List<TReportCaseInfo> unCompletedBatchReport = getUncompletedBatchReport(tReportCaseInfos);
                    // Held in a final local so the click listeners below capture this exact
                    // filtered list. Example: 5 cases with 2 pending and radio2 checked gives data
                    // of size 2, and position 1 is the second pending case, not the second case
                    // from the server.
                    final List<TReportCaseInfo> data = new ArrayList<>();
                    // filter the list by the checked radio button: all, submitted or pending
                    if (radioGroup1.getCheckedRadioButtonId() == R.id.radio0) {
                        data.addAll(tReportCaseInfos);
                    } else if (radioGroup1.getCheckedRadioButtonId() == R.id.radio1) {
                        data.addAll(completedBatchReport);
                    } else if (radioGroup1.getCheckedRadioButtonId() == R.id.radio2) {
                        data.addAll(unCompletedBatchReport);
                    }
                    // A new adapter and new listeners replace the old ones on each fetch, so stale
                    // lists are never indexed.
                    ReportAdapter adapter = new ReportAdapter(BatchReportListActivity.this, data, "就诊人");
                    list1.setAdapter(adapter);
                    list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Pending cases (queue code Q1001) open in update mode; every other
                            // state opens read-only.
                            if ("Q1001".equals(data.get(position).getQUEUE_CODE())) {
                                loadReportCase(data.get(position), "update");//待补充
                            } else {
                                loadReportCase(data.get(position), "read");//单纯的读取
                            }
                        }
                    });
                    // Long-pressing offers view, print-tag and QR-code actions for the pressed
                    // case.
                    list1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                            String[] operates = new String[]{"查看", "打印案件标签", "查看案件二维码", "取消"};
                            DialogUtil.showSelectDialog(BatchReportListActivity.this, "请选择", operates, new DialogUtil.SelectDialogListener<String>() {
                                @Override
                                public void OnSelect(String item) {
                                    switch (item) {
                                        case "查看":
                                            if ("Q1001".equals(data.get(position).getQUEUE_CODE())) {
                                                loadReportCase(data.get(position), "update");//待补充
                                            } else {
                                                loadReportCase(data.get(position), "read");//单纯的读取
                                            }
                                            break;
                                        case "打印案件标签":
                                            // The print screen gets the case fields as separate
                                            // extras and also as one JSON object, which becomes
                                            // the tag's QR content.
                                            Intent printIntent = new Intent(BatchReportListActivity.this, TagPrintActivity.class);
                                            printIntent.putExtra("TagType", "Report");
                                            printIntent.putExtra("ReportID", data.get(position).getREPT_ID());
                                            printIntent.putExtra("ReportName", data.get(position).getMEME_NAME());
                                            printIntent.putExtra("CertID", data.get(position).getMEME_CERT_ID());
                                            printIntent.putExtra("ReportDate", data.get(position).getREPT_CREATE_DT());
                                            printIntent.putExtra("ReportAmt", data.get(position).getAPPL_AMT());
                                            Map<String, String> qrcode = new HashMap<String, String>();
                                            qrcode.put("CLBC_ID", data.get(position).getCLBC_ID());
                                            qrcode.put("REPT_ID", data.get(position).getREPT_ID());
                                            qrcode.put("MEME_NAME", data.get(position).getMEME_NAME());
                                            qrcode.put("MEME_CERT_NO", data.get(position).getMEME_CERT_ID());
                                            qrcode.put("REPT_DATE", data.get(position).getREPT_CREATE_DT());
                                            qrcode.put("APPL_AMT", data.get(position).getAPPL_AMT());
                                            String qrcodeText = JSON.toJSONString(qrcode);
                                            printIntent.putExtra("QrcodeText", qrcodeText);
                                            startActivity(printIntent);
                                            break;
                                        case "查看案件二维码":
                                            // Unlike the print tag, this QR payload uses Chinese
                                            // labels as JSON keys and includes the queue
                                            // description instead of the batch id.
                                            Intent qrcodeIntent = new Intent(BatchReportListActivity.this, QRCodeActivity.class);
                                            Map<String, String> qrcodeMap = new HashMap<>();
                                            qrcodeMap.put("报案号", data.get(position).getREPT_ID());
                                            qrcodeMap.put("案件进度", data.get(position).getQUEUE_DESC());
                                            qrcodeMap.put("出险人姓名", data.get(position).getMEME_NAME());
                                            qrcodeMap.put("出险人证件号", data.get(position).getMEME_CERT_ID());
                                            qrcodeMap.put("申请金额", data.get(position).getAPPL_AMT());
                                            qrcodeMap.put("提交日期", data.get(position).getREPT_CREATE_DT());
                                            String text = JSON.toJSONString(qrcodeMap);
                                            qrcodeIntent.putExtra("QrcodeText", text);
                                            startActivity(qrcodeIntent);
                                            break;
                                        case "取消":
                                            break;
                                    }
                                }
                            });
                            // Returning true consumes the long press, so the plain item click does
                            // not also fire and open the case.
                            return true;
                        }
                    });
                }
            }, clbc_ky);
        } else {
            showToast("批次案件获取异常，批次Key不能为空");
        }
    }

    /**
     * onResume also runs right after onCreate, so the first display fetches twice. It also
     * refreshes after BatchReportActivity returns, since no onActivityResult handles that request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData(CLBC_KY);

    }

    /**
     * Opens BatchReportActivity with only the batch context and no case, which starts a new
     * report. Request code 0 matches loadReportCase.
     */
    @OnClick(R.id.btnReg)
    public void regReport(View view) {
        Intent intent = new Intent(this, BatchReportActivity.class);
        intent.putExtra("CLBC_ID", CLBC_ID);
        intent.putExtra("CLBC_KY", CLBC_KY);
        intent.putExtra("COMP_ID", COMP_ID);
        intent.putExtra("COMP_NAME", COMP_NAME);
        intent.putExtra("MNG_ID", MNG_ID);
        intent.putExtra("MNG_NAME", MNG_NAME);
        startActivityForResult(intent, 0);
    }

    /**
     * type is "update" or "read"; the whole case object travels as an extra for
     * BatchReportActivity to display.
     */
    private void loadReportCase(TReportCaseInfo reportCaseInfo, String type) {
        Intent intent = new Intent(this, BatchReportActivity.class);
        intent.putExtra("TReportCaseInfo", reportCaseInfo);
        intent.putExtra("type", type);
        startActivityForResult(intent, 0);
    }

    /**
     * 返回所有待补充的案件
     */
    private List<TReportCaseInfo> getUncompletedBatchReport(List<TReportCaseInfo> list) {
        // Together with getCompletedBatchReport this splits the list into two complementary parts.
        // Example: codes [Q1001, Q2000, null] put only the first case here.
        List<TReportCaseInfo> infos = new ArrayList<>();
        for(TReportCaseInfo info : list){
            if("Q1001".equals(info.getQUEUE_CODE())){
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * 返回所有已提交的案件
     */
    private List<TReportCaseInfo> getCompletedBatchReport(List<TReportCaseInfo> list) {
        List<TReportCaseInfo> infos = new ArrayList<>();
        for(TReportCaseInfo info : list){
            // Negating the null-safe equals puts cases with a null queue code in the submitted
            // group. For [Q1001, Q2000, null], the last two land here.
            if(!"Q1001".equals(info.getQUEUE_CODE())){
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Instead of popping the back stack, this starts BatchListActivity for the same batch key and
     * finishes itself, so the batch list reloads with that key.
     */
    @Override
    protected void goBack() {
        Intent intent = new Intent(this, BatchListActivity.class);
        intent.putExtra("CLBC_KY", CLBC_KY);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Hardware back takes the same route as the toolbar back action.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }
}
