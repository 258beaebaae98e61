/*
 * Opens the first two of test01's reports from the list. Unfinished report 100001 can be edited: a
 * new amount is saved, and because the report has no account, the insured person's bank record is
 * used. Finished report 100002 is opened read-only through every step up to authorization. A copy
 * of its row taken beforehand must equal the row afterwards, which shows that nothing was written.
 */
package com.galdador.ehealth.report;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ReportEditTest extends ReportSteps {

    @Test
    public void unfinishedReportIsEditedAndFinishedOneIsReadOnly() {
        openList("test01", "123456");
        phone.tapItem("reportList", 0);
        assertEquals("356.50", text("etxtAPPL_AMT"));
        phone.type("etxtAPPL_AMT", "420");
        phone.tap("btnNext");
        // the report has no account yet: the insured person's bank record is taken, and 门诊 keeps it
        assertEquals("招商银行北京朝阳门支行", text("etxtBANK_SITE"));
        assertFalse(phone.view("reAccountInfo").isShown());
        phone.tap("btnNext");
        assertTop("UploadActivity");
        Map<String, String> r = store().find("reports", "REPT_KY", "100001");
        assertEquals("420", r.get("APPL_AMT"));
        assertEquals("6225880112345678", r.get("ACCOUNT_NO"));
        phone.back();
        phone.back();
        phone.back();

        // A copy is needed because the map returned by find is the row itself and would change
        // along with it.
        Map<String, String> before = new LinkedHashMap<>(store().find("reports", "REPT_KY", "100002"));
        phone.tapItem("reportList", 1);
        assertFalse(phone.view("etxtAPPL_AMT").isEnabled());
        phone.tap("btnNext");
        assertTop("ReportAccountActivity");
        assertFalse(phone.view("reAccountInfo").isShown());
        assertEquals("6225880112345678", text("etxtACCOUNT_NO"));
        phone.tap("btnNext");
        assertTop("UploadActivity");
        // 住院: three image types, nothing to add in read mode
        assertEquals(3, ((RecyclerView) phone.view("list")).getAdapter().getItemCount());
        assertFalse(phone.view("txtAdd").isShown());
        phone.tapItem("list", 0);
        // In read mode, tapping an image type opens nothing.
        assertNull(phone.dialog());
        phone.tap("btnConfirmImage");
        assertTop("AutherizationActivity");
        assertEquals("完成", text("btn_auCheck"));
        // 完成 only goes back to the list.
        phone.tap("btn_auCheck");
        assertTop("ReportListActivity");
        assertEquals(before, store().find("reports", "REPT_KY", "100002"));
    }
}
