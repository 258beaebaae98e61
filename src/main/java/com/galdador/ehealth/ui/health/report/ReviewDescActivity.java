/*
 * Builds a header from the report, then adds one line per shown config whose SEQ is under 10. Each
 * value comes from calling the report getter named after the config's FIELD_NAME. The review notes
 * come from a second request by REPT_KY and fill a separate text view.
 */
package com.galdador.ehealth.ui.health.report;

import android.os.Bundle;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TReportLog;

import java.util.List;

/** 核单: a report under review (Q1031), its shown case fields (SEQ &lt; 10) and the server's review notes. */
public class ReviewDescActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_review_desc, "核单");
        TReportCaseInfo r = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        List<TFieldConfig> configs = (List<TFieldConfig>) getIntent().getSerializableExtra("TFieldConfig");
        StringBuilder sb = new StringBuilder("报案号：" + r.getREPT_ID() + "\n状态：" + r.getQUEUE_DESC());
        for (TFieldConfig f : configs) {
            // Because of short-circuiting, SEQ is parsed only for shown fields. For those it must
            // hold an integer, since the parse sits outside the try.
            if (!"Y".equals(f.getIS_SHOW()) || Integer.parseInt(f.getSEQ()) >= 10) continue;
            try {
                // For FIELD_NAME MEME_NAME this calls getMEME_NAME(). A missing getter throws
                // NoSuchMethodException, which is caught below, and the line is skipped. A null
                // value prints as empty.
                Object v = TReportCaseInfo.class.getMethod("get" + f.getFIELD_NAME()).invoke(r);
                sb.append('\n').append(f.getFIELD_DISP_NAME()).append("：").append(v == null ? "" : v);
            } catch (ReflectiveOperationException ignored) {
                // a field the report does not carry
            }
        }
        ((TextView) findViewById(R.id.txtCase)).setText(sb);
        AppApi.getInstance().getReportLog(new LoadingSubscriber<List<TReportLog>>(this) {
            @Override
            public void onNext(List<TReportLog> logs) {
                StringBuilder notes = new StringBuilder();
                for (TReportLog l : logs) notes.append(l.getLOG_DT()).append(' ').append(l.getOPER_NAME()).append('\n').append(l.getLOG_DESC()).append("\n\n");
                ((TextView) findViewById(R.id.txtNotes)).setText(notes.length() == 0 ? "暂无审核意见" : notes.toString().trim());
            }
        }, r.getREPT_KY());
    }
}
