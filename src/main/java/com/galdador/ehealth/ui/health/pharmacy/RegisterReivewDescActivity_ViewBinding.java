/*
 * Binds the review-result layout into a RegisterReivewDescActivity and sends clicks on its two
 * buttons to goRegist and goNext. Four views are required and fail binding if their ids are
 * absent. txtReason and txtAddition are optional and may stay null. unbind clears every field,
 * detaches both listeners through the binder's own view references, and nulls the target, so a
 * second call throws.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class RegisterReivewDescActivity_ViewBinding<T extends RegisterReivewDescActivity> implements Unbinder {
  protected T target;

  private View btnRegistView;

  private View btnEditView;

  public RegisterReivewDescActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Optional lookups match the @Nullable fields; a missing id gives null instead of an error.
    target.txtReason = Utils.findOptionalViewAsType(source, R.id.txtReason, "field 'txtReason'", TextView.class);
    target.txtAddition = Utils.findOptionalViewAsType(source, R.id.txtAddition, "field 'txtAddition'", TextView.class);
    View view;
    // One lookup serves two purposes: the view is cast into the btnRegist field and also receives
    // the goRegist click listener.
    view = Utils.findRequiredView(source, R.id.btnRegist, "field 'btnRegist' and method 'goRegist'");
    target.btnRegist = Utils.castView(view, R.id.btnRegist, "field 'btnRegist'", Button.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goRegist(clickedView);
      }
    });
    // btnEdit is relabelled on success, but it always calls goNext, which decides where to go.
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'goNext'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goNext(clickedView);
      }
    });
    // Required: onCreate writes to txtState and txtFailed without null checks.
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txtState, "field 'txtState'", TextView.class);
    target.txtFailed = Utils.findRequiredViewAsType(source, R.id.txtFailed, "field 'txtFailed'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtReason = null;
    target.txtAddition = null;
    target.btnRegist = null;
    target.btnEdit = null;
    target.txtState = null;
    target.txtFailed = null;

    // The listener is removed through the binder's stored view, not through target.btnRegist,
    // which was nulled just above.
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;

    this.target = null;
  }
}
