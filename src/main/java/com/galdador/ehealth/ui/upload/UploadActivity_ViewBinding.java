/*
 * Connects the views of an UploadActivity's layout to its fields and sends clicks on the confirm
 * button to confirmImage. The constructor looks up each view in source and writes it onto target.
 * unbind later nulls those same fields and detaches the click listener, so both methods must be
 * kept in step when a view is added or removed.
 */
package com.galdador.ehealth.ui.upload;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class UploadActivity_ViewBinding<T extends UploadActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after target.btnConfirmImage has been
   * nulled.
   */
  private View viewBtnConfirmImage;

  public UploadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // One lookup serves both the field and the click binding, so the error text names both; the
    // view is then cast to Button.
    view = Utils.findRequiredView(source, R.id.btnConfirmImage, "field 'btnConfirmImage' and method 'confirmImage'");
    target.btnConfirmImage = Utils.castView(view, R.id.btnConfirmImage, "field 'btnConfirmImage'", Button.class);
    viewBtnConfirmImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmImage(p0);
      }
    });
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.layBottom, "field 'layBottom'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.layBottomProgress = Utils.findRequiredViewAsType(source, R.id.layBottomProgress, "field 'layBottomProgress'", LinearLayout.class);
    // The only optional binding: if the layout lacks this id, the field is left null instead of
    // the constructor throwing.
    target.layout_mention = Utils.findOptionalViewAsType(source, R.id.layout_mention, "field 'layout_mention'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one clears target at its very end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topContainer = null;
    target.list = null;
    target.btnConfirmImage = null;
    target.layBottom = null;
    target.progress = null;
    target.percent = null;
    target.layBottomProgress = null;
    target.layout_mention = null;

    viewBtnConfirmImage.setOnClickListener(null);
    viewBtnConfirmImage = null;

    this.target = null;
  }
}
