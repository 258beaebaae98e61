/*
 * Base for fragments that need the AppContext. onAttach casts the application object and stores
 * it, so appContext stays null until the fragment is attached.
 */
package com.galdador.ehealth.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.galdador.ehealth.app.AppContext;

/** Base fragment: gives subclasses the AppContext. */
public class BaseFragment extends Fragment {
    protected AppContext appContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = (AppContext) context.getApplicationContext();
    }
}
