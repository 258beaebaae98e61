/*
 * Connects ReportAccountActivity's account form fields to their views and routes two clicks: the
 * account-info row to SelectAccountInfo and the next button to goNext. unbind clears every field
 * and detaches both listeners.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ReportAccountActivity_ViewBinding<T extends ReportAccountActivity> implements Unbinder {
  protected T target;

  private View view2131755535;
  private View view2131755201;

  public ReportAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each field name drops the leading "e" of its view id, for example txtBANK_NAME is found
    // under etxtBANK_NAME. Any missing required view throws at bind time.
    target.txtBANK_NAME = Utils.findRequiredViewAsType(source, R.id.etxtBANK_NAME, "field 'txtBANK_NAME'", TextView.class);
    target.txtACCOUNT_NO = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NO, "field 'txtACCOUNT_NO'", TextView.class);
    target.txtACCOUNT_NAME = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NAME, "field 'txtACCOUNT_NAME'", TextView.class);
    target.txtPHONE = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'txtPHONE'", TextView.class);
    target.txtADDRESS = Utils.findRequiredViewAsType(source, R.id.etxtADDRESS, "field 'txtADDRESS'", TextView.class);
    target.txtZIP_CODE = Utils.findRequiredViewAsType(source, R.id.etxtZIP_CODE, "field 'txtZIP_CODE'", TextView.class);
    target.txtBANK_SITE = Utils.findRequiredViewAsType(source, R.id.etxtBANK_SITE, "field 'txtBANK_SITE'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.etxtEmail, "field 'txtEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reAccountInfo, "field 'reAccountInfo' and method 'SelectAccountInfo'");
    target.reAccountInfo = Utils.castView(view, R.id.reAccountInfo, "field 'reAccountInfo'", RelativeLayout.class);
    view2131755535 = view;
    // Debounced so rapid taps run SelectAccountInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectAccountInfo(p0);
      }
    });
    // layInfo and txtCARD_HOLDER_CERT_ID are looked up as optional: they are null rather than an
    // error when the layout lacks them, so code using them must allow null.
    target.layInfo = Utils.findOptionalViewAsType(source, R.id.layInfo, "field 'layInfo'", LinearLayout.class);
    target.layAdd = Utils.findRequiredViewAsType(source, R.id.layAdd, "field 'layAdd'", LinearLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.txtCARD_HOLDER_CERT_ID = Utils.findOptionalViewAsType(source, R.id.etxtCARD_HOLDER_CERT_ID, "field 'txtCARD_HOLDER_CERT_ID'", TextView.class);
    // btnNext has no field, so only the kept view reference lets unbind remove this listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'goNext'");
    view2131755201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtBANK_NAME = null;
    target.txtACCOUNT_NO = null;
    target.txtACCOUNT_NAME = null;
    target.txtPHONE = null;
    target.txtADDRESS = null;
    target.txtZIP_CODE = null;
    target.txtBANK_SITE = null;
    target.txtEmail = null;
    target.reAccountInfo = null;
    target.layInfo = null;
    target.layAdd = null;
    target.comment = null;
    target.txtCARD_HOLDER_CERT_ID = null;

    // Both click listeners are removed so neither view still refers to the activity after
    // unbinding.
    view2131755535.setOnClickListener(null);
    view2131755535 = null;
    view2131755201.setOnClickListener(null);
    view2131755201 = null;

    this.target = null;
  }
}
