/*
 * Binds and releases the activity's three views. The constructor looks up each id in source and
 * assigns the typed field, and it fails if any view is missing. unbind clears the target and the
 * fields.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ReportListPageActivity_ViewBinding<T extends ReportListPageActivity> implements Unbinder {
  protected T target;

  public ReportListPageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ListView.class);
    target.btntestList = Utils.findRequiredViewAsType(source, R.id.btnTestList, "field 'btntestList'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup1 = null;
    target.list1 = null;
    target.btntestList = null;
  }
}
