/*
 * Both tab fragments are created once with the activity and added to one container in a single
 * transaction, with More hidden. Switching hides one and shows the other, so neither is rebuilt
 * and each keeps its view state. commitNow applies each change at once. The title is the user's
 * company name, or empty when there is no user.
 */
package com.galdador.ehealth.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;

/**
 * Main screen: hosts the home tab (WelcomFragment) and the More tab (MoreFragment).
 */
public class MainActivity extends BaseActivity {
    private final Fragment home = new WelcomFragment();
    private final Fragment more = new MoreFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack = false;
        setContent(R.layout.activity_main, appContext.getUser_2() == null ? "" : appContext.getUser_2().getCOMP_NAME());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mainContainer, home).add(R.id.mainContainer, more).hide(more).commitNow();
        findViewById(R.id.tabHome).setOnClickListener(v -> showTab(home, more));
        findViewById(R.id.tabMore).setOnClickListener(v -> showTab(more, home));
    }

    private void showTab(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commitNow();
        // Marks whichever tab view matches the fragment now shown, so its selected look follows
        // every switch.
        findViewById(R.id.tabHome).setSelected(show == home);
        findViewById(R.id.tabMore).setSelected(show == more);
    }
}
