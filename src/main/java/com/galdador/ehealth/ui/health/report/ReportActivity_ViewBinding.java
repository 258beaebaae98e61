/*
 * Binds a ReportActivity's report-form views to its fields and hooks five clickable views to its
 * handlers: type selector, start date, end date, member search and next. Each clickable view is
 * kept in its own field only so unbind can remove its listener. unbind nulls all nineteen view
 * fields, detaches the five listeners and clears target, which leaves the binding unusable. Every
 * view is required except layout_mention, layoutPhoneNum and linearLayout, which stay null when
 * the layout lacks them.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  private View view2131755502;

  private View view2131755515;

  private View view2131755518;

  private View view2131755166;

  private View view2131755201;

  /**
   * All lookups run against source, and any missing required id throws right away, before later
   * fields are bound.
   */
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Several fields read views whose ids differ from the field names, such as txtREPT_TYPE from
    // txtCASE_TYPE and txtSTART_DT from txtVISIT_FRM_DT. Renaming a layout id therefore means
    // changing these lines, not the field.
    target.txtREPT_TYPE = Utils.findRequiredViewAsType(source, R.id.txtCASE_TYPE, "field 'txtREPT_TYPE'", TextView.class);
    target.txtMEME_NAME = Utils.findRequiredViewAsType(source, R.id.etxtMEME_NAME, "field 'txtMEME_NAME'", EditTextWithDelete.class);
    target.txtAPPL_AMT = Utils.findRequiredViewAsType(source, R.id.etxtAPPL_AMT, "field 'txtAPPL_AMT'", EditTextWithDelete.class);
    target.txtSTART_DT = Utils.findRequiredViewAsType(source, R.id.txtVISIT_FRM_DT, "field 'txtSTART_DT'", TextView.class);
    target.txtEND_DT = Utils.findRequiredViewAsType(source, R.id.txtVISIT_TO_DT, "field 'txtEND_DT'", TextView.class);
    target.txtDEDE_NAME = Utils.findRequiredViewAsType(source, R.id.etxtDEDE_NAME, "field 'txtDEDE_NAME'", EditTextWithDelete.class);
    target.txtIMG_COUNT = Utils.findRequiredViewAsType(source, R.id.etxtIMG_COUNT, "field 'txtIMG_COUNT'", EditTextWithDelete.class);
    target.txtCLIV_COUNT = Utils.findRequiredViewAsType(source, R.id.etxtCLIV_COUNT, "field 'txtCLIV_COUNT'", EditTextWithDelete.class);
    target.txtHPHP_NAME = Utils.findRequiredViewAsType(source, R.id.etxtHPHP_NAME, "field 'txtHPHP_NAME'", EditTextWithDelete.class);
    // For a clickable view, the same View instance is cast into the field and stored, so the
    // listener removed in unbind is on exactly the view bound here.
    view = Utils.findRequiredView(source, R.id.CASE_TYPE, "field 'layType' and method 'getCaseType'");
    target.layType = Utils.castView(view, R.id.CASE_TYPE, "field 'layType'", LinearLayout.class);
    view2131755502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaseType(p0);
      }
    });
    // layName is bound only; no click handler is attached to it.
    target.layName = Utils.findRequiredViewAsType(source, R.id.MEME_NAME, "field 'layName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.VISIT_FRM_DT, "field 'layStart' and method 'getStartDt'");
    target.layStart = Utils.castView(view, R.id.VISIT_FRM_DT, "field 'layStart'", LinearLayout.class);
    view2131755515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStartDt(p0);
      }
    });
    // The description names only the method, although layEnd is assigned as well; the text appears
    // only in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.VISIT_TO_DT, "method 'getEndDt'");
    target.layEnd = Utils.castView(view, R.id.VISIT_TO_DT, "field 'layEnd'", LinearLayout.class);
    view2131755518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEndDt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'queryMember'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    view2131755166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryMember(p0);
      }
    });
    // Optional lookups return null instead of throwing when the id is absent, so ReportActivity
    // must null-check these three fields before using them.
    target.layout_mention = Utils.findOptionalViewAsType(source, R.id.layout_mention, "field 'layout_mention'", LinearLayout.class);
    target.layoutPhoneNum = Utils.findOptionalViewAsType(source, R.id.layoutPhoneNum, "field 'layoutPhoneNum'", LinearLayout.class);
    target.txtPhone_Num = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'txtPhone_Num'", EditTextWithDelete.class);
    target.linearLayout = Utils.findOptionalViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // btnNext is not assigned to any activity field; the local reference is kept only so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'goNext'");
    view2131755201 = view;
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
    // The guard lets unbind succeed once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtREPT_TYPE = null;
    target.txtMEME_NAME = null;
    target.txtAPPL_AMT = null;
    target.txtSTART_DT = null;
    target.txtEND_DT = null;
    target.txtDEDE_NAME = null;
    target.txtIMG_COUNT = null;
    target.txtCLIV_COUNT = null;
    target.txtHPHP_NAME = null;
    target.layType = null;
    target.layName = null;
    target.layStart = null;
    target.layEnd = null;
    target.btnSearch = null;
    target.layout_mention = null;
    target.layoutPhoneNum = null;
    target.txtPhone_Num = null;
    target.linearLayout = null;
    target.checkBox = null;

    // Listeners are detached in the order they were attached, and each stored view reference is
    // then cleared so the binding holds no views.
    view2131755502.setOnClickListener(null);
    view2131755502 = null;
    view2131755515.setOnClickListener(null);
    view2131755515 = null;
    view2131755518.setOnClickListener(null);
    view2131755518 = null;
    view2131755166.setOnClickListener(null);
    view2131755166 = null;
    view2131755201.setOnClickListener(null);
    view2131755201 = null;

    this.target = null;
  }
}
