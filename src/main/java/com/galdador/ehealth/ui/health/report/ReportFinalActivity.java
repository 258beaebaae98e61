package com.galdador.ehealth.ui.health.report;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;

/** The submitted report's confirmation (REPT_CONFIRM_DESC); leaving it returns RESULT_OK, which closes the flow. */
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
                finish();
            }
        });
    }
}
