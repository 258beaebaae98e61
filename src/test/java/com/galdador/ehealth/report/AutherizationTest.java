/*
 * Brings a new 300-yuan report for test01 to the authorization page and checks how it is signed
 * and submitted. One path has a single signer: the signed page is uploaded once even after a quick
 * double tap, the report moves to queue Q1011, and reopening it shows the saved page read-only.
 * The other path sends the spouse's claim to another person's account, which needs two signatures
 * before the report is confirmed.
 */
package com.galdador.ehealth.report;

import org.junit.Test;

import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AutherizationTest extends ReportSteps {

    /** A new report for the member at that position, through the account step to the authorization. */
    private Map<String, String> toAuthorization(int member) {
        openList("test01", "123456");
        newReport(0, member, "300");
        phone.tap("btnNext");
        phone.tap("btnNext");
        if (phone.dialog() != null) phone.press("确定"); // account of another person: two signers
        phone.tap("btnConfirmImage");
        assertTop("AutherizationActivity");
        // The report is found by its amount 300, which assumes that no seeded report has that
        // amount.
        return store().find("reports", "APPL_AMT", "300");
    }

    @Test
    public void signedPageIsUploadedReportConfirmedAndShownReadOnly() {
        // Confirming before signing gives the toast 未签名. After signing, the button's label changes
        // to 修改签名.
        Map<String, String> report = toAuthorization(0);
        phone.tap("btn_auCheck");
        assertEquals("未签名", phone.lastToast());
        phone.tap("btn_signature");
        sign("AutherizationActivity");
        assertEquals("修改签名", text("btn_signature"));
        // tapped again as soon as the button takes taps again (its first queued task), while the
        // page's upload result is still queued
        phone.view("btn_auCheck").performClick();
        shadowOf(getMainLooper()).runOneTask();
        phone.tap("btn_auCheck");
        assertTop("ReportFinalActivity");
        assertEquals(report.get("REPT_CONFIRM_DESC"), text("txtDesc"));
        assertTrue(text("txtDesc").startsWith("您的报案已提交成功"));
        // Confirmation moves the report to queue Q1011 and stores the confirmation text shown on
        // the final page.
        assertEquals("Q1011", report.get("QUEUE_CODE"));
        Map<String, String> page = store().find("images", "REPT_KY", report.get("REPT_KY"), "IMG_TYPE", "SIGN");
        assertEquals("200001", page.get("IMG_TYPE_CODE"));
        // Exactly one SIGN image despite the early second tap: the quick tap must not upload the
        // page twice.
        assertEquals(1, store().all("images", "REPT_KY", report.get("REPT_KY"), "IMG_TYPE", "SIGN").size());

        phone.tap("btnClose");
        assertTop("ReportListActivity");
        phone.tapItem("reportList", 0);
        phone.tap("btnNext");
        phone.tap("btnNext");
        phone.tap("btnConfirmImage");
        assertTop("AutherizationActivity");
        // On reopening, the page gets the stored image path, shows the image and offers only 完成.
        assertEquals(page.get("IMG_PATH"), top().getIntent().getStringExtra("path"));
        assertTrue(phone.view("scrollViewImg").isShown());
        assertEquals("完成", text("btn_auCheck"));
    }

    @Test
    public void withTwoSignersBothMustSign() {
        // 李梅 (spouse) is paid into 张三's account
        Map<String, String> report = toAuthorization(1);
        assertEquals("被保险人签名", text("btn_signature"));
        phone.tap("btn_signature");
        sign("AutherizationActivity");
        assertEquals("修改被保险人签名", text("btn_signature"));
        phone.tap("btn_auCheck");
        sign("AutherizationActivity");
        assertEquals("Q1001", report.get("QUEUE_CODE"));
        assertEquals("确认提交", text("btn_auCheck"));
        phone.tap("btn_auCheck");
        assertTop("ReportFinalActivity");
        assertEquals("Q1011", report.get("QUEUE_CODE"));
    }
}
