/*
 * Binds TargetIntroActivity's input field and search button: the constructor looks both up in the
 * source view and routes clicks to searchTarget. unbind releases them again and may run only once.
 */
package com.galdador.ehealth.ui.assistant.TargetGuide;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class TargetIntroActivity_ViewBinding<T extends TargetIntroActivity> implements Unbinder {
    protected T target;

    private View view2131755567;

    @UiThread
    public TargetIntroActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups throw if the view is missing or has the wrong type, so a layout change
        // shows up here at bind time.
        target.edtTargetInput = Utils.findRequiredViewAsType(source, R.id.edtTargetInput, "field 'edtTargetInput'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnTargetSearch, "method 'searchTarget'");
        view2131755567 = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks sends one
        // search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchTarget(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks bindings as cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtTargetInput = null;

        view2131755567.setOnClickListener(null);
        view2131755567 = null;

        this.target = null;
    }
}
