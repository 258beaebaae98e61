/*
 * Connects BankActivity's annotated fields to views found in the given source view and routes taps
 * on the search button to its Search method. unbind clears those fields and the listener, and may
 * be called only once.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BankActivity_ViewBinding<T extends BankActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the click listener it set.
     */
    private View searchButtonView;

    public BankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // string names the field in that error.
        target.bankList = Utils.findRequiredViewAsType(source, R.id.bankList, "field 'bankList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'Search'");
        target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
        searchButtonView = view;
        // ButterKnife's debouncing listener, which drops a tap that arrives while the last one is
        // still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.Search(clickedView);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'etName'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bankList = null;
        target.btnSearch = null;
        target.etName = null;

        // Removing the listener drops its reference to the activity, which it holds through
        // target.
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;

        this.target = null;
    }
}
