/*
 * Takes a new report for test02 through two steps to the anti-money-laundering form. There it
 * fills every field through its own picker: list, date, "long valid" choice, three-level
 * occupation picker and searchable industry screen. It then checks the saved values, that they
 * reload, and that the form turns read-only once the report has moved to queue Q1011. The test
 * first copies seed account 300001 as 300002 for 王芳, owner 1002, so test02's member has an account
 * for the step before.
 */
package com.galdador.ehealth.report;

import com.galdador.view.LoadingDialog;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AntiMoneyLaunderingTest extends ReportSteps {

    private void click(String label) {
        // Fields are found by their label through amlField, so the click goes to the view itself;
        // settle runs the queued work so any picker dialog is open before the next step.
        amlField(label).performClick();
        phone.settle();
    }

    @Test
    public void formIsBuiltCheckedSavedAndShownAgain() {
        // Copied into a new map so that editing the key and name leaves seed row 300001 unchanged.
        Map<String, String> acc = new LinkedHashMap<>(store().find("accountConfigs", "CON_KY", "300001"));
        acc.put("CON_KY", "300002");
        acc.put("ACCOUNT_NAME", "王芳");
        acc.put("_OWNER", "1002");
        store().table("accountConfigs").add(acc);
        // test02's branch (131...) has the anti-money-laundering rule
        openList("test02", "abc123");
        newReport(0, 0, "12000");
        phone.tap("btnNext");
        phone.tap("btnNext");
        assertTop("AntiMoneyLaunderingActivity");
        String screen = phone.describe();
        assertTrue(screen.contains("※反洗钱客户身份信息") && screen.contains("根据《中华人民共和国反洗钱法》"));
        phone.tap("下一步");
        // The form checks fields in order and names only the first empty one, here the
        // nationality.
        assertEquals("国籍未录入", phone.lastToast());

        click("国籍");
        phone.pick(0);
        click("证件有效期起");
        phone.date(2015, 3, 1);
        click("证件有效期止");
        phone.pick(0);
        click("职业");
        // The occupation choices load behind a LoadingDialog, so the test waits until a dialog
        // exists that is not that one.
        waitFor(() -> phone.dialog() != null && !(phone.dialog() instanceof LoadingDialog));
        phone.pick(1, 0, 1);
        phone.press("确定");
        click("所属行业");
        assertTop("ItemsSelectDialogActivity");
        phone.type("edtInput", "金鱼"); // no match, then the right word
        phone.tap("ibSearch");
        phone.type("edtInput", "金融");
        phone.tap("ibSearch");
        phone.tapItem("lstItems", 0);
        phone.tap("下一步");
        assertEquals("联系地址未录入", phone.lastToast());
        // The address is written straight into the field; the next tap shows that the form reads
        // the field's text.
        amlField("联系地址").setText("上海市徐汇区漕溪北路88号");
        phone.tap("下一步");
        assertTop("UploadActivity");

        // The form's values are stored under the report's key, which is found through the member
        // name 王芳.
        Map<String, String> saved = store().find("amlValues", "REPT_KY", store().find("reports", "MEME_NAME", "王芳").get("REPT_KY"));
        assertEquals("中国", saved.get("NATIONALITY"));
        assertEquals("2015-03-01", saved.get("CERT_START_DT"));
        assertEquals("长期有效", saved.get("CERT_END_DT"));
        assertEquals("中医医师", saved.get("OCCUPATION"));
        assertEquals("金融业", saved.get("INDUSTRY"));
        assertEquals("上海市徐汇区漕溪北路88号", saved.get("CONTACT_ADDRESS"));

        phone.back();
        phone.back();
        // Two backs return to the step before the form; opening the form again must show the saved
        // occupation and industry.
        phone.tap("btnNext");
        assertTop("AntiMoneyLaunderingActivity");
        assertEquals("中医医师", amlField("职业").getText().toString());
        assertEquals("金融业", amlField("所属行业").getText().toString());

        // once submitted the form is read-only, the occupation too
        store().find("reports", "MEME_NAME", "王芳").put("QUEUE_CODE", "Q1011");
        // Three backs lead to the list, so the report is opened fresh in its new queue.
        for (int i = 0; i < 3; i++) phone.back();
        phone.tapItem("reportList", 0);
        phone.tap("btnNext");
        phone.tap("btnNext");
        click("职业");
        // A click on a read-only field opens no picker.
        assertNull(phone.dialog());
    }
}
