/*
 * Uses android's two-line list row for each TMemberInfo in a caller-owned list. The first line
 * holds the name plus the relation, and the second holds the certificate number.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.model.TMemberInfo;

import java.util.List;

/**
 * The insured-person picker: one row per member, name and relation above the ID number.
 */
public class UserAdapter extends BaseAdapter {
    private final Context context;
    private final List<TMemberInfo> members;

    public UserAdapter(Context context, List<TMemberInfo> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the first call for a row inflates it; reused rows are rewritten in full below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TMemberInfo m = members.get(position);
        // A null relation adds nothing; otherwise it is wrapped in full-width brackets, so name A
        // with relation B shows "A（B）" and an empty relation shows "A（）".
        String relation = m.getMEME_RELATION_DESC() == null ? "" : "（" + m.getMEME_RELATION_DESC() + "）";
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(m.getMEME_NAME() + relation);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(m.getMEME_CERT_ID_NUM());
        return convertView;
    }
}
