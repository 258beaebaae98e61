/*
 * Holds one case between screens. Each onResume refetches the case's invoices by REPT_KY, keeps
 * the reply for next and shows one text row per invoice, so invoices stored in InvoiceActivity
 * appear on return. next totals the amounts, writes the count and total onto the case held here,
 * and hands the case on.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The invoices stored against a quick-fund case ("ReportCaseInfo", "type"). 添加发票 goes to
 * ScanInvoiceActivity; 下一步 puts the invoice count and total on the case and goes to
 * FundConfirmActivity.
 */
public class InvoiceListActivity extends BaseActivity {
    private TReportCaseInfo reportCase;
    /**
     * Starts empty, so next refuses to proceed until the first reply has arrived.
     */
    private List<InvoiceInfo> invoices = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_invoice_list, "发票信息");
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("ReportCaseInfo");
        list = findViewById(R.id.lstInvoice);
        list.setEmptyView(findViewById(R.id.tvInvoiceEmpty));
        findViewById(R.id.btnAddInvoice).setOnClickListener(v -> startActivity(new Intent(this, ScanInvoiceActivity.class)
                .putExtra("ReportCaseInfo", reportCase).putExtra("type", getIntent().getStringExtra("type"))));
        findViewById(R.id.btnInvoiceNext).setOnClickListener(v -> next());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppApi.getInstance().getFundImageList(new LoadingSubscriber<List<InvoiceInfo>>(this) {
            @Override
            public void onNext(List<InvoiceInfo> result) {
                invoices = result;
                List<String> rows = new ArrayList<>();
                for (InvoiceInfo i : result) {
                    rows.add("发票号码：" + i.getINVOICE_NO() + "　" + i.getINVOICE_AMT() + "元\n" + i.getHOSPITAL_NAME() + "　" + i.getINVOICE_DATE());
                }
                list.setAdapter(new ArrayAdapter<>(InvoiceListActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        }, reportCase.getREPT_KY());
    }

    private void next() {
        if (invoices.isEmpty()) {
            showToast("请先添加发票");
            return;
        }
        BigDecimal total = BigDecimal.ZERO;
        // BigDecimal keeps the sum exact: 12.50 plus 7.5 gives 20.00, and toPlainString writes it
        // without an exponent. Each amount must parse, or the constructor throws.
        for (InvoiceInfo i : invoices) total = total.add(new BigDecimal(i.getINVOICE_AMT()));
        reportCase.setAPPL_AMT(total.toPlainString());
        reportCase.setCLIV_COUNT(String.valueOf(invoices.size()));
        // The case goes on under the "TReportCaseInfo" key, not the "ReportCaseInfo" key this
        // screen reads. The count also travels separately as an int extra.
        startActivity(new Intent(this, FundConfirmActivity.class)
                .putExtra("TReportCaseInfo", reportCase).putExtra("InvoiceCount", invoices.size()));
    }
}
