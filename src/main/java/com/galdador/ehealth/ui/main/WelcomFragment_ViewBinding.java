/*
 * Binds five views of the fragment's layout into its fields and clears them again. The constructor
 * looks up each id in the source view and casts it to the field's type, so a missing or wrongly
 * typed view fails at bind time. unbind nulls the same fields and then drops the target, so a
 * second call throws.
 */
package com.galdador.ehealth.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.ScrollTextView;

public class WelcomFragment_ViewBinding<T extends WelcomFragment> implements Unbinder {
  protected T target;

  public WelcomFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
    // The gridView field is bound from the id gridView1, not from an id of the same name.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView'", GridView.class);
    target.layout_mention = Utils.findRequiredViewAsType(source, R.id.layout_mention, "field 'layout_mention'", LinearLayout.class);
    target.tvPolicyBalance = Utils.findRequiredViewAsType(source, R.id.tvPolicyBalance, "field 'tvPolicyBalance'", ScrollTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.dotLayout = null;
    target.gridView = null;
    target.layout_mention = null;
    target.tvPolicyBalance = null;

    this.target = null;
  }
}
