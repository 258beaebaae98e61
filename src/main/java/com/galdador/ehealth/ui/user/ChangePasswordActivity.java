/*
 * Screen that lets a logged-in user change their password. On the change button, changePwd runs
 * one chain of checks and stops at the first rule that fails, showing a toast. Only when every
 * rule passes does it send MD5 hashes of the old and new passwords through AppApi, then closes the
 * screen on success. Three separate toggles switch each password field between masked and plain
 * text, and each keeps its own state flag.
 */
package com.galdador.ehealth.ui.user;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TUserInfo;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

public class ChangePasswordActivity extends BaseActivity {
	@BindView(R.id.txtPwd) EditTextWithDelete txtPwd;
	@BindView(R.id.btnDispPwd1) ImageButton btnDispPwd1;
	@BindView(R.id.txtNewPwd) EditTextWithDelete txtNewPwd;
	@BindView(R.id.btnNewDispPwd) ImageButton btnNewDispPwd;
	@BindView(R.id.txtNewPwd2) EditTextWithDelete txtNewPwd2;
	@BindView(R.id.btnNewDispPwd2) ImageButton btnNewDispPwd2;
	@BindView(R.id.btnChange) Button btnChange;
	/**
	 * One flag per field, true while that field shows plain text; the flag decides which way the
	 * next click switches it.
	 */
	private boolean isDispPwd1,isDispPwd2,isDispPwd3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_changepassword, "修改密码");
		// Bound after setContent, so the views of the layout just set can be found.
		ButterKnife.bind(this);
		isDispPwd1 = false;
		isDispPwd2 = false;
		isDispPwd3 = false;
	}
	
	@OnClick(R.id.btnChange)
	protected void changePwd(View v)
	{
		if(StringUtils.isEmpty(txtPwd.getText().toString()))
		{
			this.showToast("请输入原密码！");
		}
		else if(StringUtils.isEmpty(txtNewPwd.getText().toString()))
		{
			this.showToast("请输入新密码！");
		}
		else if(StringUtils.isEmpty(txtNewPwd2.getText().toString()))
		{
			this.showToast("请再次输入新密码！");
		}
		else if(!txtNewPwd2.getText().toString().equals(txtNewPwd.getText().toString()))
		{
			this.showToast("两次输入密码不一致！");
		}
		else if (txtNewPwd.getText().toString().trim().length()<6){
			this.showToast("密码至少为6位字母数字组合！");
		}
		else {
			// Both passwords are trimmed and then MD5-encoded before the request, so only their
			// hashes are passed to updatePwd.
			AppApi.getInstance()
					.updatePwd(new LoadingSubscriber<TUserInfo>(this){
						@Override
						public void onNext(TUserInfo user) {
							showToast("修改成功！");
							finish();
						}
					}, MD5Utils.md5Encode(txtPwd.getText().toString().trim()),
							MD5Utils.md5Encode(txtNewPwd.getText().toString().trim()));
		}
	}
	
	@OnClick(R.id.btnDispPwd1)
	public void displayPassword1(View v){
		ImageButton btn = (ImageButton) v;
		// HideReturnsTransformationMethod shows the characters and PasswordTransformationMethod
		// masks them; the button background is switched to match the new state.
		if(!isDispPwd1){
			txtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_checked);
		} else {
			txtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_unchecked);
		}
		isDispPwd1 = !isDispPwd1;
		txtPwd.postInvalidate();
	}
	    
	/**
	 * Same toggle as displayPassword1, applied to the new-password field with its own flag.
	 */
	@OnClick(R.id.btnNewDispPwd)
    public void displayPassword2(View v){
		ImageButton btn = (ImageButton) v;
		if(!isDispPwd2){
			txtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_checked);
		} else {
			txtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_unchecked);
		}
		isDispPwd2 = !isDispPwd2;
		txtNewPwd.postInvalidate();
    }
	
	/**
	 * Same toggle again, for the confirmation field.
	 */
	@OnClick(R.id.btnNewDispPwd2)
    public void displayPassword3(View v){
		ImageButton btn = (ImageButton) v;
		if(!isDispPwd3){
			txtNewPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_checked);
		} else {
			txtNewPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_unchecked);
		}
		isDispPwd3 = !isDispPwd3;
		txtNewPwd2.postInvalidate();
    }

}
