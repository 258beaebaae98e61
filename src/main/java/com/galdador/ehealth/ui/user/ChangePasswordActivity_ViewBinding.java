/*
 * Binds ChangePasswordActivity's seven fields to views in source and routes clicks from the three
 * display buttons and the change button to the matching methods. Each clickable view is also
 * stored in a private field here, because unbind nulls the target's fields first and must still
 * detach every listener afterwards. Every id is required, so a layout missing any of them makes
 * the constructor throw rather than leave a field null.
 */
package com.galdador.ehealth.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View viewBtnDispPwd1;

  private View viewBtnNewDispPwd;

  private View viewBtnNewDispPwd2;

  private View viewBtnChange;

  /**
   * For each clickable view, a single findRequiredView call supplies both the cast field and the
   * view that receives the listener.
   */
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtPwd = Utils.findRequiredViewAsType(source, R.id.txtPwd, "field 'txtPwd'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btnDispPwd1, "field 'btnDispPwd1' and method 'displayPassword1'");
    target.btnDispPwd1 = Utils.castView(view, R.id.btnDispPwd1, "field 'btnDispPwd1'", ImageButton.class);
    viewBtnDispPwd1 = view;
    // Debounced listener that forwards the clicked view, which displayPassword1 casts to
    // ImageButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayPassword1(p0);
      }
    });
    target.txtNewPwd = Utils.findRequiredViewAsType(source, R.id.txtNewPwd, "field 'txtNewPwd'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btnNewDispPwd, "field 'btnNewDispPwd' and method 'displayPassword2'");
    target.btnNewDispPwd = Utils.castView(view, R.id.btnNewDispPwd, "field 'btnNewDispPwd'", ImageButton.class);
    viewBtnNewDispPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayPassword2(p0);
      }
    });
    target.txtNewPwd2 = Utils.findRequiredViewAsType(source, R.id.txtNewPwd2, "field 'txtNewPwd2'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btnNewDispPwd2, "field 'btnNewDispPwd2' and method 'displayPassword3'");
    target.btnNewDispPwd2 = Utils.castView(view, R.id.btnNewDispPwd2, "field 'btnNewDispPwd2'", ImageButton.class);
    viewBtnNewDispPwd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayPassword3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'changePwd'");
    target.btnChange = Utils.castView(view, R.id.btnChange, "field 'btnChange'", Button.class);
    viewBtnChange = view;
    // Forwards to changePwd, which validates all inputs before any request is made.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is cleared only at the very end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtPwd = null;
    target.btnDispPwd1 = null;
    target.txtNewPwd = null;
    target.btnNewDispPwd = null;
    target.txtNewPwd2 = null;
    target.btnNewDispPwd2 = null;
    target.btnChange = null;

    // Listeners are removed through the saved views, because the target's button fields are
    // already null at this point.
    viewBtnDispPwd1.setOnClickListener(null);
    viewBtnDispPwd1 = null;
    viewBtnNewDispPwd.setOnClickListener(null);
    viewBtnNewDispPwd = null;
    viewBtnNewDispPwd2.setOnClickListener(null);
    viewBtnNewDispPwd2 = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;

    this.target = null;
  }
}
