/*
 * Binds BatchQueryActivity's name field and its two date text views, then attaches debouncing
 * click listeners that send taps on five views to addBatch, getStartDt, getEndDt, searchGroupName
 * and goNext. Those five views have no fields on the target, so they are held here for unbind to
 * detach. After unbind nulls the target fields and the held views, the binding cannot be used
 * again.
 */
package com.galdador.ehealth.ui.health.batch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BatchQueryActivity_ViewBinding<T extends BatchQueryActivity> implements Unbinder {
  protected T target;

  private View view2131755280;

  private View view2131755275;

  private View view2131755277;

  private View view2131755244;

  private View view2131755279;

  public BatchQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of another type throws with the field or
    // method named in its description string.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_batch_query_name, "field 'mEditName'", TextView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txtStart, "field 'txtStart'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txtEnd, "field 'txtEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_batch_query_add, "method 'addBatch'");
    view2131755280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBatch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_batch_query_start_date, "method 'getStartDt'");
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStartDt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_batch_query_end_date, "method 'getEndDt'");
    view2131755277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEndDt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch_add_search_name, "method 'searchGroupName'");
    view2131755244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchGroupName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch_query_search, "method 'goNext'");
    view2131755279 = view;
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
    // target is nulled last and serves as the already-unbound flag, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditName = null;
    target.txtStart = null;
    target.txtEnd = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // into the target after unbind.
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
    view2131755277.setOnClickListener(null);
    view2131755277 = null;
    view2131755244.setOnClickListener(null);
    view2131755244 = null;
    view2131755279.setOnClickListener(null);
    view2131755279 = null;

    this.target = null;
  }
}
