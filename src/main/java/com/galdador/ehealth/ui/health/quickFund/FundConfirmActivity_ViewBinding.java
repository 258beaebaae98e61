/*
 * Binds the fund-confirmation layout into a FundConfirmActivity: seven required TextViews become
 * fields, and two click-only views call chooseAccount and confirmFundReport. A missing required id
 * fails binding. The binder keeps its own reference to each clickable view because the activity
 * has no fields for them. unbind nulls the seven fields, detaches both listeners, then clears
 * target, so a repeated call throws.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class FundConfirmActivity_ViewBinding<T extends FundConfirmActivity> implements Unbinder {
  protected T target;

  private View chooseAccountView;

  private View confirmFundReportView;

  public FundConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // All seven labels are required, since the activity sets text on them without null checks.
    target.tvFundUserName = Utils.findRequiredViewAsType(source, R.id.tvFundUserName, "field 'tvFundUserName'", TextView.class);
    target.tvFundUserCertNo = Utils.findRequiredViewAsType(source, R.id.tvFundUserCertNo, "field 'tvFundUserCertNo'", TextView.class);
    target.tvFundInvoiceCount = Utils.findRequiredViewAsType(source, R.id.tvFundInvoiceCount, "field 'tvFundInvoiceCount'", TextView.class);
    target.tvFundBankName = Utils.findRequiredViewAsType(source, R.id.tvFundBankName, "field 'tvFundBankName'", TextView.class);
    target.tvFundAccountName = Utils.findRequiredViewAsType(source, R.id.tvFundAccountName, "field 'tvFundAccountName'", TextView.class);
    target.tvFundAccountNo = Utils.findRequiredViewAsType(source, R.id.tvFundAccountNo, "field 'tvFundAccountNo'", TextView.class);
    target.tvFundCellphone = Utils.findRequiredViewAsType(source, R.id.tvFundCellphone, "field 'tvFundCellphone'", TextView.class);
    View view;
    // Click-only binding: tvChooseAccount is never stored on the activity, so chooseAccountView is
    // the only handle for removing its listener.
    view = Utils.findRequiredView(source, R.id.tvChooseAccount, "method 'chooseAccount'");
    chooseAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseAccount(clickedView);
      }
    });
    // Debounced, so a quick double tap on confirm runs confirmFundReport, and so saveReport, only
    // once.
    view = Utils.findRequiredView(source, R.id.btnFundConfirm, "method 'confirmFundReport'");
    confirmFundReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirmFundReport(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFundUserName = null;
    target.tvFundUserCertNo = null;
    target.tvFundInvoiceCount = null;
    target.tvFundBankName = null;
    target.tvFundAccountName = null;
    target.tvFundAccountNo = null;
    target.tvFundCellphone = null;

    // Listeners capture target, so they are detached before the view references are dropped.
    chooseAccountView.setOnClickListener(null);
    chooseAccountView = null;
    confirmFundReportView.setOnClickListener(null);
    confirmFundReportView = null;

    // Nulling target last marks the bindings as released.
    this.target = null;
  }
}
