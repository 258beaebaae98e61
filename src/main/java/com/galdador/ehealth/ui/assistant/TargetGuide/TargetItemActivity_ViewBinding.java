/*
 * Binds TargetItemActivity's nine detail TextViews and its navigation image, sending image clicks
 * to goNavigation. The constructor fills the fields from the source view. unbind clears each field
 * and the click listener, then clears the target so a second call fails.
 */
package com.galdador.ehealth.ui.assistant.TargetGuide;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class TargetItemActivity_ViewBinding<T extends TargetItemActivity> implements Unbinder {
    protected T target;

    private View view2131755575;

    @UiThread
    public TargetItemActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or is not a TextView, so a
        // broken layout fails as soon as the activity binds.
        target.tvIllness = Utils.findRequiredViewAsType(source, R.id.tvIllness, "field 'tvIllness'", TextView.class);
        target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tvDrugName, "field 'tvDrugName'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
        target.tvDrugStore = Utils.findRequiredViewAsType(source, R.id.tvDrugStore, "field 'tvDrugStore'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvDrugAddress = Utils.findRequiredViewAsType(source, R.id.tvDrugAddress, "field 'tvDrugAddress'", TextView.class);
        target.tvDrugTel = Utils.findRequiredViewAsType(source, R.id.tvDrugTel, "field 'tvDrugTel'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        View view;
        // The message names goNavigation so a missing image reports which handler could not be
        // wired.
        view = Utils.findRequiredView(source, R.id.imgNavigation, "method 'goNavigation'");
        view2131755575 = view;
        // Debouncing drops rapid repeat taps, so one burst of clicks starts one geocoding request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goNavigation(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding view references after unbinding.
        target.tvIllness = null;
        target.tvDrugName = null;
        target.tvProductName = null;
        target.tvProvince = null;
        target.tvDrugStore = null;
        target.tvPrice = null;
        target.tvDrugAddress = null;
        target.tvDrugTel = null;
        target.tvRemark = null;

        // Removing the listener breaks the link from the image view back to the activity through
        // this binding.
        view2131755575.setOnClickListener(null);
        view2131755575 = null;

        // Clearing the target marks the binding as finished for the guard above.
        this.target = null;
    }
}
