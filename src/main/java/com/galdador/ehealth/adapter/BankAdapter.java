/*
 * Shows each TBank as one line of android's simple_list_item_1 row, whose root view is a single
 * TextView. The base adapter builds or recycles that row, and getView then replaces its text with
 * BANK_NAME.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdador.model.TBank;

import java.util.List;

/** Bank list rows: the bank's name. */
public class BankAdapter extends ArrayAdapter<TBank> {
    public BankAdapter(Context context, List<TBank> banks) {
        super(context, android.R.layout.simple_list_item_1, banks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setText(getItem(position).getBANK_NAME());
        return v;
    }
}
