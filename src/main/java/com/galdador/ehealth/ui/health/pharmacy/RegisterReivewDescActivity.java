/*
 * Shows the result of a direct-pay activation review, passed in as the "comment" extra. When the
 * comment contains the success marker, the re-apply button is hidden, the user's register state is
 * set to "F" and the cached user info is replaced; otherwise the failure reason is shown. btnEdit
 * opens PharmacyPayActivity only when getUser_2 reports state "F", then closes this screen.
 * btnRegist returns to LicenseActivity.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppConfig;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.utils.CacheUtils;

public class RegisterReivewDescActivity extends BaseActivity {

  /**
   * Nullable bindings: layouts without these ids leave the fields null, and this class never reads
   * them.
   */
  @Nullable
  @BindView(R.id.txtReason)
  TextView txtReason;

  @Nullable
  @BindView(R.id.txtAddition)
  TextView txtAddition;
  @BindView(R.id.btnRegist)
  Button btnRegist;
  @BindView(R.id.btnEdit)
  Button btnEdit;
  @BindView(R.id.txtState)
  TextView txtState;
  @BindView(R.id.txtFailed)
  TextView txtFailed;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContent(R.layout.activity_register_reivew_desc, "直付激活");
    ButterKnife.bind(this);

    // The caller must supply "comment", since contains is called on it with no null check.
    String comment = getIntent().getStringExtra("comment");
    // A substring match, so any comment that includes the success marker counts as approved.
    if (comment.contains("成功")) {
      btnRegist.setVisibility(View.GONE);
      txtState.setText("您的激活申请已经审核通过");
      txtFailed.setText("点击下方查看功能按钮进入药房直付功能");
      btnEdit.setText("查看功能");
      AppConfig appConfig = appContext.getAppConfig();
      appConfig.getUserInfo().setYFZF_REGISTER_STATE("F");
      // The old entry is deleted and then the config is saved under the same key, so the updated
      // register state is the one that persists.
      CacheUtils.deleteObject(getApplicationContext(), "CACHE_USER_INFO");
      CacheUtils.saveObject(getApplicationContext(), appConfig, "CACHE_USER_INFO");
    } else {
      txtState.setText("您此次激活失败");
      txtFailed.setText("失败原因：" + comment);
    }
  }

  @OnClick(R.id.btnEdit)
  public void goNext(View v) {
    // Any state other than "F", including null, skips the pharmacy screen. The activity finishes
    // in every case.
    if ("F".equals(appContext.getUser_2().getYFZF_REGISTER_STATE())) {
      Intent intent = new Intent(this, PharmacyPayActivity.class);
      startActivity(intent);
    }
    finish();

  }

  @OnClick(R.id.btnRegist)
  public void goRegist(View v) {
    Intent intent = new Intent(this, LicenseActivity.class);
    startActivity(intent);
    // Finishing removes this result screen, so back from LicenseActivity does not return here.
    finish();
  }

  @Override
  public void onBackPressed() {
    this.finish();
  }
}
