/*
 * Connects TestActivity's button fields and its click method to the views of a layout, and later
 * disconnects them. The constructor finds each required view in the source view, casts it into the
 * matching target field, keeps its own reference to that view and sets a listener that forwards
 * clicks to target.click. unbind reverses all of this and may run only once per instance. The
 * target and view references are the state that the constructor and unbind share.
 */
package com.galdador.ehealth;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it has already
   * run.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener from each view after the target's fields are cleared.
   */
  private View buttonView;

  private View button7View;

  private View button6View;

  private View button5View;

  private View button4View;

  private View button3View;

  private View button2View;

  public TestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the ID is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'click'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // The debouncing listener calls doClick, which casts the clicked View to the Button parameter
    // that click expects.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.button7, "field 'button7' and method 'click'");
    target.button7 = Utils.castView(view, R.id.button7, "field 'button7'", Button.class);
    button7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "field 'button6' and method 'click'");
    target.button6 = Utils.castView(view, R.id.button6, "field 'button6'", Button.class);
    button6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "field 'button5' and method 'click'");
    target.button5 = Utils.castView(view, R.id.button5, "field 'button5'", Button.class);
    button5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'click'");
    target.button4 = Utils.castView(view, R.id.button4, "field 'button4'", Button.class);
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'click'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", Button.class);
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'click'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(Utils.castParam(p0, "doClick", 0, "click", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views of the bound layout.
    target.button = null;
    target.button7 = null;
    target.button6 = null;
    target.button5 = null;
    target.button4 = null;
    target.button3 = null;
    target.button2 = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
    button7View.setOnClickListener(null);
    button7View = null;
    button6View.setOnClickListener(null);
    button6View = null;
    button5View.setOnClickListener(null);
    button5View = null;
    button4View.setOnClickListener(null);
    button4View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    button2View.setOnClickListener(null);
    button2View = null;

    // Set last, so the guard at the start of unbind trips only after every field and listener has
    // been cleared.
    this.target = null;
  }
}
