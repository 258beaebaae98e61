/*
 * Connects BatchReportListActivity's annotated fields to views found in a given root view, and
 * routes btnReg clicks to regReport. unbind clears these references again.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BatchReportListActivity_ViewBinding<T extends BatchReportListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button view so unbind can detach its click listener after the target's own field is
   * nulled.
   */
  private View view2131755272;

  public BatchReportListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, so a layout change fails at bind time
    // instead of later with a null field.
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnReg, "field 'btnReg' and method 'regReport'");
    target.btnReg = Utils.castView(view, R.id.btnReg, "field 'btnReg'", Button.class);
    view2131755272 = view;
    // The debouncing listener drops extra clicks in rapid succession, so a double tap does not
    // start BatchReportActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regReport(p0);
      }
    });
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.layBottom, "field 'layBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup1 = null;
    target.list1 = null;
    target.btnReg = null;
    target.layBottom = null;

    // Removing the listener breaks the view's reference to the activity, so a view that outlives
    // it does not keep it in memory.
    view2131755272.setOnClickListener(null);
    view2131755272 = null;

    this.target = null;
  }
}
