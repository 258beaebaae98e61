/*
 * Covers the account step of a report: which account is shown first, choosing another account from
 * the list, and the rule on the account holder's name. It also covers a user with no account at
 * all, and a case type that hides the account chooser. Some tests change the account tables before
 * logging in, so the step starts from those rows.
 */
package com.galdador.ehealth.report;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportAccountTest extends ReportSteps {

    @Test
    public void defaultAccountIsShownAnotherPickedNameRuleCheckedAndSaved() {
        // Adds a second, non-default account held by 王五 by copying seed account 300001, so the
        // list has two rows.
        Map<String, String> other = new LinkedHashMap<>(store().find("accountConfigs", "CON_KY", "300001"));
        other.put("CON_KY", "300002");
        other.put("BANK_NAME", "中国银行");
        other.put("ACCOUNT_NAME", "王五");
        other.put("ACCOUNT_NO", "6216600000000002");
        other.put("IS_DEFAULT", "N");
        store().table("accountConfigs").add(other);
        openList("test01", "123456");
        newReport(1, 0, "300"); // 住院: its account may be changed
        phone.tap("btnNext");
        assertTop("ReportAccountActivity");
        assertEquals("招商银行", text("etxtBANK_NAME"));
        assertEquals("张三", text("t2"));
        phone.tap("reAccountInfo");
        assertTop("ReportAccountListActivity");
        assertEquals(2, ((ListView) phone.view("list1")).getCount());
        // The default account is listed with （默认） after the bank name.
        assertEquals("招商银行（默认）", text("txtBank"));
        Activity list = top();
        phone.tapItem("list1", 1);
        // 0 is the value of Activity.RESULT_CANCELED; the next lines check that the chosen account
        // still reaches the account screen.
        assertEquals(0, shadowOf(list).getResultCode());
        assertTop("ReportAccountActivity");
        assertEquals("王五", text("etxtACCOUNT_NAME"));
        phone.tap("btnNext");
        // 王五 is neither the patient nor the applicant, so the name rule stops the step. Going back
        // to the default account (row 0) lets it pass.
        assertTrue(phone.lastToast().startsWith("请使用就诊人本人或申请人银行卡"));
        phone.tap("reAccountInfo");
        phone.tapItem("list1", 0);
        phone.tap("btnNext");
        assertTop("UploadActivity");
        Map<String, String> r = store().find("reports", "MEME_NAME", "张三", "APPL_AMT", "300");
        assertEquals("300001", r.get("CON_KY"));
        assertEquals("6225880112345678", r.get("ACCOUNT_NO"));
    }

    @Test
    public void missingAccountIsRefused() {
        // test02 has no account, so the add area is shown. Going on after the confirm dialog gives
        // a toast, and the screen stays open.
        openList("test02", "abc123");
        newReport(0, 0, "300");
        phone.tap("btnNext");
        assertTop("ReportAccountActivity");
        assertTrue(phone.view("layAdd").isShown());
        phone.tap("btnNext");
        phone.press("确定");
        assertEquals("请添加收款信息并输入联系电话!", phone.lastToast());
        assertTop("ReportAccountActivity");
    }

    @Test
    public void withoutAccountTheNameRuleRefusesAndTheTypeKeepsTheAccount() {
        // Both account sources are emptied. Because 门诊 hides the chooser, the user cannot pick a
        // valid account, and the name rule refuses.
        store().table("accountConfigs").clear();
        store().table("memberBanks").clear();
        openList("test01", "123456");
        newReport(0, 0, "300"); // 门诊: its account may not be changed
        phone.tap("btnNext");
        assertFalse(phone.view("reAccountInfo").isShown());
        phone.tap("btnNext");
        assertTrue(phone.lastToast().startsWith("请使用就诊人本人或申请人银行卡"));
        assertTop("ReportAccountActivity");
    }
}
