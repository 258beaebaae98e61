/*
 * Connects ItemsSelectDialogActivity's list and input fields to their views and routes
 * search-button clicks to Search. unbind undoes both.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class ItemsSelectDialogActivity_ViewBinding<T extends ItemsSelectDialogActivity> implements Unbinder {
  protected T target;

  private View view2131755624;

  public ItemsSelectDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lstItems = Utils.findRequiredViewAsType(source, R.id.lstItems, "field 'lstItems'", ListView.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edtInput, "field 'edtInput'", EditText.class);
    // The search button has no field on the activity, so its view is kept only here, for unbind to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.ibSearch, "method 'Search'");
    view2131755624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Search(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lstItems = null;
    target.edtInput = null;

    view2131755624.setOnClickListener(null);
    view2131755624 = null;

    this.target = null;
  }
}
