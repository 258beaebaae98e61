/*
 * Dialog-style screen that lists the duty entries passed as the "DutyBaseList" extra through a
 * DutyInfoAdapter and closes when tvTurnOffDuty is tapped. A missing or empty list shows a toast
 * and leaves the list blank, but the screen stays open.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;

import java.util.List;

public class FundDutyDialogActivity extends AppCompatActivity {

  @BindView(R.id.lstDutyInfos)
  ListView lstDutyInfos;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fund_duty_dialog);
    ButterKnife.bind(this);
    // A gray divider one pixel high separates the rows.
    lstDutyInfos.setDivider(new ColorDrawable(Color.GRAY));
    lstDutyInfos.setDividerHeight(1);
    // Unchecked cast: the extra must hold a List of DutyBaseList, or reading the rows fails later.
    List<DutyBaseList> dutyBaseLists = (List<DutyBaseList>) getIntent().getSerializableExtra("DutyBaseList");
    // A null extra and an empty list are handled alike: no adapter is set.
    if (dutyBaseLists != null && dutyBaseLists.size() > 0) {
      DutyInfoAdapter adapter = new DutyInfoAdapter(this, dutyBaseLists);
      lstDutyInfos.setAdapter(adapter);
    } else {
      Toast.makeText(this, "责任信息获取异常", Toast.LENGTH_SHORT).show();
    }
  }


  @OnClick(R.id.tvTurnOffDuty)
  public void turnOffDuty(View view) {
    finish();
  }
}
