package com.galdador.ehealth.ui.health.pharmacy;

import android.os.Bundle;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;

public class PharmacyPayActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_placeholder, "药房直付");
    }
}
