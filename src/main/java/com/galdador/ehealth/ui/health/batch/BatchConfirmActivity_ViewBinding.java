/*
 * Connects a BatchConfirmActivity to its layout. The constructor stores the tvID text view and the
 * rlOfflineDesc layout on the target, then attaches listeners that send taps on rlOfflineDesc,
 * rlPrint and rlClose to goReport, print and finalClose. Each clicked view is kept in a field so
 * unbind can detach its listener, and unbind only works once.
 */
package com.galdador.ehealth.ui.health.batch;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BatchConfirmActivity_ViewBinding<T extends BatchConfirmActivity> implements Unbinder {
  protected T target;

  private View view2131755258;

  private View view2131755259;

  private View view2131755260;

  public BatchConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    // rlOfflineDesc is both a bound field and a click source, so it is looked up once and that
    // same view is cast and given a listener.
    view = Utils.findRequiredView(source, R.id.rlOfflineDesc, "field 'rlOfflineDesc' and method 'goReport'");
    target.rlOfflineDesc = Utils.castView(view, R.id.rlOfflineDesc, "field 'rlOfflineDesc'", RelativeLayout.class);
    view2131755258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goReport(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPrint, "method 'print'");
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.print(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClose, "method 'finalClose'");
    view2131755260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finalClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first call nulls target, so a second unbind stops here before it touches the view fields
    // it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvID = null;
    target.rlOfflineDesc = null;

    view2131755258.setOnClickListener(null);
    view2131755258 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;

    this.target = null;
  }
}
