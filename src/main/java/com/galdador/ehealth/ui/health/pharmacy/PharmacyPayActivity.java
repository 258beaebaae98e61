/*
 * Direct-pay home screen, with its views bound by ButterKnife. load sends two requests: the fund
 * request fills the balance and frozen-amount text, and the pharmacy request replaces the
 * pharmacies list. That list is shared by the map, list and phone buttons. Pull-to-refresh calls
 * load again. Until the pharmacy reply arrives the list is empty, so those buttons only show a
 * toast.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.Pharmacy.TradeInfo;
import com.galdador.model.Pharmacy.Transaction;
import com.galdador.model.Pharmacy.UserFund;
import com.galdador.model.PharmacyInfo;

import java.util.ArrayList;
import java.util.List;

/** Direct-pay home: the account's balance, its trades, the direct-pay pharmacies and their phones. */
public class PharmacyPayActivity extends BaseActivity {
    @BindView(R.id.txtFund) TextView txtFund;
    @BindView(R.id.txtYueComment) TextView txtYueComment;
    @BindView(R.id.queryTrans) RelativeLayout queryTrans;
    @BindView(R.id.PharmacyDesc) RelativeLayout nearbyPharmacy;
    @BindView(R.id.allPharmacy) RelativeLayout allPharmacy;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Optional binding: if the layout has no tv_info, the field stays null, so onNext checks it
     * before use.
     */
    @Nullable @BindView(R.id.tv_info) TextView tvInfo;
    private List<PharmacyInfo.Data> pharmacies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pharmacy_pay, "药房直付");
        // bind runs after setContent so it finds the views of the layout just set.
        ButterKnife.bind(this);
        swipeRefreshLayout.setOnRefreshListener(this::load);
        load();
    }

    private void load() {
        AppApi.getInstance().queryUserFund(new LoadingSubscriber<UserFund>(this) {
            @Override
            public void onNext(UserFund fund) {
                txtFund.setText(fund.getBalance());
                txtYueComment.setText(getString(R.string.pharmacy_fund_comment, fund.getFrozen()));
            }

            // The refresh spinner is stopped only by the fund request, on completion or on error;
            // the pharmacy request never touches it.
            @Override
            public void onCompleted() {
                super.onCompleted();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        AppApi.getInstance().getPharmacyInfoByLocal(new LoadingSubscriber<PharmacyInfo>(this) {
            @Override
            public void onNext(PharmacyInfo info) {
                // A null data list becomes an empty list, so the button handlers can rely on
                // isEmpty() alone.
                pharmacies = info.getDatas() != null ? info.getDatas() : new ArrayList<PharmacyInfo.Data>();
                // Only the first pharmacy fills the summary text.
                if (tvInfo != null && !pharmacies.isEmpty()) tvInfo.setText(describe(pharmacies.get(0)));
            }
        }, "全国", "");
    }

    private static String describe(PharmacyInfo.Data p) {
        // Three lines: name, address, and the phone number after "电话：".
        return p.get_name() + "\n" + p.get_address() + "\n电话：" + p.getTel();
    }

    @OnClick(R.id.queryTrans)
    public void goTrans(View v) {
        AppApi.getInstance().searchTrans(new LoadingSubscriber<Transaction>(this) {
            @Override
            public void onNext(Transaction t) {
                List<TradeInfo> list = t.getTransList();
                if (list == null || list.isEmpty()) {
                    showToast("暂无交易记录");
                    return;
                }
                // One row per trade: time, shop and amount with 元, joined by two spaces. With a
                // null listener, tapping a row only closes the dialog.
                String[] items = new String[list.size()];
                for (int i = 0; i < items.length; i++)
                    items[i] = list.get(i).getTransTime() + "  " + list.get(i).getShopName() + "  " + list.get(i).getTransAmt() + "元";
                new AlertDialog.Builder(PharmacyPayActivity.this).setTitle("交易记录").setItems(items, null).show();
            }
        });
    }

    /** Shows the first pharmacy in the phone's map app. */
    @OnClick(R.id.PharmacyDesc)
    public void goMap(View v) {
        if (pharmacies.isEmpty()) {
            showToast("暂无直付药房");
            return;
        }
        PharmacyInfo.Data p = pharmacies.get(0);
        // The location is stored longitude first, for example "116.40,39.90". Geo URIs take
        // latitude first, so the two parts are swapped to "geo:39.90,116.40?q=" plus the encoded
        // name. The string must contain a comma for the index-1 read to succeed.
        String[] lngLat = p.get_location().split(",");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lngLat[1] + "," + lngLat[0] + "?q=" + Uri.encode(p.get_name()))));
    }

    /** Lists every direct-pay pharmacy; picking one dials it. */
    @OnClick(R.id.allPharmacy)
    public void goPharmacies(View v) {
        if (pharmacies.isEmpty()) {
            showToast("暂无直付药房");
            return;
        }
        String[] items = new String[pharmacies.size()];
        for (int i = 0; i < items.length; i++) items[i] = describe(pharmacies.get(i));
        // which is the row index, and it matches pharmacies because items was built in the same
        // order.
        new AlertDialog.Builder(this).setTitle("直付药房").setItems(items, (d, which) -> dial(pharmacies.get(which).getTel())).show();
    }

    @OnClick(R.id.PharmacyPhone)
    public void goPharmacyPhone(View v) {
        if (pharmacies.isEmpty()) showToast("暂无直付药房");
        else dial(pharmacies.get(0).getTel());
    }

    private void dial(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
