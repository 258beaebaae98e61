/*
 * Shows the self-service reports through a ReportAdapter, whose insured-person label comes from
 * the server's field configs. Every onResume refetches, clears data and refills it, and the item
 * click indexes that same list. open starts each target screen for a result, passing the clicked
 * report, the latest configs and a mode string.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ReportAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ReportListResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportCaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自助理赔: the user's reports (fund cases left out), reloaded whenever the screen shows. New
 * opens ReportActivity to create one; a report opens editable (Q1001), as its review (Q1031) or
 * read-only.
 */
public class ReportListActivity extends BaseActivity {
    private final List<TReportCaseInfo> data = new ArrayList<>();
    /**
     * Null until the first reply arrives. open passes on whatever it holds, which can happen when
     * New is tapped before the list has loaded.
     */
    private List<TFieldConfig> configs;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report_list, "自助理赔");
        list = findViewById(R.id.reportList);
        findViewById(R.id.btnNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ReportActivity.class, null, "create");
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // data is the same list the adapter shows, so the position maps straight to the
                // tapped report.
                TReportCaseInfo r = data.get(position);
                if ("Q1001".equals(r.getQUEUE_CODE())) open(ReportActivity.class, r, "update");
                else if ("Q1031".equals(r.getQUEUE_CODE())) open(ReviewDescActivity.class, r, null);
                else open(ReportActivity.class, r, "read");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppApi.getInstance().getReportListNew(new LoadingSubscriber<ReportListResponse.ReportModel>(this) {
            @Override
            public void onNext(ReportListResponse.ReportModel model) {
                configs = model.getConfigs();
                String label = "就诊人";
                // The last config whose FIELD_NAME is MEME_NAME wins. With no such config, the
                // label stays 就诊人.
                for (TFieldConfig f : configs) if ("MEME_NAME".equals(f.getFIELD_NAME())) label = f.getFIELD_DISP_NAME();
                // The list is cleared and refilled in place rather than replaced, because the
                // click listener keeps reading this same object.
                data.clear();
                for (TReportCaseInfo r : model.getTable()) if (!"基金闪赔".equals(r.getCASE_TYPE())) data.add(r);
                list.setAdapter(new ReportAdapter(ReportListActivity.this, data, label));
            }
        }, "自助理赔");
    }

    private void open(Class<?> screen, TReportCaseInfo report, String type) {
        Intent it = new Intent(this, screen);
        // ReviewDescActivity reads these same "TReportCaseInfo" and "TFieldConfig" keys. The
        // report is null for New.
        it.putExtra("TReportCaseInfo", report);
        it.putExtra("TFieldConfig", (Serializable) configs);
        it.putExtra("Type", type);
        startActivityForResult(it, 0);
    }
}
