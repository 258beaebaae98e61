/*
 * Fills five invoice fields, from QR text when the intent says Scanned. On save it first checks
 * that the first four fields have text. It then chains two server calls: the invoice check, and,
 * only from its onNext, the store against the case's REPT_KY. The screen closes once the store
 * succeeds.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.os.Bundle;
import android.widget.EditText;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;

import java.util.List;

/**
 * One invoice of a quick-fund case ("ReportCaseInfo"), typed by hand ("InputType" Manual) or read
 * from a scanned e-invoice QR text ("QRCode": 01,kind,code,number,amount,yyyyMMdd,check code,...).
 * 查验并保存 checks it with the tax office's records, then stores it against the case.
 */
public class InvoiceActivity extends BaseActivity {
    /** Code, number, date, amount, check code; the first four are required. */
    private static final int[] FIELDS = {R.id.etInvoiceCode, R.id.etInvoiceNo, R.id.etInvoiceDate, R.id.etInvoiceAmount, R.id.etCheckCode};
    /**
     * There are only four names, so the loop in save covers code, number, date and amount, and the
     * check code may stay empty.
     */
    private static final String[] NAMES = {"发票代码", "发票号码", "开票日期", "金额"};
    private TReportCaseInfo reportCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_invoice, "发票信息");
        reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("ReportCaseInfo");
        if ("Scanned".equals(getIntent().getStringExtra("InputType"))) {
            String[] qr = getIntent().getStringExtra("QRCode").split(",");
            if (qr.length < 7) showToast("未识别出信息");
            else for (int i = 0; i < FIELDS.length; i++) field(i).setText(qr[new int[]{2, 3, 5, 4, 6}[i]]);
        }
        findViewById(R.id.btnInvoiceSave).setOnClickListener(v -> save());
    }

    private EditText field(int i) {
        return findViewById(FIELDS[i]);
    }

    private String value(int i) {
        return field(i).getText().toString().trim();
    }

    private void save() {
        for (int i = 0; i < NAMES.length; i++) {
            if (value(i).isEmpty()) {
                showToast("请输入" + NAMES[i]);
                return;
            }
        }
        // Both calls pass date, then check code, then amount (values 2, 4, 3), which differs from
        // the on-screen field order.
        AppApi.getInstance().getFundInvoiceDetail(new LoadingSubscriber<List<InvoiceDetailInfo>>(this) {
            @Override
            public void onNext(List<InvoiceDetailInfo> checked) {
                AppApi.getInstance().saveFundInvoice(new LoadingSubscriber<InvoiceInfo>(InvoiceActivity.this) {
                    @Override
                    public void onNext(InvoiceInfo saved) {
                        showToast("发票已保存");
                        finish();
                    }
                }, reportCase.getREPT_KY(), value(0), value(1), value(2), value(4), value(3));
            }
        }, value(0), value(1), value(2), value(4), value(3));
    }
}
