/*
 * Connects the activity's annotated fields to views in the given layout and sends clicks on the
 * two buttons to goSignature and checkAutherization; unbind reverses every field and listener
 * assignment.
 */
package com.galdador.ehealth.autherization.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class AutherizationActivity_ViewBinding<T extends AutherizationActivity> implements Unbinder {
  protected T target;

  /**
   * The two clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131755232;

  private View view2131755233;

  public AutherizationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw when the id is absent or the view has another type, and the message
    // names the field.
    target.layBottomProgress_sign = Utils.findRequiredViewAsType(source, R.id.layBottomProgress_sign, "field 'layBottomProgress_sign'", LinearLayout.class);
    target.percent_sign = Utils.findRequiredViewAsType(source, R.id.percent_sign, "field 'percent_sign'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // scrollViewImg is the only optional lookup, matching its @Nullable field, so a layout without
    // that id leaves the field null instead of throwing.
    target.scrollViewImg = Utils.findOptionalViewAsType(source, R.id.scrollViewImg, "field 'scrollViewImg'", ScrollView.class);
    target.img_signature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'img_signature'", ImageView.class);
    target.imgInsuredSignature = Utils.findRequiredViewAsType(source, R.id.imgInsuredSignature, "field 'imgInsuredSignature'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_signature, "field 'btn_signature' and method 'goSignature'");
    target.btn_signature = Utils.castView(view, R.id.btn_signature, "field 'btn_signature'", Button.class);
    view2131755232 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
    // signature screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSignature(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auCheck, "field 'btn_auCheck' and method 'checkAutherization'");
    target.btn_auCheck = Utils.castView(view, R.id.btn_auCheck, "field 'btn_auCheck'", Button.class);
    view2131755233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAutherization(p0);
      }
    });
    target.img_autherize = Utils.findRequiredViewAsType(source, R.id.img_autherize, "field 'img_autherize'", ImageView.class);
    target.img_autherTxt = Utils.findRequiredViewAsType(source, R.id.img_autherTxt, "field 'img_autherTxt'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layBottomProgress_sign = null;
    target.percent_sign = null;
    target.scrollView = null;
    target.scrollViewImg = null;
    target.img_signature = null;
    target.imgInsuredSignature = null;
    target.btn_signature = null;
    target.btn_auCheck = null;
    target.img_autherize = null;
    target.img_autherTxt = null;

    // Removing the listeners stops the buttons from calling into the activity after unbinding.
    view2131755232.setOnClickListener(null);
    view2131755232 = null;
    view2131755233.setOnClickListener(null);
    view2131755233 = null;

    this.target = null;
  }
}
