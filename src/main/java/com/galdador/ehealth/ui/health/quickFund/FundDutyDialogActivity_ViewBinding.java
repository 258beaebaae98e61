/*
 * Binds the duty-list layout into a FundDutyDialogActivity: the required lstDutyInfos becomes a
 * field and tvTurnOffDuty calls turnOffDuty. unbind nulls the field, detaches the listener through
 * the stored view, and clears target, so it may run only once.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class FundDutyDialogActivity_ViewBinding<T extends FundDutyDialogActivity> implements Unbinder {
  protected T target;

  private View turnOffDutyView;

  public FundDutyDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.lstDutyInfos = Utils.findRequiredViewAsType(source, R.id.lstDutyInfos, "field 'lstDutyInfos'", ListView.class);
    View view;
    // Click-only binding; turnOffDutyView is the only reference to this view.
    view = Utils.findRequiredView(source, R.id.tvTurnOffDuty, "method 'turnOffDuty'");
    turnOffDutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.turnOffDuty(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lstDutyInfos = null;

    turnOffDutyView.setOnClickListener(null);
    turnOffDutyView = null;

    this.target = null;
  }
}
