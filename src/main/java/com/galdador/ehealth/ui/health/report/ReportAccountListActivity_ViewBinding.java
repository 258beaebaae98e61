/*
 * Connects ReportAccountListActivity's list1 and btnAdd fields to views found under source and
 * routes btnAdd clicks to AddAccount; unbind undoes all of it. The stored button reference exists
 * only so unbind can detach that listener.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ReportAccountListActivity_ViewBinding<T extends ReportAccountListActivity> implements Unbinder {
  protected T target;

  private View view2131755545;

  public ReportAccountListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, quoting the description text, when the id is absent or the view has
    // the wrong type.
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'AddAccount'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    view2131755545 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap starts
    // the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddAccount(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list1 = null;
    target.btnAdd = null;

    view2131755545.setOnClickListener(null);
    view2131755545 = null;

    this.target = null;
  }
}
