/*
 * Binds the txtName and txtVIPID fields and the next button of FindPasswordActivity. Button clicks
 * go to its next method through ButterKnife's debouncing listener, which ignores clicks that
 * follow too closely on a handled one. unbind nulls the three fields, removes the listener through
 * the kept view and clears the target, so a second call throws.
 */
package com.galdador.ehealth.ui.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  private View viewBtnNext;

  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditTextWithDelete.class);
    target.txtVIPID = Utils.findRequiredViewAsType(source, R.id.txtVIPID, "field 'txtVIPID'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    // Kept so that unbind can detach the listener even though the target's btnNext field is nulled
    // first.
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtName = null;
    target.txtVIPID = null;
    target.btnNext = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    this.target = null;
  }
}
