/*
 * Lists the user's quick-fund cases across four ViewPager pages, picked from a row of tabs built
 * in code. Each onResume refetches the whole case list and sorts it by queue code into pages 1 to
 * 3. Those pages are then copied into page 0, and the pager adapter is replaced while keeping the
 * page the user was on. Tab colours follow the pager through showTab, which runs from the
 * page-change listener and again after each reload. The new-case button saves a case built from
 * the user's details before moving on to the invoice screens.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ReportListResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The user's quick-fund (基金闪赔) cases, one page per state. ViewPagerAdapter removes a deleted
 * unfinished case from pages 0 and 2 at the same row, so page 0 (all) lists the unfinished cases
 * first, in page 2's order. 新增报案 opens a new case on the server and goes to its invoices.
 */
public class FundReportListActivity extends BaseActivity {
    /**
     * Package-private. It serves as the screen title, the filter sent with the list request, and
     * the filter applied again to each case in the reply.
     */
    static final String CASE_TYPE = "基金闪赔";
    private static final String[] TITLES = {"全部", "处理中", "未完成", "已完成"};
    private ViewPager pager;
    private LinearLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_fund_report_list, CASE_TYPE);
        pager = findViewById(R.id.fundPager);
        tabs = findViewById(R.id.layTabs);
        for (int i = 0; i < TITLES.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            final int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page, false));
            // Zero width with weight 1 gives the four tabs equal shares of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        findViewById(R.id.btnNewFund).setOnClickListener(v -> newCase());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppApi.getInstance().getReportListPageNew(new LoadingSubscriber<ReportListResponse.ReportModel>(this) {
            @Override
            public void onNext(ReportListResponse.ReportModel model) {
                HashMap<Integer, List<TReportCaseInfo>> pages = new HashMap<>();
                for (int i = 0; i < TITLES.length; i++) pages.put(i, new ArrayList<>());
                for (TReportCaseInfo c : model.getTable()) {
                    if (!CASE_TYPE.equals(c.getCASE_TYPE())) continue;
                    String q = c.getQUEUE_CODE();
                    // Q1001 goes to page 2. Otherwise a string comparison sends codes sorting at
                    // or after Q1013 to page 3 and the rest to page 1, so Q1020 lands on page 3
                    // and Q1005 on page 1.
                    pages.get("Q1001".equals(q) ? 2 : "Q1013".compareTo(q) <= 0 ? 3 : 1).add(c);
                }
                // Page 0 appends pages 2, 1 and 3 in that order, which puts the unfinished cases
                // on top in the same order as page 2.
                for (int i : new int[]{2, 1, 3}) pages.get(0).addAll(pages.get(i));
                // setAdapter puts the pager back on page 0, so the page is read first and restored
                // afterwards.
                int current = pager.getCurrentItem();
                pager.setAdapter(new ViewPagerAdapter(FundReportListActivity.this, Arrays.asList(TITLES), pages));
                pager.setCurrentItem(current, false);
                // Called directly because restoring the page may raise no page-selected event, for
                // example when the pager is already on page 0. Without this call, the first load
                // would leave every tab grey.
                showTab(current);
            }
        }, CASE_TYPE, 0, 1, null, null, null);
    }

    private void showTab(int page) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == page ? getResources().getColor(R.color.red) : Color.DKGRAY);
        }
    }

    /** A new open case of the user as insured person and applicant. */
    private void newCase() {
        TUserInfo u = appContext.getUser_2();
        TReportCaseInfo c = new TReportCaseInfo();
        c.setCASE_TYPE(CASE_TYPE);
        c.setMNG_ID(u.getUSUS_MNG_ID());
        c.setMNG_NAME(u.getUSUS_MNG_NAME());
        c.setMEME_KY(u.getMEME_KY());
        c.setMEME_NAME(u.getUSUS_NAME());
        c.setMEME_CERT_ID(u.getUSUS_CERT_NO());
        c.setAPPLY_NAME(u.getUSUS_NAME());
        c.setAPPLY_CERT_ID(u.getUSUS_CERT_NO());
        c.setPLATFORM("Android");
        // The local c never gets a REPT_KY, and InvoiceListActivity requests invoices by that key.
        // So the saved reply from the server is what gets passed on, not c.
        AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(this) {
            @Override
            public void onNext(TReportCaseInfo saved) {
                startActivity(new Intent(FundReportListActivity.this, InvoiceListActivity.class)
                        .putExtra("ReportCaseInfo", saved).putExtra("type", "create"));
            }
        }, c);
    }
}
