/*
 * Second step of password recovery: shows the ID of the user handed over by the first step and
 * sets a new password for that user. The new password is trimmed, MD5-encoded and sent together
 * with the user's key. On success, the response's result description is shown as a toast and
 * RESULT_OK is returned, so the first step closes too.
 */
package com.galdador.ehealth.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TUserInfo;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

public class FindPwdSecondActivity extends BaseActivity {
	@BindView(R.id.txtUserID) TextView txtUserID;
	@BindView(R.id.txtPwd) EditTextWithDelete txtPwd;
	@BindView(R.id.btnNext) Button btnNext;
	/**
	 * Filled from the launching intent's TUserInfo extra; next reads its key when sending the new
	 * password.
	 */
	private TUserInfo user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requireLogin = false;
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_findpassword2, "找回密码");
		ButterKnife.bind(this);
		
		// The user and the displayed ID are set only when the intent carries this extra.
		if(this.getIntent().hasExtra("TUserInfo"))
		{
			user = (TUserInfo) this.getIntent().getSerializableExtra("TUserInfo");
			txtUserID.setText(user.getUSUS_ID().toString());
		}
	}
	
	@OnClick(R.id.btnNext)
	public void next(View v)
	{
		if(StringUtils.isEmpty(txtPwd.getText().toString()))
		{
			this.showToast("请输入新密码！");
		}
		else if (txtPwd.getText().toString().trim().length()<6){
			this.showToast("新密码长度至少6位！");
		}
		else {
			AppApi.getInstance()
					.changePassword(new LoadingSubscriber<ResultResponse>(this) {
						@Override
						public void onNext(ResultResponse httpResult) {
							Toast.makeText(FindPwdSecondActivity.this,httpResult.getResult().getResultDesc(), Toast.LENGTH_SHORT).show();
							setResult(RESULT_OK);
							finish();
						}
					}, user.getUSUS_KY(),
							MD5Utils.md5Encode(txtPwd.getText().toString().trim()));
		}
	}
}
