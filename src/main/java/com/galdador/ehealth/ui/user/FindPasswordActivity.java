/*
 * First step of password recovery, open without login. next checks that the ID number and name are
 * filled in and asks AppApi to verify them. On success it opens FindPwdSecondActivity with the
 * returned user. When that screen reports RESULT_OK, this screen passes RESULT_OK on to its own
 * caller and closes.
 */
package com.galdador.ehealth.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TUserInfo;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

public class FindPasswordActivity extends BaseActivity {
	@BindView(R.id.txtName) EditTextWithDelete txtName;
	@BindView(R.id.txtVIPID) EditTextWithDelete txtVIPID;
	@BindView(R.id.btnNext) Button btnNext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the value is already in place while the base class's
		// onCreate runs.
		requireLogin = false;
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_findpassword, "找回密码");
		ButterKnife.bind(this);
	}

	@OnClick(R.id.btnNext)
	public void next(View v)
	{
		// The ID number is checked before the name, so when both are empty only the ID prompt
		// appears.
		if (StringUtils.isEmpty(txtVIPID.getText().toString())) {
			this.showToast("请输入证件号!");
		} else if (StringUtils.isEmpty(txtName.getText().toString())) {
			this.showToast("请输入姓名!");
		} else {
			AppApi.getInstance()
					.findPwdCheck(new LoadingSubscriber<TUserInfo>(this) {
						@Override
						public void onNext(TUserInfo user) {
							Intent intent = new Intent(FindPasswordActivity.this, FindPwdSecondActivity.class);
							intent.putExtra("TUserInfo", user);
							startActivityForResult(intent, 0);
						}
					}, txtName.getText().toString().trim(),txtVIPID.getText().toString().trim());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked and requestCode is ignored; any result other than
		// RESULT_OK leaves this screen open.
		switch (resultCode) {
		case RESULT_OK:
			setResult(RESULT_OK);
			finish();
			break;
		}
		
	}
	
	
}
