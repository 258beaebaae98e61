/*
 * Connects BatchReportActivity's annotated fields to views found in the given source view and
 * routes taps on four views to its handlers. The search and Next buttons get listeners only, with
 * no field on the target. unbind nulls the fields and detaches the four listeners, and may run
 * only once.
 */
package com.galdador.ehealth.ui.health.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

public class BatchReportActivity_ViewBinding<T extends BatchReportActivity> implements Unbinder {
    protected T target;

    /**
     * The four clickable views are kept only so that unbind can remove their listeners.
     */
    private View caseTypeView;
    private View visitDateView;
    private View searchMemberView;
    private View nextView;

    public BatchReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails when the id is absent or the view has another type; the string names
        // the field in that error.
        target.edtMEMENAME = Utils.findRequiredViewAsType(source, R.id.edtMEME_NAME, "field 'edtMEMENAME'", EditTextWithDelete.class);
        target.edtMEMECERTNO = Utils.findRequiredViewAsType(source, R.id.edtMEME_CERT_NO, "field 'edtMEMECERTNO'", EditTextWithDelete.class);
        target.edtAPPLYNAME = Utils.findRequiredViewAsType(source, R.id.edtAPPLY_NAME, "field 'edtAPPLYNAME'", EditTextWithDelete.class);
        target.edtAPPLYCERTNO = Utils.findRequiredViewAsType(source, R.id.edtAPPLY_CERT_NO, "field 'edtAPPLYCERTNO'", EditTextWithDelete.class);
        target.txtCASETYPE = Utils.findRequiredViewAsType(source, R.id.txtCASE_TYPE, "field 'txtCASETYPE'", TextView.class);
        target.txtVISITFRMDT = Utils.findRequiredViewAsType(source, R.id.txtVISIT_FRM_DT, "field 'txtVISITFRMDT'", TextView.class);
        target.etxtAPPLAMT = Utils.findRequiredViewAsType(source, R.id.etxtAPPL_AMT, "field 'etxtAPPLAMT'", EditTextWithDelete.class);
        target.etxtIMGCOUNT = Utils.findRequiredViewAsType(source, R.id.etxtIMG_COUNT, "field 'etxtIMGCOUNT'", EditTextWithDelete.class);
        target.etxtCLIVCOUNT = Utils.findRequiredViewAsType(source, R.id.etxtCLIV_COUNT, "field 'etxtCLIVCOUNT'", EditTextWithDelete.class);
        target.etxtPHONE_NUM = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'etxtPHONE_NUM'", EditTextWithDelete.class);
        // One lookup serves two roles: it fills the llCaseType field and wires the tap to
        // chooseCaseType.
        view = Utils.findRequiredView(source, R.id.llCaseType, "field 'llCaseType' and method 'chooseCaseType'");
        target.llCaseType = Utils.castView(view, R.id.llCaseType, "field 'llCaseType'", LinearLayout.class);
        caseTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chooseCaseType(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llVisitDate, "field 'llVisitDate' and method 'chooseVisitDate'");
        target.llVisitDate = Utils.castView(view, R.id.llVisitDate, "field 'llVisitDate'", LinearLayout.class);
        visitDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chooseVisitDate(clickedView);
            }
        });
        // No field on the target holds this button; only its tap handler is bound.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'searchMember'");
        searchMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.searchMember(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onViewClicked takes no parameter, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the twelve view fields are nulled; the activity's own data fields are left alone.
        target.edtMEMENAME = null;
        target.edtMEMECERTNO = null;
        target.edtAPPLYNAME = null;
        target.edtAPPLYCERTNO = null;
        target.txtCASETYPE = null;
        target.txtVISITFRMDT = null;
        target.etxtAPPLAMT = null;
        target.etxtIMGCOUNT = null;
        target.etxtCLIVCOUNT = null;
        target.etxtPHONE_NUM = null;
        target.llCaseType = null;
        target.llVisitDate = null;

        // Each listener holds the activity through target, so removing them drops those
        // references.
        caseTypeView.setOnClickListener(null);
        caseTypeView = null;
        visitDateView.setOnClickListener(null);
        visitDateView = null;
        searchMemberView.setOnClickListener(null);
        searchMemberView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
