/*
 * Shows the direct-pay agreement and checks the current activation. Agreeing opens
 * IdCardCheckActivity and closes this screen. Meanwhile getRegister runs, and a state of E or F
 * replaces this screen with the review page.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.PharmacyRegisterInfo;

/** The direct-pay agreement; accepted, the activation goes on to IdCardCheckActivity. */
public class LicenseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_license, "直付协议");
        findViewById(R.id.btnAgree).setOnClickListener(v -> {
            startActivity(new Intent(this, IdCardCheckActivity.class));
            finish();
        });
        // An activation under review (E) or already approved (F) shows its review instead.
        AppApi.getInstance().getRegister(new LoadingSubscriber<PharmacyRegisterInfo>(this) {
            @Override
            public void onNext(PharmacyRegisterInfo info) {
                // A null reply gives a null state, which matches neither code, so the agreement
                // stays on screen.
                String state = info == null ? null : info.getYFZF_REGISTR_STATE();
                if ("E".equals(state) || "F".equals(state)) {
                    // The review comment is forwarded so the review page can show it.
                    startActivity(new Intent(LicenseActivity.this, RegisterReivewDescActivity.class)
                            .putExtra("comment", info.getYFZF_COMMENT()));
                    finish();
                }
            }
        });
    }
}
