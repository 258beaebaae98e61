/*
 * Fetches the logged-in user's account balances and shows them. The request is keyed by the cert
 * number, member key and group key of appContext.getUser_2(), with an empty fourth argument.
 * onNext writes both amounts as they arrive.
 */
package com.galdador.ehealth.ui.health.info;

import android.os.Bundle;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.RBSAmount;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TUserInfo;

/**
 * The insured's account: balance and the amount not yet claimed (the home module that also
 * triggers the balance notice).
 */
public class RBSAccountQueryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_rbs_account, "账户余额");
        TUserInfo user = appContext.getUser_2();
        AppApi.getInstance().getRBSAccount(new LoadingSubscriber<RBSAmount>(this) {
            // Amounts are shown as received with 元 appended, for example "0.00" gives
            // "账户余额：0.00元".
            @Override
            public void onNext(RBSAmount amount) {
                ((TextView) findViewById(R.id.txtSpareAmt)).setText("账户余额：" + amount.getSpareAmt() + "元");
                ((TextView) findViewById(R.id.txtFundNoCaseAmt)).setText("未报案金额：" + amount.getFundNoCaseAmt() + "元");
            }
        }, user.getUSUS_CERT_NO(), user.getMEME_KY(), user.getGPGP_KY(), "");
    }
}
