/*
 * Covers four account flows: fingerprint login, password reset by name and ID number, password
 * change from the More tab, and registration. Each flow is driven through phone and then checked
 * by toast text, by the activity on top, and by rows in store(). The three password tests end by
 * logging in with the new password, which proves the change took effect. appUser reads the
 * logged-in user ID from the application object, which is cast to AppContext.
 */
package com.galdador.ehealth.user;

import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.TextView;

import com.galdador.ehealth.AppTest;
import com.galdador.utils.MD5Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Fingerprint login, forgotten and changed password, and registration. */
public class AccountTest extends AppTest {

    @Test
    public void fingerprintLoginTurnedOnInMoreTab() {
        login("test01", "123456");
        phone.tap("tabMore");
        phone.tap("fingerPrint");
        assertEquals("指纹登录已开启", phone.lastToast());
        // the password and the hash the server checks are kept encrypted (the fingerprint login below reads them back)
        for (String file : new String[] {"ehealth", "user_config"}) {
            // Every value of both preference files, whatever its type, is compared through
            // toString; the message names the file and the value that leaked.
            for (Object v : RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).getAll().values()) {
                assertFalse(file + ": " + v, v.toString().contains("123456") || v.toString().contains(MD5Utils.md5Encode("123456")));
            }
        }
        phone.tap("btnLogout");
        assertTop("LoginActivity");
        assertEquals(View.VISIBLE, phone.view("imgFigurePrint").getVisibility());
        // Robolectric's shadow of the fingerprint service lets the test decide each scan's result;
        // settle lets the app's callback run before the toast or screen is checked.
        ShadowFingerprintManager fm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // A failed scan leaves the login screen with a retry toast, and the next scan then
        // succeeds.
        fm.authenticationFails();
        phone.settle();
        assertEquals("指纹认证失败，请再试一次", phone.lastToast());
        fm.authenticationSucceeds();
        phone.settle();
        assertTop("MainActivity");
        assertEquals("test01", appUser());
    }

    @Test
    public void forgottenPasswordIsResetAfterNameAndIdCheck() {
        launchToLogin();
        phone.tap("btnFindPass");
        assertTop("FindPasswordActivity");
        // The ID number is checked before the name, and a known ID number with a wrong name is
        // still refused.
        phone.tap("btnNext");
        assertEquals("请输入证件号!", phone.lastToast());
        phone.type("txtVIPID", "11010519850612123x");
        phone.tap("btnNext");
        assertEquals("请输入姓名!", phone.lastToast());
        phone.type("txtName", "李四");
        phone.tap("btnNext");
        assertEquals("未找到与姓名和证件号匹配的用户", phone.lastToast());
        phone.type("txtName", "张三");
        phone.tap("btnNext");
        assertTop("FindPwdSecondActivity");
        // The second step shows the user ID found for that name and ID number.
        assertEquals("test01", ((TextView) phone.view("txtUserID")).getText().toString());
        phone.tap("btnNext");
        assertEquals("请输入新密码！", phone.lastToast());
        // Five characters are refused, so six is the shortest accepted password.
        phone.type("txtPwd", "12345");
        phone.tap("btnNext");
        assertEquals("新密码长度至少6位！", phone.lastToast());
        phone.type("txtPwd", "newpass1");
        phone.tap("btnNext");
        assertEquals("密码修改成功", phone.lastToast());
        assertTop("LoginActivity");
        // The store keeps the MD5 of the new password, not the text.
        assertEquals(MD5Utils.md5Encode("newpass1"), store().find("users", "USUS_ID", "test01").get("USUS_PWD"));
        phone.topActivity().finish();
        phone.settle();
        login("test01", "newpass1");
        // Each request line sent during this login is checked, so the stored hash never appears in
        // a request line.
        for (String line : server.requestLines()) {
            assertFalse(line, line.contains(MD5Utils.md5Encode("newpass1")));
        }
    }

    @Test
    public void passwordChangedFromMoreTab() {
        login("test02", "abc123");
        phone.tap("tabMore");
        phone.tap("reChangePwd");
        assertTop("ChangePasswordActivity");
        // The wrong old password is tried first; afterwards only txtPwd is retyped, so the two
        // new-password fields keep their values.
        phone.type("txtPwd", "wrong1");
        phone.type("txtNewPwd", "xyz789");
        phone.type("txtNewPwd2", "xyz789");
        phone.tap("btnChange");
        assertEquals("原密码错误", phone.lastToast());
        phone.type("txtPwd", "abc123");
        phone.tap("btnChange");
        assertEquals("修改成功！", phone.lastToast());
        assertTop("MainActivity");
        phone.tap("btnLogout");
        phone.topActivity().finish();
        phone.settle();
        login("test02", "xyz789");
    }

    @Test
    public void registerFromMenuAndLinkThenLogin() {
        launchToLogin();
        // The options menu and the link on the login screen both open the registration screen.
        phone.menu("注册");
        assertTop("RegisterActivity");
        phone.back();
        phone.tap("label_register");
        assertTop("RegisterActivity");
        phone.type("txtName", "李梅");
        phone.type("txtCertNo", "110105198703152246");
        phone.type("txtUID", "limei");
        // Checks run in order: password length first, then a taken user ID, then success.
        phone.type("txtPwd", "123");
        phone.tap("btnRegister");
        assertEquals("密码至少为6位字母数字组合！", phone.lastToast());
        phone.type("txtPwd", "limei88");
        phone.type("txtUID", "test01");
        phone.tap("btnRegister");
        assertEquals("用户名已存在", phone.lastToast());
        phone.type("txtUID", "limei");
        phone.tap("btnRegister");
        assertEquals("注册成功，请登录", phone.lastToast());
        assertTop("LoginActivity");
        Map<String, String> u = store().find("users", "USUS_ID", "limei");
        assertEquals("500002", u.get("MEME_KY"));
        phone.topActivity().finish();
        phone.settle();
        login("limei", "limei88");
        assertEquals("limei", appUser());
        // the insured person has a login now; someone not insured is refused
        phone.tap("tabMore");
        phone.tap("btnLogout");
        phone.tap("label_register");
        phone.type("txtName", "李梅");
        phone.type("txtCertNo", "110105198703152246");
        phone.type("txtUID", "limei2");
        phone.type("txtPwd", "limei88");
        phone.tap("btnRegister");
        assertEquals("该证件号已注册，请直接登录", phone.lastToast());
        phone.type("txtName", "路人");
        phone.tap("btnRegister");
        assertEquals("未找到该姓名和证件号的参保人", phone.lastToast());
        assertTop("RegisterActivity");
    }

    /**
     * The user object is read straight from the application instance, so this works whichever
     * screen is on top.
     */
    private static String appUser() {
        return ((com.galdador.ehealth.app.AppContext) RuntimeEnvironment.getApplication()).getUser_2().getUSUS_ID();
    }
}
