/*
 * Binds BatchListActivity's list view and radio group from the source view and sends btnReg taps
 * to addBatch through ButterKnife's debouncing listener, which drops rapid repeat clicks. unbind
 * clears both fields and the listener and throws if it is called again.
 */
package com.galdador.ehealth.ui.health.batch;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BatchListActivity_ViewBinding<T extends BatchListActivity> implements Unbinder {
  protected T target;

  private View view2131755272;

  public BatchListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListBatch = Utils.findRequiredViewAsType(source, R.id.lv_batch_list, "field 'mListBatch'", ListView.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    // The button has no field on the target, so this view is held here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btnReg, "method 'addBatch'");
    view2131755272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBatch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListBatch = null;
    target.radioGroup1 = null;

    view2131755272.setOnClickListener(null);
    view2131755272 = null;

    this.target = null;
  }
}
