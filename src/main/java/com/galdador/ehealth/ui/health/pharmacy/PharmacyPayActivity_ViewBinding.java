/*
 * Binds the views of an inflated pharmacy-pay layout into fields of a PharmacyPayActivity and
 * sends clicks on four views to its handler methods, then undoes this in unbind. The constructor
 * looks up each view by id. Required lookups fail when the layout lacks the id; the optional one
 * leaves its field null. The binder keeps its own reference to each clickable view so that unbind
 * can detach the listeners even where no field holds the view. Build it once per activity and call
 * unbind once.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class PharmacyPayActivity_ViewBinding<T extends PharmacyPayActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks these bindings as already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View queryTransView;

  private View nearbyPharmacyView;

  private View allPharmacyView;

  private View pharmacyPhoneView;

  public PharmacyPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtFund = Utils.findRequiredViewAsType(source, R.id.txtFund, "field 'txtFund'", TextView.class);
    target.txtYueComment = Utils.findRequiredViewAsType(source, R.id.txtYueComment, "field 'txtYueComment'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.queryTrans, "field 'queryTrans' and method 'goTrans'");
    target.queryTrans = Utils.castView(view, R.id.queryTrans, "field 'queryTrans'", RelativeLayout.class);
    queryTransView = view;
    // Debounced listener, so a rapid repeat tap does not run goTrans twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goTrans(clickedView);
      }
    });
    // The view with id PharmacyDesc fills the field nearbyPharmacy and opens goMap. The id and
    // field names differ, so a layout change must keep this id.
    view = Utils.findRequiredView(source, R.id.PharmacyDesc, "field 'nearbyPharmacy' and method 'goMap'");
    target.nearbyPharmacy = Utils.castView(view, R.id.PharmacyDesc, "field 'nearbyPharmacy'", RelativeLayout.class);
    nearbyPharmacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goMap(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allPharmacy, "field 'allPharmacy' and method 'goPharmacies'");
    target.allPharmacy = Utils.castView(view, R.id.allPharmacy, "field 'allPharmacy'", RelativeLayout.class);
    allPharmacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goPharmacies(clickedView);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Optional lookup: tvInfo stays null when the layout has no tv_info, so activity code must
    // check it before use.
    target.tvInfo = Utils.findOptionalViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // Click-only binding: no activity field holds PharmacyPhone, and pharmacyPhoneView is the only
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.PharmacyPhone, "method 'goPharmacyPhone'");
    pharmacyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goPharmacyPhone(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtFund = null;
    target.txtYueComment = null;
    target.queryTrans = null;
    target.nearbyPharmacy = null;
    target.allPharmacy = null;
    target.swipeRefreshLayout = null;
    target.tvInfo = null;

    // Listeners hold the target, so each is removed before its view reference is dropped.
    queryTransView.setOnClickListener(null);
    queryTransView = null;
    nearbyPharmacyView.setOnClickListener(null);
    nearbyPharmacyView = null;
    allPharmacyView.setOnClickListener(null);
    allPharmacyView = null;
    pharmacyPhoneView.setOnClickListener(null);
    pharmacyPhoneView = null;

    // Clearing target last is what makes a repeated unbind fail.
    this.target = null;
  }
}
