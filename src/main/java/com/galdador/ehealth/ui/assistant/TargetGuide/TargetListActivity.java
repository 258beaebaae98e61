/*
 * Lists targeted-therapy results handed in as a serialized List<TargetInfo> under "TargetInfos".
 * An ArrayAdapter over the two-line system row renders each entry, and a tap forwards that entry
 * to TargetItemActivity.
 */
package com.galdador.ehealth.ui.assistant.TargetGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TargetInfo;

import java.util.List;

/**
 * Function：靶向治疗-->查询结果: lists the "TargetInfos" found; a tap opens TargetItemActivity.
 **/
public class TargetListActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_target_list, "查询结果");
        // Unchecked cast: the extra must be a List of TargetInfo, or the getItem calls below fail
        // with a ClassCastException.
        final List<TargetInfo> targetInfos = (List<TargetInfo>) getIntent().getSerializableExtra("TargetInfos");
        ListView list = findViewById(R.id.targetList);
        list.setAdapter(new ArrayAdapter<TargetInfo>(this, android.R.layout.simple_list_item_2, android.R.id.text1, targetInfos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the row and puts toString() into text1; both
                // lines are then overwritten. For example, drug A with product B shows "A（B）", and
                // the second line is the illness and the store separated by two spaces.
                View v = super.getView(position, convertView, parent);
                TargetInfo t = getItem(position);
                ((TextView) v.findViewById(android.R.id.text1)).setText(t.getDRUG_NAME() + "（" + t.getPRODUCT_NAME() + "）");
                ((TextView) v.findViewById(android.R.id.text2)).setText(t.getILLNESS() + "  " + t.getDRUG_STORE());
                return v;
            }
        });
        // The adapter wraps the same list, so the tapped position indexes targetInfos directly.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, TargetItemActivity.class).putExtra("TargetInfo", targetInfos.get(position))));
    }
}
