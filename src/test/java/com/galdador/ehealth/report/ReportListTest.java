/*
 * Checks which reports each list shows and where a tap leads, depending on the report's queue. Row
 * 0 opens an editable form, row 1 a read-only one, and row 2 the review page. The paged list of
 * 2023 reports shows five rows per page and loads the next page when scrolling stops at the end. A
 * radio filter and a test list show other counts.
 */
package com.galdador.ehealth.report;

import android.widget.AbsListView;
import android.widget.ListView;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReportListTest extends ReportSteps {

    private int rows(String list) {
        ListView l = (ListView) phone.view(list);
        // The paged list carries a 上拉加载更多 footer row, so footers are taken out of the count.
        return l.getCount() - l.getFooterViewsCount();
    }

    @Test
    public void listsShowOwnReportsAndOpenThemByQueue() {
        store().table("fieldConfigs").removeIf(f -> "VISIT_TO_DT".equals(f.get("FIELD_NAME"))); // no end date
        openList("test01", "123456");
        // 100001 (Q1001), 100002 (Q1011), 100003 (Q1031); the fund case 100004 is left out
        assertEquals(3, rows("reportList"));
        phone.tapItem("reportList", 0);
        assertTop("ReportActivity");
        assertTrue(phone.view("etxtAPPL_AMT").isEnabled());
        phone.back();
        phone.tapItem("reportList", 1);
        assertTop("ReportActivity");
        assertFalse(phone.view("etxtAPPL_AMT").isEnabled());
        phone.back();
        phone.tapItem("reportList", 2);
        assertTop("ReviewDescActivity");
        assertTrue(text("txtCase").contains("就诊人：李梅"));
        assertTrue(text("txtNotes").contains("请补充上传北京协和医院门诊病历首页。"));
        phone.back();
        phone.back();

        // the paged list (2023 reports): six unfinished ones come five a page
        for (int i = 1; i <= 5; i++) {
            // Five copies of 100001 with keys 200001 to 200005, dated 1 to 5 July 2023. Together
            // with 100001 they give six unfinished 2023 reports, one more than a page.
            Map<String, String> r = new LinkedHashMap<>(store().find("reports", "REPT_KY", "100001"));
            r.put("REPT_KY", "20000" + i);
            r.put("REPT_CREATE_DT", "2023-07-0" + i + " 10:00:00");
            store().table("reports").add(r);
        }
        phone.tapItem("gridView1", 1);
        assertTop("ReportListPageActivity");
        assertEquals(5, rows("list1"));
        // the user scrolls to the end of the list and lets go
        ListView list = (ListView) phone.view("list1");
        // Scrolls five list heights so the last row is surely in view.
        for (int i = 0; i < 5; i++) list.scrollListBy(list.getHeight());
        phone.settle();
        phone.tap("上拉加载更多"); // the footer row is no report
        assertTop("ReportListPageActivity");
        ((AbsListView.OnScrollListener) top()).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        phone.settle();
        assertEquals(6, rows("list1"));
        phone.tap("radio1");
        // The radio1 filter leaves two rows, and the second of them opens the review page.
        assertEquals(2, rows("list1"));
        phone.tapItem("list1", 1);
        assertTop("ReviewDescActivity");
        phone.back();
        phone.tap("btnTestList");
        assertTop("testListActivity");
        assertEquals(8, rows("reportList"));
    }
}
