package com.galdador.ehealth.ui.health.quickFund;

import android.content.Context;

import com.galdador.ehealth.adapter.ReportAdapter;
import com.galdador.model.TReportCaseInfo;

import java.util.List;

/** A quick-fund case row: case number, state, insured person, amount and creation time. */
public class FundReportAdapter extends ReportAdapter {
    public FundReportAdapter(Context context, List<TReportCaseInfo> reports) {
        super(context, reports, "出险人");
    }
}
