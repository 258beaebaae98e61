/*
 * Turns each DutyBaseList into a three-line text row inside the stock single-text list item.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** A duty row: its name, the amount applied for and paid, and the remark. */
public class DutyInfoAdapter extends ArrayAdapter<DutyBaseList> {
    public DutyInfoAdapter(Context context, List<DutyBaseList> duties) {
        super(context, android.R.layout.simple_list_item_1, duties);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The stock simple_list_item_1 layout is a single TextView, so the cast holds. Super
        // handles view reuse, and the text is then overwritten here.
        TextView row = (TextView) super.getView(position, convertView, parent);
        DutyBaseList d = getItem(position);
        // A null field prints as "null" because of string concatenation.
        row.setText(d.getDUTY_NAME() + "\n申请" + d.getAPPLY_AMT() + "元，赔付" + d.getPAY_AMT() + "元\n" + d.getREMARK());
        return row;
    }
}
