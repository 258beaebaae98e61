/*
 * Fills list_report_item rows from a caller-owned list of reports, joining several report fields
 * into five texts. The label before the member name comes from the caller, so one adapter serves
 * screens that name the insured person differently.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TReportCaseInfo;

import java.util.List;

/**
 * A claim report row: report number and state, the insured person (under the given label), case
 * type, amount and creation time. Unfinished reports (Q1001) show their state in red.
 */
public class ReportAdapter extends BaseAdapter {
    private final Context context;
    private final List<TReportCaseInfo> reports;
    private final String memberLabel;

    public ReportAdapter(Context context, List<TReportCaseInfo> reports, String memberLabel) {
        this.context = context;
        this.reports = reports;
        this.memberLabel = memberLabel;
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_report_item, parent, false);
        }
        TReportCaseInfo r = reports.get(position);
        ((TextView) convertView.findViewById(R.id.txtReptId)).setText("报案号：" + r.getREPT_ID());
        TextView state = (TextView) convertView.findViewById(R.id.txtQueue);
        state.setText(r.getQUEUE_DESC());
        // The color is set in both branches because rows are recycled; setting only red would
        // leave a reused row red for a report in another state.
        state.setTextColor("Q1001".equals(r.getQUEUE_CODE()) ? Color.RED : Color.DKGRAY);
        ((TextView) convertView.findViewById(R.id.txtMember)).setText(memberLabel + "：" + r.getMEME_NAME());
        ((TextView) convertView.findViewById(R.id.txtCaseType)).setText(r.getCASE_TYPE() + "　" + r.getAPPL_AMT() + "元");
        ((TextView) convertView.findViewById(R.id.txtCreateDt)).setText(r.getREPT_CREATE_DT());
        return convertView;
    }
}
