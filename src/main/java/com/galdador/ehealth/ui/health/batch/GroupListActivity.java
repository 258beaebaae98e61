/*
 * Lets the user pick a group policy from a server search and returns the choice to the caller.
 * onCreate calls AppApi.getGroupPolicyInfo with the MNG_LIST and name extras. The subscriber's
 * onNext then fills a two-line list and sets the click handler, so rows can only be chosen after
 * the reply arrives.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.BatchGroupResponse.GroupPolicy;
import com.galdador.ehealth.ui.base.BaseActivity;

import java.util.List;

/**
 * The groups and policies whose name contains the "name" extra, within "MNG_LIST". A tap hands
 * the row back as name, policy, key, mng_id and mng_name with result code 0, as the callers read it.
 */
public class GroupListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_group_list, "选择团体");
        final ListView list = findViewById(R.id.lvGroup);
        AppApi.getInstance().getGroupPolicyInfo(new LoadingSubscriber<List<GroupPolicy>>(this) {
            @Override
            public void onNext(final List<GroupPolicy> groups) {
                // An empty result only adds a toast; the empty adapter is still set, leaving a
                // blank list the user can back out of.
                if (groups.isEmpty()) showToast("未找到相关团体");
                list.setAdapter(new ArrayAdapter<GroupPolicy>(GroupListActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1, groups) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        GroupPolicy g = getItem(position);
                        ((TextView) v.findViewById(android.R.id.text1)).setText(g.getGPGP_NAME());
                        ((TextView) v.findViewById(android.R.id.text2)).setText("保单号：" + g.getPLPL_ID() + "　" + g.getMNG_NAME());
                        return v;
                    }
                });
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // groups is the list the adapter wraps, so the tapped position indexes it
                        // directly.
                        GroupPolicy g = groups.get(position);
                        Intent data = new Intent().putExtra("name", g.getGPGP_NAME()).putExtra("policy", g.getPLPL_ID())
                                .putExtra("key", g.getGPGP_KY()).putExtra("mng_id", g.getMNG_ID()).putExtra("mng_name", g.getMNG_NAME());
                        // The row goes back under RESULT_CANCELED, whose value is 0. Callers must
                        // therefore match 0, not RESULT_OK (-1), to read the five extras.
                        setResult(RESULT_CANCELED, data);
                        finish();
                    }
                });
            }
        }, getIntent().getStringExtra("MNG_LIST"), getIntent().getStringExtra("name"));
    }
}
