package com.galdador.ehealth.ui.health.report;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppManager;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.quickFund.FundReportListActivity;

/**
 * The submitted report's confirmation (REPT_CONFIRM_DESC); leaving it returns RESULT_OK, which closes
 * the flow. A quick-fund claim (extra CaseType 基金闪赔) returns to the fund case list instead,
 * closing the screens above it.
 */
public class ReportFinalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report_final, "报案完成");
        setResult(RESULT_OK);
        ((TextView) findViewById(R.id.txtDesc)).setText(getIntent().getStringExtra("REPT_CONFIRM_DESC"));
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("基金闪赔".equals(getIntent().getStringExtra("CaseType"))) {
                    AppManager.getAppManager().finishActivitiesAbove(FundReportListActivity.class);
                }
                finish();
            }
        });
    }
}
