/*
 * Last step before a quick claim report is submitted. The case object and invoice count come from
 * the intent, and the user's name and certificate number are shown. A default payout account is
 * fetched asynchronously and copied into the case. The user may pick another account from
 * ReportAccountListActivity; its result copies the same five fields and overwrites the default.
 * Confirm validates the four account fields, saves the case, and opens AutherizationActivity with
 * the saved case the server returns.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.autherization.view.AutherizationActivity;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.report.ReportAccountListActivity;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserReportConfigInfo;

public class FundConfirmActivity extends BaseActivity {

  /**
   * Shared by the account callbacks, checkAccount and saveReport. The account setters write into
   * it, so it must be non-null before either account path runs.
   */
  private TReportCaseInfo reportCase;
  @BindView(R.id.tvFundUserName)
  TextView tvFundUserName;
  @BindView(R.id.tvFundUserCertNo)
  TextView tvFundUserCertNo;
  @BindView(R.id.tvFundInvoiceCount)
  TextView tvFundInvoiceCount;
  @BindView(R.id.tvFundBankName)
  TextView tvFundBankName;
  @BindView(R.id.tvFundAccountName)
  TextView tvFundAccountName;
  @BindView(R.id.tvFundAccountNo)
  TextView tvFundAccountNo;
  @BindView(R.id.tvFundCellphone)
  TextView tvFundCellphone;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContent(R.layout.activity_fund_confirm, "确认信息");
    ButterKnife.bind(this);

    // The caller must pass "TReportCaseInfo"; the account callbacks call setters on it directly.
    reportCase = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
    // Shown only; a missing extra displays 0.
    int invoiceCount = getIntent().getIntExtra("InvoiceCount", 0);
    tvFundUserName.setText(appContext.getUser_2().getUSUS_NAME());
    tvFundInvoiceCount.setText(String.valueOf(invoiceCount));
    tvFundUserCertNo.setText(appContext.getUser_2().getUSUS_CERT_NO());

    // When accountInfo is null, the account fields stay empty, and confirm is blocked until the
    // user picks an account.
    AppApi.getInstance().getDefaultAccountConfigNew(new LoadingSubscriber<TUserReportConfigInfo>(this) {
      @Override
      public void onNext(TUserReportConfigInfo accountInfo) {
        if (accountInfo != null) {
          reportCase.setCON_KY(accountInfo.getCON_KY());
          reportCase.setBANK_NAME(accountInfo.getBANK_NAME());
          reportCase.setACCOUNT_NAME(accountInfo.getACCOUNT_NAME());
          reportCase.setACCOUNT_NO(accountInfo.getACCOUNT_NO());
          reportCase.setPHONE_NUM(accountInfo.getPHONE_NUM());

          tvFundBankName.setText(reportCase.getBANK_NAME());
          tvFundAccountName.setText(reportCase.getACCOUNT_NAME());
          tvFundAccountNo.setText(reportCase.getACCOUNT_NO());
          tvFundCellphone.setText(reportCase.getPHONE_NUM());
        }
      }
    });
  }

  /**
   * Checks bank name, account name, account number and phone in that order and toasts only the
   * first empty one. For example, with a bank name but an empty account name, only the
   * account-name message shows and the method returns false. It returns true only when all four
   * are non-empty.
   */
  private boolean checkAccount() {
    boolean checked = false;
    if (TextUtils.isEmpty(reportCase.getBANK_NAME()))
      showToast("银行名称不能为空");
    else if (TextUtils.isEmpty(reportCase.getACCOUNT_NAME()))
      showToast("账户名不能为空");
    else if (TextUtils.isEmpty(reportCase.getACCOUNT_NO()))
      showToast("银行帐号不能为空");
    else if (TextUtils.isEmpty(reportCase.getPHONE_NUM()))
      showToast("手机号不能为空");
    else
      checked = true;
    return checked;
  }

  @OnClick(R.id.tvChooseAccount)
  public void chooseAccount(View view) {
    Intent intent = new Intent(this, ReportAccountListActivity.class);
    // Request code 0; onActivityResult does not check it and relies on the extra instead.
    startActivityForResult(intent, 0);
  }

  @OnClick(R.id.btnFundConfirm)
  public void confirmFundReport(View view) {
    if (checkAccount()) {
      // saveReport sends the whole reportCase, including CON_KY from the chosen account. This
      // screen stays open after a successful save.
      AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(this) {
        @Override
        public void onNext(TReportCaseInfo result) {
          if (result != null) {
            Intent intent = new Intent(FundConfirmActivity.this, AutherizationActivity.class);
            // The server's returned case is forwarded, not the local reportCase.
            intent.putExtra("TReportCaseInfo", result);
            FundConfirmActivity.this.startActivity(intent);
          } else {
            FundConfirmActivity.this.showToast("保存报案异常");
          }
        }
      }, reportCase);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The account list returns its pick as RESULT_CANCELED; the pick is accepted only when that
    // code comes with the extra.
    if (resultCode == RESULT_CANCELED && data != null && data.hasExtra("TUserReportConfigInfo")) {
      // Copies the same five fields as the default-account callback, so the last account applied
      // wins.
      TUserReportConfigInfo accountInfo = (TUserReportConfigInfo) data.getSerializableExtra("TUserReportConfigInfo");
      if (accountInfo != null) {
        reportCase.setCON_KY(accountInfo.getCON_KY());
        reportCase.setBANK_NAME(accountInfo.getBANK_NAME());
        reportCase.setACCOUNT_NAME(accountInfo.getACCOUNT_NAME());
        reportCase.setACCOUNT_NO(accountInfo.getACCOUNT_NO());
        reportCase.setPHONE_NUM(accountInfo.getPHONE_NUM());

        tvFundBankName.setText(reportCase.getBANK_NAME());
        tvFundAccountName.setText(reportCase.getACCOUNT_NAME());
        tvFundAccountNo.setText(reportCase.getACCOUNT_NO());
        tvFundCellphone.setText(reportCase.getPHONE_NUM());
      }
    }
  }

}
