/*
 * Shows the user's saved payment-account entries in a list, lets the user pick one, and lets the
 * user go on to add a new one. Field configuration comes from the launching intent's
 * "TFieldConfig" extra or, if that is absent, is fetched from AppApi. Only after that is the
 * account list fetched, because the list adapter needs both. Picking a row hands that account back
 * to the caller and closes this screen. Adding opens ReportAccountAddActivity with the same
 * configs and MEME_NAME; its outcome either closes this screen with RESULT_OK or reloads the list.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ReportAccountAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TUserReportConfigInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收款信息列表
 */
public class ReportAccountListActivity extends BaseActivity {

    @BindView(R.id.list1)
    ListView list1;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    /**
     * Field configuration shared by the list adapter and the add screen; it is null until the
     * intent supplies it or InitField fills it.
     */
    private List<TFieldConfig> configs;
    /**
     * Read from the launching intent and forwarded unchanged to the add screen; it is null when
     * the extra is missing.
     */
    private String MEME_NAME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report_account_list, "收款信息管理");
        // Binding must come before init, because InitList's callback writes to list1.
        ButterKnife.bind(this);
        init();
    }

    /**
     * This also runs on every non-OK return from the add screen, so the extras are read again and
     * both network fetches may repeat.
     */
    public void init() {
        configs = getIntent().hasExtra("TFieldConfig") ? (ArrayList<TFieldConfig>) getIntent().getSerializableExtra
                ("TFieldConfig") : null;
        MEME_NAME = getIntent().getStringExtra("MEME_NAME");
        if (configs == null) {
            InitField();
        } else {
            InitList();
        }
    }

    public int getId(Context mContext, String resName) {
        return mContext.getResources().getIdentifier(resName, "id",
                mContext.getPackageName());
    }

    public void InitList() {
        AppApi.getInstance().getAccountConfigListNew(new LoadingSubscriber<List<TUserReportConfigInfo>>(this) {
            @Override
            public void onNext(final List<TUserReportConfigInfo> tUserReportConfigInfos) {
                // The adapter combines the fetched accounts with configs, and a row position
                // indexes straight into the fetched list, so tapping row 2 returns
                // tUserReportConfigInfos.get(2).
                ReportAccountAdapter adapter = new ReportAccountAdapter(ReportAccountListActivity.this,
                        tUserReportConfigInfos,
                        configs);
                list1.setAdapter(adapter);
                list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(ReportAccountListActivity.this, ReportAccountActivity.class);
                        intent.putExtra("TUserReportConfigInfo", tUserReportConfigInfos.get(position));
                        // The chosen account travels as the "TUserReportConfigInfo" extra while
                        // the result code is RESULT_CANCELED, so a caller has to look at the extra
                        // rather than only at the code.
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                });
            }
        });
    }

    public void InitField() {
        AppApi.getInstance().getFieldConfig(new LoadingSubscriber<List<TFieldConfig>>(this) {
            @Override
            public void onNext(List<TFieldConfig> tFieldConfigs) {
                // Configs are stored before InitList runs so that its adapter receives them, which
                // makes the two requests run one after the other.
                configs = tFieldConfigs;
                InitList();
            }
        }, "自助理赔");
    }

    @OnClick(R.id.btnAdd)
    public void AddAccount(View view) {
        Intent intent = new Intent(this, ReportAccountAddActivity.class);
        // Forwards the config list and MEME_NAME this screen holds; request code 0 is never
        // checked in onActivityResult.
        intent.putExtra("TFieldConfig", (Serializable) configs);
        intent.putExtra("MEME_NAME", MEME_NAME);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from the add screen closes this screen and reports RESULT_OK upward with no
        // data; any other code, including a back press, reloads through init.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            init();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
