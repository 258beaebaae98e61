/*
 * Checks the form locally, then chains two server calls. registerCheck gets the trimmed name and
 * ID number and returns a TUserInfo. That object takes the typed user id and goes to register with
 * the password's MD5. Both calls run under a LoadingSubscriber tied to this screen, and success
 * shows a toast, sets RESULT_OK and closes.
 */
package com.galdador.ehealth.ui.user;

import android.os.Bundle;
import android.widget.EditText;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TUserInfo;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.StringUtils;

/** Registers a user: the server checks name and ID number (registerCheck), then creates the login (register). */
public class RegisterActivity extends BaseActivity {
    private EditText txtName, txtCertNo, txtUID, txtPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base setup runs.
        requireLogin = false;
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_register, "注册");
        txtName = findViewById(R.id.txtName);
        txtCertNo = findViewById(R.id.txtCertNo);
        txtUID = findViewById(R.id.txtUID);
        txtPwd = findViewById(R.id.txtPwd);
        findViewById(R.id.btnRegister).setOnClickListener(v -> register());
    }

    private void register() {
        // Password length is counted after trim: " abc12 " gives 5 and is refused, while "abc123"
        // gives 6 and passes.
        final String uid = txtUID.getText().toString().trim(), pwd = txtPwd.getText().toString().trim();
        if (StringUtils.isEmpty(txtName.getText().toString()) || StringUtils.isEmpty(txtCertNo.getText().toString())
                || StringUtils.isEmpty(uid)) {
            showToast("请填写姓名、证件号和用户名！");
        } else if (pwd.length() < 6) {
            showToast("密码至少为6位字母数字组合！");
        } else {
            AppApi.getInstance().registerCheck(new LoadingSubscriber<TUserInfo>(this) {
                @Override
                public void onNext(TUserInfo user) {
                    // The typed user id replaces the id in the check reply, so register receives
                    // the server's record with the chosen login id.
                    user.setUSUS_ID(uid);
                    // Nested in the first onNext, so register runs only after registerCheck
                    // delivers a user, and the password is passed only as its MD5 encoding.
                    AppApi.getInstance().register(new LoadingSubscriber<TUserInfo>(RegisterActivity.this) {
                        @Override
                        public void onNext(TUserInfo registered) {
                            showToast("注册成功，请登录");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, user, MD5Utils.md5Encode(pwd));
                }
            }, txtName.getText().toString().trim(), txtCertNo.getText().toString().trim());
        }
    }
}
