/*
 * Connects ScanInvoiceActivity's three clickable views to its goScan, goQRcodeScan and
 * goManualInput methods, and removes those connections in unbind. The views are kept in fields so
 * that unbind can clear their listeners. target is set to null last, so a second unbind throws.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ScanInvoiceActivity_ViewBinding<T extends ScanInvoiceActivity> implements Unbinder {
  protected T target;

  private View view2131755557;

  private View view2131755558;

  private View view2131755559;

  public ScanInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted method name
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.ivScanQRcode, "method 'goScan'");
    view2131755557 = view;
    // DebouncingOnClickListener drops a click that comes in right after another one, so a quick
    // double tap should not launch the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClickAndScan, "method 'goQRcodeScan'");
    view2131755558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goQRcodeScan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManualInput, "method 'goManualInput'");
    view2131755559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goManualInput(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, and the view fields are null by now too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131755557.setOnClickListener(null);
    view2131755557 = null;
    view2131755558.setOnClickListener(null);
    view2131755558 = null;
    view2131755559.setOnClickListener(null);
    view2131755559 = null;

    this.target = null;
  }
}
