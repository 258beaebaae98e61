/*
 * Read-only screen that prints one closed case's number, insured person, applied amount, state and
 * close reason from the intent's case.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.os.Bundle;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;

/** A closed quick-fund case ("TReportCaseInfo", queue Q3011) with the reason the server gives. */
public class FundReportTurnOffActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_fund_turn_off, "案件关闭");
        // Unlike the other fund screens, which read "ReportCaseInfo", this one reads the
        // "TReportCaseInfo" extra. A null field prints as "null".
        TReportCaseInfo c = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        ((TextView) findViewById(R.id.tvTurnOff)).setText("报案号：" + c.getREPT_ID() + "\n出险人：" + c.getMEME_NAME()
                + "\n申请金额：" + c.getAPPL_AMT() + "元\n状态：" + c.getQUEUE_DESC() + "\n关闭原因：" + c.getREPT_CONFIRM_DESC());
    }
}
