/*
 * Shows a case header and one text row per FundReportResult, both taken from intent extras. On a
 * tap it asks the server for that invoice's detail and forwards its duty list. Rows and results
 * share the same index, which is how a tapped position finds its IMEY_KY.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The results of a quick-fund case ("ReportCaseInfo", "FundReportResults"), one row per invoice;
 * tapping a row fetches the invoice's duties and shows them in FundDutyDialogActivity.
 */
public class FundReportResultActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_fund_report_result, "理赔结果");
        // Both extras must be present, since the header and the row loop dereference them
        // directly.
        TReportCaseInfo c = (TReportCaseInfo) getIntent().getSerializableExtra("ReportCaseInfo");
        final List<FundReportResult> results = (List<FundReportResult>) getIntent().getSerializableExtra("FundReportResults");
        ((TextView) findViewById(R.id.tvResultCase)).setText("报案号：" + c.getREPT_ID() + "\n状态：" + c.getQUEUE_DESC());
        List<String> rows = new ArrayList<>();
        for (FundReportResult r : results) {
            rows.add("发票号码：" + r.getINVOICE_NO() + "\n申请" + r.getAPPLY_AMT() + "元，赔付" + r.getPAY_AMT() + "元，扣除"
                    + r.getDEDUCT_AMT() + "元\n" + r.getREMARK() + "　查看责任 >");
        }
        ListView list = findViewById(R.id.lstFundResult);
        // rows is built in the order of results, so a list position is also the index into
        // results.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) ->
                AppApi.getInstance().getInvoiceDetail(new LoadingSubscriber<InvoiceDetail>(this) {
                    @Override
                    public void onNext(InvoiceDetail detail) {
                        startActivity(new Intent(FundReportResultActivity.this, FundDutyDialogActivity.class)
                                .putExtra("DutyBaseList", detail == null ? null : (Serializable) detail.getDutyBaseList()));
                    }
                }, results.get(position).getIMEY_KY()));
    }
}
