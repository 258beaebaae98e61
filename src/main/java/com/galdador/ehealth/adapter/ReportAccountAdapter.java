/*
 * Fills list_account_item rows from a caller-owned account list. Each row's edit button passes
 * that row's TUserReportConfigInfo and the shared TFieldConfig list as extras, keyed by their
 * class names.
 */
package com.galdador.ehealth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.health.report.ReportAccountAddActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TUserReportConfigInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A saved receiving account: bank (marked when default), account name and number. Its edit button
 * opens ReportAccountAddActivity for the account, for a result so the list reloads afterwards.
 */
public class ReportAccountAdapter extends BaseAdapter {
    private final Context context;
    private final List<TUserReportConfigInfo> accounts;
    private final List<TFieldConfig> configs;

    public ReportAccountAdapter(Context context, List<TUserReportConfigInfo> accounts, List<TFieldConfig> configs) {
        this.context = context;
        this.accounts = accounts;
        this.configs = configs;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so all three texts and the click listener are set again for every
        // position; the listener captures this position's account.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_account_item, parent, false);
        }
        // The bank name gets a fixed suffix only when IS_DEFAULT is exactly "Y"; any other value,
        // null included, shows the bare name.
        final TUserReportConfigInfo a = accounts.get(position);
        ((TextView) convertView.findViewById(R.id.txtBank)).setText(a.getBANK_NAME() + ("Y".equals(a.getIS_DEFAULT()) ? "（默认）" : ""));
        ((TextView) convertView.findViewById(R.id.txtName)).setText("账户名：" + a.getACCOUNT_NAME());
        ((TextView) convertView.findViewById(R.id.txtNo)).setText("账号：" + a.getACCOUNT_NO());
        // The context must be an Activity, because it is cast to one to start the screen for a
        // result with request code 0.
        convertView.findViewById(R.id.btnEdit).setOnClickListener(v -> {
            Intent intent = new Intent(context, ReportAccountAddActivity.class);
            intent.putExtra("TUserReportConfigInfo", a);
            // The cast requires the configs list to be Serializable at run time (an ArrayList is);
            // otherwise the click throws ClassCastException.
            intent.putExtra("TFieldConfig", (Serializable) configs);
            ((Activity) context).startActivityForResult(intent, 0);
        });
        return convertView;
    }
}
