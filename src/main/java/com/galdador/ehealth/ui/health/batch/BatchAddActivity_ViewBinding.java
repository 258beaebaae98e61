/*
 * Implements ButterKnife's Unbinder for BatchAddActivity. The constructor finds each annotated
 * view in source, assigns it to the activity's field, and attaches debounced click listeners that
 * call searchGroupName, getUploadType and goNext. The three clicked views are kept so that unbind
 * can detach their listeners. unbind nulls every bound field and the target, and a second call
 * throws IllegalStateException.
 */
package com.galdador.ehealth.ui.health.batch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BatchAddActivity_ViewBinding<T extends BatchAddActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value is how unbind detects that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * This and the next two fields are kept only so unbind can remove the click listeners.
   */
  private View viewSearchName;

  private View viewUploadType;

  private View viewNext;

  public BatchAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_batch_add_name, "field 'mEditName'", EditText.class);
    target.mTxtKey = Utils.findRequiredViewAsType(source, R.id.txt_batch_add_key, "field 'mTxtKey'", TextView.class);
    target.mEditPolicy = Utils.findRequiredViewAsType(source, R.id.edit_batch_add_policy, "field 'mEditPolicy'", TextView.class);
    target.mEditClaimCount = Utils.findRequiredViewAsType(source, R.id.edit_batch_add_claim_count, "field 'mEditClaimCount'", EditText.class);
    target.mEditPaperCount = Utils.findRequiredViewAsType(source, R.id.edit_batch_add_paper_count, "field 'mEditPaperCount'", EditText.class);
    target.edit_batch_seq_count = Utils.findRequiredViewAsType(source, R.id.edit_batch_seq_count, "field 'edit_batch_seq_count'", EditText.class);
    target.editScanCity = Utils.findRequiredViewAsType(source, R.id.editScanCity, "field 'editScanCity'", EditText.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_batch_add_search_name, "field 'btn_batch_add_search_name' and method 'searchGroupName'");
    target.btn_batch_add_search_name = Utils.castView(view, R.id.btn_batch_add_search_name, "field 'btn_batch_add_search_name'", Button.class);
    viewSearchName = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before its posted
    // re-enable runs, so a double tap triggers the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchGroupName(p0);
      }
    });
    target.layout_batchNo = Utils.findRequiredViewAsType(source, R.id.layout_batchNo, "field 'layout_batchNo'", LinearLayout.class);
    target.editBatchNo = Utils.findRequiredViewAsType(source, R.id.editBatchNo, "field 'editBatchNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llUploadType, "field 'llUploadType' and method 'getUploadType'");
    target.llUploadType = Utils.castView(view, R.id.llUploadType, "field 'llUploadType'", LinearLayout.class);
    viewUploadType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getUploadType(p0);
      }
    });
    target.tvUploadType = Utils.findRequiredViewAsType(source, R.id.tvUploadType, "field 'tvUploadType'", TextView.class);
    target.llServiceApartment = Utils.findRequiredViewAsType(source, R.id.llServiceApartment, "field 'llServiceApartment'", LinearLayout.class);
    target.tvServiceApartment = Utils.findRequiredViewAsType(source, R.id.tvServiceApartment, "field 'tvServiceApartment'", TextView.class);
    // The next button has no field, only a method binding, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.btn_batch_add_next, "method 'goNext'");
    viewNext = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditName = null;
    target.mTxtKey = null;
    target.mEditPolicy = null;
    target.mEditClaimCount = null;
    target.mEditPaperCount = null;
    target.edit_batch_seq_count = null;
    target.editScanCity = null;
    target.editComment = null;
    target.btn_batch_add_search_name = null;
    target.layout_batchNo = null;
    target.editBatchNo = null;
    target.llUploadType = null;
    target.tvUploadType = null;
    target.llServiceApartment = null;
    target.tvServiceApartment = null;

    // Listeners are removed so the views no longer hold the activity once it is unbound.
    viewSearchName.setOnClickListener(null);
    viewSearchName = null;
    viewUploadType.setOnClickListener(null);
    viewUploadType = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
