/*
 * Wires the activity's annotated fields and click handlers. The constructor looks up each view by
 * id: it fails for the required ones and leaves the two optional ones null when absent. It then
 * attaches debouncing click listeners that call getBank, getScan and goNext. unbind clears every
 * field and listener, and a second call throws.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class ReportAccountAddActivity_ViewBinding<T extends ReportAccountAddActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept so unbind can detach their listeners. btnScan and btnNext have no field
   * in the activity, so these are their only references here.
   */
  private View btnSearchView;

  private View btnScanView;

  private View btnNextView;

  public ReportAccountAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.layBank = Utils.findRequiredViewAsType(source, R.id.BANK_NAME, "field 'layBank'", LinearLayout.class);
    target.txtBANK_NAME = Utils.findRequiredViewAsType(source, R.id.etxtBANK_NAME, "field 'txtBANK_NAME'", EditTextWithDelete.class);
    target.txtACCOUNT_NO = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NO, "field 'txtACCOUNT_NO'", EditTextWithDelete.class);
    target.txtACCOUNT_NAME = Utils.findRequiredViewAsType(source, R.id.etxtACCOUNT_NAME, "field 'txtACCOUNT_NAME'", EditTextWithDelete.class);
    target.txtPHONE = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'txtPHONE'", EditTextWithDelete.class);
    target.txtADDRESS = Utils.findRequiredViewAsType(source, R.id.etxtADDRESS, "field 'txtADDRESS'", EditTextWithDelete.class);
    target.txtZIP_CODE = Utils.findRequiredViewAsType(source, R.id.etxtZIP_CODE, "field 'txtZIP_CODE'", EditTextWithDelete.class);
    target.txtBANK_SITE = Utils.findRequiredViewAsType(source, R.id.etxtBANK_SITE, "field 'txtBANK_SITE'", EditTextWithDelete.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.etxtEmail, "field 'txtEmail'", EditTextWithDelete.class);
    // Optional lookups match the @Nullable fields and leave null instead of throwing when the view
    // is missing.
    target.txtCARD_HOLDER_CERT_ID = Utils.findOptionalViewAsType(source, R.id.etxtCARD_HOLDER_CERT_ID, "field 'txtCARD_HOLDER_CERT_ID'", TextView.class);
    target.llCardHolder = Utils.findOptionalViewAsType(source, R.id.CARD_HOLDER_CERT_ID, "field 'llCardHolder'", LinearLayout.class);
    // btnSearch is both a bound field and a click source, so one lookup serves both, and the
    // description string names both for the error message.
    View btnSearch = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'getBank'");
    target.btnSearch = Utils.castView(btnSearch, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    btnSearchView = btnSearch;
    // The debouncing listener drops a rapid repeat click, so a quick double tap does not call the
    // handler twice.
    btnSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBank(p0);
      }
    });
    View btnScan = Utils.findRequiredView(source, R.id.btnScan, "method 'getScan'");
    btnScanView = btnScan;
    btnScan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getScan(p0);
      }
    });
    View btnNext = Utils.findRequiredView(source, R.id.btnNext, "method 'goNext'");
    btnNextView = btnNext;
    btnNext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layBank = null;
    target.txtBANK_NAME = null;
    target.txtACCOUNT_NO = null;
    target.txtACCOUNT_NAME = null;
    target.txtPHONE = null;
    target.txtADDRESS = null;
    target.txtZIP_CODE = null;
    target.txtBANK_SITE = null;
    target.txtEmail = null;
    target.txtCARD_HOLDER_CERT_ID = null;
    target.llCardHolder = null;
    target.btnSearch = null;

    // Listeners are detached so the views no longer hold references to the activity.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
