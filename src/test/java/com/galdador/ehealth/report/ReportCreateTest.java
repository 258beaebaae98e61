/*
 * Fills a new report step by step and checks each rule that blocks the next step. The order is
 * case type, visit date, phone, a date no later than today, start no later than end, and an amount
 * above 0. Only the amount rule answers with a dialog rather than a toast. The test then checks
 * the saved row. A second test empties the case-type table, moves test01 to branch GH00001, and
 * sets the seeded report's member key to 0, which exercises the fallback types, the branch phone
 * rule and the member check.
 */
package com.galdador.ehealth.report;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReportCreateTest extends ReportSteps {

    @Test
    public void newReportIsCheckedAndSaved() {
        openList("test01", "123456");
        phone.tap("btnNew");
        assertTop("ReportActivity");
        phone.tap("btnNext");
        assertEquals("请选择出险类型!", phone.lastToast());
        phone.tap("CASE_TYPE");
        // Two case types come from the seeded table; index 1 is 住院.
        assertEquals(2, dialogItems());
        phone.pick(1);
        assertEquals("住院", text("txtCASE_TYPE"));
        phone.tap("btnNext");
        assertEquals("请选择就诊日期!", phone.lastToast());
        phone.tap("VISIT_FRM_DT");
        // A visit date in 2099 is accepted in the picker and refused only on Next, after the phone
        // number is given.
        phone.date(2099, 1, 1);
        phone.tap("btnSearch");
        phone.pick(1);
        phone.type("etxtAPPL_AMT", "0");
        phone.tap("btnNext");
        assertEquals("请输入联系电话!", phone.lastToast());
        phone.type("etxtPHONE_NUM", "13900001111");
        phone.tap("btnNext");
        assertEquals("就诊日期不能晚于今天!", phone.lastToast());
        phone.tap("VISIT_FRM_DT");
        phone.date(2023, 6, 10);
        phone.tap("VISIT_TO_DT");
        phone.date(2023, 6, 1);
        phone.tap("btnNext");
        assertEquals("开始时间不能大于结束时间!", phone.lastToast());
        phone.tap("VISIT_TO_DT");
        phone.date(2023, 6, 15);
        phone.tap("btnNext");
        assertEquals("申请金额须为大于0的数字", dialogText());
        phone.press("确定");
        phone.type("etxtAPPL_AMT", "820");
        phone.tap("btnNext");
        assertTop("ReportAccountActivity");
        Map<String, String> r = store().find("reports", "MEME_NAME", "李梅", "CASE_TYPE", "住院");
        assertEquals("820", r.get("APPL_AMT"));
        assertEquals("2023-06-10", r.get("VISIT_FRM_DT"));
        assertEquals("2023-06-15", r.get("VISIT_TO_DT"));
        // A newly saved report starts in queue Q1001.
        assertEquals("Q1001", r.get("QUEUE_CODE"));
        assertEquals("RB00001", r.get("MNG_ID"));
    }

    @Test
    public void fallbackTypesBranchPhoneRuleAndInsuredPersonCheck() {
        store().table("caseTypes").clear();
        store().find("users", "USUS_ID", "test01").put("USUS_MNG_ID", "GH00001");
        store().find("reports", "REPT_KY", "100001").put("MEME_KY", "0");
        openList("test01", "123456");
        phone.tap("btnNew");
        phone.tap("CASE_TYPE");
        // With the case-type table empty, the picker still offers two types. The second type opens
        // a notice mentioning 外购药 that must be confirmed.
        assertEquals(2, dialogItems());
        phone.pick(1);
        assertTrue(dialogText().contains("外购药"));
        phone.press("确定");
        phone.tap("VISIT_FRM_DT");
        phone.date(2023, 6, 10);
        phone.tap("btnSearch");
        phone.pick(0);
        phone.type("etxtAPPL_AMT", "80");
        phone.type("etxtPHONE_NUM", "1390000");
        phone.tap("btnNext");
        // Under this branch, a 7-digit phone number is refused in a dialog rather than a toast.
        assertTrue(dialogText().startsWith("请您提供正确的手机号码"));
        phone.press("确定");
        phone.back();
        phone.tapItem("reportList", 0);
        phone.tap("btnNext");
        // Report 100001 now has member key 0, so opening it and going on is refused, and the
        // report screen stays on top.
        assertEquals("出险人选取异常，请重新选择!", phone.lastToast());
        assertTop("ReportActivity");
    }
}
