/*
 * Wires LoginActivity's layout: seven views are bound into fields, and four views get debounced
 * click listeners that call findPassword, visitPolicy, register and login. btnFindPass and
 * cbPolicy are both fields and click targets, while label_register and btnLogin are looked up only
 * for their clicks. unbind nulls the seven fields, removes the four listeners through the views
 * kept here and clears the target, so a second call throws.
 */
package com.galdador.ehealth.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept in its own field so that unbind can detach its listener.
   */
  private View viewBtnFindPass;

  private View viewCbPolicy;

  private View viewLabelRegister;

  private View viewBtnLogin;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtUID = Utils.findRequiredViewAsType(source, R.id.txtUID, "field 'txtUID'", EditTextWithDelete.class);
    target.txtPwd = Utils.findRequiredViewAsType(source, R.id.txtPwd, "field 'txtPwd'", EditTextWithDelete.class);
    target.chkRemember = Utils.findRequiredViewAsType(source, R.id.chkRemember, "field 'chkRemember'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnFindPass, "field 'btnFindPass' and method 'findPassword'");
    target.btnFindPass = Utils.castView(view, R.id.btnFindPass, "field 'btnFindPass'", TextView.class);
    viewBtnFindPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbPolicy, "field 'cbPolicy' and method 'visitPolicy'");
    // A click still toggles the box, since CompoundButton toggles before calling its listener, and
    // then runs visitPolicy.
    target.cbPolicy = Utils.castView(view, R.id.cbPolicy, "field 'cbPolicy'", CheckBox.class);
    viewCbPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitPolicy(p0);
      }
    });
    target.imgFigurePrint = Utils.findRequiredViewAsType(source, R.id.imgFigurePrint, "field 'imgFigurePrint'", ImageView.class);
    // tvVersion comes from the id tv_version.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Only findRequiredView is used here, because no field holds this view; the error message
    // therefore names just the method.
    view = Utils.findRequiredView(source, R.id.label_register, "method 'register'");
    viewLabelRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'login'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtUID = null;
    target.txtPwd = null;
    target.chkRemember = null;
    target.btnFindPass = null;
    target.cbPolicy = null;
    target.imgFigurePrint = null;
    target.tvVersion = null;

    viewBtnFindPass.setOnClickListener(null);
    viewBtnFindPass = null;
    viewCbPolicy.setOnClickListener(null);
    viewCbPolicy = null;
    viewLabelRegister.setOnClickListener(null);
    viewLabelRegister = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;

    this.target = null;
  }
}
