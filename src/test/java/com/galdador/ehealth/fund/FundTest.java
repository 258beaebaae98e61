/*
 * Tests the quick-fund module: the case list with its state tabs, adding invoices by QR scan or by
 * hand, the invoice checks, the results with their duties, and confirming and submitting a case.
 * openFundList opens the module from the home grid by name, and page, row and tapRow work on
 * whichever ViewPager page is showing. addCase clones an existing report under a new key and
 * queue, and png draws a QR frame for the camera stub. noCamera clears the frame property after
 * each test.
 */
package com.galdador.ehealth.fund;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.AppTest;
import com.galdador.model.TFunctionInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Quick fund (基金闪赔): case list, invoices, confirmation and results. */
public class FundTest extends AppTest {

    @After
    public void noCamera() {
        // A later test that sets no frame must not read an earlier test's image.
        System.clearProperty("stub.camera.frame");
    }

    /** Logs in as test01 and opens the quick-fund module from the home grid. */
    private void openFundList() {
        login("test01", "123456");
        GridView grid = (GridView) phone.view("gridView1");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Matched by function name and stops at the first match.
            if ("基金闪赔".equals(((TFunctionInfo) grid.getAdapter().getItem(i)).getFUNC_NAME())) {
                phone.tapItem("gridView1", i);
                break;
            }
        }
        assertTop("FundReportListActivity");
    }

    /** The list of the page the fund list shows. */
    private ListView page() {
        ViewPager pager = (ViewPager) phone.view("fundPager");
        // The pager keeps neighbouring pages as children, so the showing one is the child whose
        // left edge equals the scroll offset: with 480-pixel pages and the second tab showing,
        // scrollX is 480 and the child at left 480 is chosen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View c = pager.getChildAt(i);
            if (c.getLeft() == pager.getScrollX()) return (ListView) c;
        }
        throw new AssertionError(phone.describe());
    }

    private String row(int n) {
        // getChildAt counts the rows on screen, not adapter positions, so n must be a visible row.
        return ((TextView) page().getChildAt(n).findViewById(getId("txtReptId"))).getText().toString();
    }

    private int getId(String name) {
        // Resolves an id resource by name at run time, because the row's TextView is looked up
        // inside the row view.
        return phone.topActivity().getResources().getIdentifier(name, "id", phone.topActivity().getPackageName());
    }

    private void tapRow(int n) {
        ListView lv = page();
        // Clicks row n with position and id both n, then lets the phone settle before the next
        // assertion.
        lv.performItemClick(lv.getChildAt(n), n, n);
        phone.settle();
    }

    private void addCase(String ky, String queue, String desc, String note) {
        // Copies report 100004 so the stored original is left unchanged; only key, id, queue and
        // the two texts differ.
        Map<String, String> c = new LinkedHashMap<>(store().find("reports", "REPT_KY", "100004"));
        c.put("REPT_KY", ky);
        // For key 100101 the id becomes RP2023070100101, the text the list rows are compared with.
        c.put("REPT_ID", "RP2023070" + ky);
        c.put("QUEUE_CODE", queue);
        c.put("QUEUE_DESC", desc);
        c.put("REPT_CONFIRM_DESC", note);
        store().table("reports").add(c);
    }

    private static File png(String text) throws Exception {
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // A null text gives no matrix, so the frame is plain white and has no code to recognise.
        BitMatrix m = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // 300×300 pixels, black where the QR matrix bit is set and white elsewhere.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m != null && m.get(x, y) ? 0 : 0xFFFFFF);
        File f = File.createTempFile("frame", ".png");
        // Removed when the JVM exits, since the camera stub reads it by path during the test.
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    @Test
    public void caseListShowsCasesByStateOpensThemAndDeletesUnfinished() {
        addCase("100101", "Q1001", "未完成", null);
        addCase("100102", "Q1011", "已提交", null);
        openFundList();
        // all: the unfinished case first; the self-service reports are left out
        assertEquals(4, page().getAdapter().getCount());
        assertEquals("报案号：RP2023070100101", row(0));
        phone.tap("处理中");
        // One case is in progress; tapping it shows a toast instead of opening it.
        assertEquals(1, page().getAdapter().getCount());
        tapRow(0);
        assertEquals("案件正在处理中，请稍后查看", phone.lastToast());
        phone.tap("已完成");
        // Two finished cases: the first opens the closed-case screen with its reason, the second
        // the result screen.
        assertEquals(2, page().getAdapter().getCount());
        tapRow(0);
        assertTop("FundReportTurnOffActivity");
        assertTrue(((TextView) phone.view("tvTurnOff")).getText().toString().contains("关闭原因：发票已在其他渠道报销"));
        phone.back();
        tapRow(1);
        assertTop("FundReportResultActivity");
        phone.back();
        phone.tap("未完成");
        tapRow(0);
        assertTop("InvoiceListActivity");
        phone.back();
        // a finger held on the row, then lifted: only the delete dialog shows, the case doesn't open
        ListView lv = page();
        // Down and up share the down time t, and the up comes 1000 ms later; the wait between them
        // lets the long-press fire.
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        phone.waitSeconds(1);
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        phone.settle();
        assertTop("FundReportListActivity");
        phone.press("确定");
        assertNull(store().find("reports", "REPT_KY", "100101"));
        // After the delete the unfinished tab is empty and the all tab drops from four cases to
        // three.
        assertEquals(0, page().getAdapter().getCount());
        phone.tap("全部");
        assertEquals(3, page().getAdapter().getCount());
    }

    @Test
    public void invoicesAreAddedByQrScanAndByHand() throws Exception {
        openFundList();
        phone.tap("btnNewFund");
        assertTop("InvoiceListActivity");
        // The new case is stored at once for test01 with queue Q1001 and a zero amount.
        Map<String, String> rep = store().find("reports", "_OWNER", "test01", "CASE_TYPE", "基金闪赔", "QUEUE_CODE", "Q1001");
        assertEquals("0.00", rep.get("APPL_AMT"));
        phone.tap("btnAddInvoice");
        assertTop("ScanInvoiceActivity");
        // The frame encodes comma-separated invoice fields; the scan opens the invoice form
        // already filled from them.
        System.setProperty("stub.camera.frame", png("01,10,011002300211,20230701,156.00,20230701,62145893012345678901,A1B2,").getPath());
        phone.tap("btnClickAndScan");
        assertTop("InvoiceActivity");
        assertEquals("20230701", ((TextView) phone.view("etInvoiceNo")).getText().toString());
        phone.tap("btnInvoiceSave");
        assertEquals("发票已保存", phone.lastToast());
        assertTop("ScanInvoiceActivity");
        phone.tap("tvManualInput");
        phone.type("etInvoiceCode", "011002300211");
        phone.type("etInvoiceNo", "20230702");
        phone.type("etInvoiceDate", "20230702");
        phone.type("etInvoiceAmount", "88.5");
        phone.tap("btnInvoiceSave");
        assertTop("ScanInvoiceActivity");
        // A blank frame opens the QR scanner, which finds nothing; leaving it shows the
        // not-recognised toast.
        System.setProperty("stub.camera.frame", png(null).getPath());
        phone.tap("ivScanQRcode");
        assertTop("ScanQRcodeActivity");
        phone.back();
        assertEquals("未识别出信息", phone.lastToast());
        phone.back();
        assertTop("InvoiceListActivity");
        List<Map<String, String>> saved = store().all("fundInvoices", "REPT_KY", rep.get("REPT_KY"));
        assertEquals(2, saved.size());
        // The case amount is the sum of its invoices: 156.00 + 88.5 = 244.50.
        assertEquals("244.50", rep.get("APPL_AMT"));
        // The hand-entered invoice is stored with a hospital name the user never typed.
        assertEquals("北京协和医院", saved.get(1).get("HOSPITAL_NAME"));
        assertEquals(2, ((ListView) phone.view("lstInvoice")).getAdapter().getCount());
    }

    @Test
    public void resultsShowEachInvoiceAndItsDuties() {
        // A copy of the first result under a new IMEY_KY gives a second result row; tapping it
        // fails to load duties and shows a toast.
        Map<String, String> none = new LinkedHashMap<>(store().find("fundResults", "IMEY_KY", "800001"));
        none.put("IMEY_KY", "800099");
        store().table("fundResults").add(none);
        openFundList();
        phone.tap("已完成");
        tapRow(1);
        assertTop("FundReportResultActivity");
        ListView results = (ListView) phone.view("lstFundResult");
        assertEquals(2, results.getAdapter().getCount());
        // The first result's text includes the paid amount; its duty dialog lists two duties.
        assertTrue(results.getAdapter().getItem(0).toString().contains("赔付214.40元"));
        phone.tapItem("lstFundResult", 0);
        assertTop("FundDutyDialogActivity");
        ListView duties = (ListView) phone.view("lstDutyInfos");
        assertEquals(2, duties.getAdapter().getCount());
        assertTrue(((TextView) duties.getChildAt(1)).getText().toString().startsWith("门诊药品费用保险金\n申请68.00元，赔付54.40元"));
        phone.tap("tvTurnOffDuty");
        assertTop("FundReportResultActivity");
        phone.tapItem("lstFundResult", 1);
        assertEquals("责任信息获取异常", phone.lastToast());
    }

    @Test
    public void invoiceCheckRefusesMissingMismatchedUnknownAndClaimedInvoices() {
        openFundList();
        phone.tap("btnNewFund");
        phone.tap("btnInvoiceNext");
        // Next is refused until at least one invoice is added.
        assertEquals("请先添加发票", phone.lastToast());
        phone.tap("btnAddInvoice");
        phone.tap("tvManualInput");
        phone.type("etInvoiceCode", "011002300211");
        phone.tap("btnInvoiceSave");
        assertEquals("请输入发票号码", phone.lastToast());
        phone.type("etInvoiceNo", "20230703");
        phone.type("etInvoiceDate", "20230703");
        phone.type("etInvoiceAmount", "400");
        phone.tap("btnInvoiceSave");
        // The checks run in this order: invoice number present, amount matching the tax record,
        // check code matching, the number known at all, and finally no earlier claim on the same
        // invoice.
        assertEquals("发票信息与税务记录不符", phone.lastToast());
        phone.type("etInvoiceAmount", "420.00");
        phone.type("etCheckCode", "111111");
        phone.tap("btnInvoiceSave");
        assertEquals("发票信息与税务记录不符", phone.lastToast());
        phone.type("etInvoiceNo", "20239999");
        phone.type("etCheckCode", "");
        phone.tap("btnInvoiceSave");
        // An empty check code passes the match check; the unknown number is reported separately.
        assertEquals("未查询到该发票，请核对发票代码和号码", phone.lastToast());
        phone.type("etInvoiceNo", "20230703");
        phone.tap("btnInvoiceSave");
        assertEquals("发票已保存", phone.lastToast());
        phone.tap("tvManualInput");
        phone.type("etInvoiceCode", "011002300211");
        phone.type("etInvoiceNo", "20230703");
        phone.type("etInvoiceDate", "20230703");
        phone.type("etInvoiceAmount", "420");
        phone.tap("btnInvoiceSave");
        // Re-entering a saved invoice is refused as already claimed, with "420" typed instead of
        // "420.00".
        assertEquals("该发票已报销，不能重复添加", phone.lastToast());
    }

    @Test
    public void confirmShowsApplicantInvoicesAndAccountThenSignsAndSubmits() {
        addCase("100101", "Q1001", "未完成", null);
        // Gives case 100101 one invoice of 156.00, the amount expected on the case after
        // confirming.
        Map<String, String> inv = new LinkedHashMap<>(store().find("fundInvoices", "IMEY_KY", "800001"));
        inv.put("IMEY_KY", "800002");
        inv.put("REPT_KY", "100101");
        inv.put("INVOICE_AMT", "156.00");
        store().table("fundInvoices").add(inv);
        // the user's other accounts, each with one field empty
        String[] fields = {"BANK_NAME", "ACCOUNT_NAME", "ACCOUNT_NO", "PHONE_NUM"};
        // The copies get keys 300100 to 300103 and are not default, so list row i + 1 is the copy
        // missing fields[i] and its error is messages[i].
        for (int i = 0; i < 4; i++) {
            Map<String, String> a = new LinkedHashMap<>(store().find("accountConfigs", "CON_KY", "300001"));
            a.put("CON_KY", "30010" + i);
            a.put(fields[i], "");
            a.put("IS_DEFAULT", "N");
            store().table("accountConfigs").add(a);
        }
        openFundList();
        phone.tap("未完成");
        tapRow(0);
        phone.tap("btnInvoiceNext");
        assertTop("FundConfirmActivity");
        assertEquals("张三", text("tvFundUserName"));
        assertEquals("1", text("tvFundInvoiceCount"));
        // The confirm screen starts with the default account.
        assertEquals("6225880112345678", text("tvFundAccountNo"));
        String[] messages = {"银行名称不能为空", "账户名不能为空", "银行帐号不能为空", "手机号不能为空"};
        for (int i = 0; i < 4; i++) {
            phone.tap("tvChooseAccount");
            assertTop("ReportAccountListActivity");
            phone.tapItem("list1", i + 1);
            assertTop("FundConfirmActivity");
            phone.tap("btnFundConfirm");
            assertEquals(messages[i], phone.lastToast());
        }
        phone.tap("tvChooseAccount");
        // Row 0 is the original complete account; with it the confirm passes to the signature
        // screen.
        phone.tapItem("list1", 0);
        phone.tap("btnFundConfirm");
        assertTop("AutherizationActivity");
        Map<String, String> rep = store().find("reports", "REPT_KY", "100101");
        assertEquals("300001", rep.get("CON_KY"));
        assertEquals("13800138000", rep.get("PHONE_NUM"));
        // Account, phone, amount and invoice count are written to the case on confirm, before
        // signing.
        assertEquals("156.00", rep.get("APPL_AMT"));
        assertEquals("1", rep.get("CLIV_COUNT"));
        phone.tap("btn_signature");
        // The case moves to Q1011 only after signing and the final check; it then leads the
        // in-progress tab.
        sign("AutherizationActivity");
        phone.tap("btn_auCheck");
        assertTop("ReportFinalActivity");
        assertEquals("Q1011", rep.get("QUEUE_CODE"));
        assertTrue(text("txtDesc").startsWith("报案号RP2023070100101："));
        phone.tap("完成");
        assertTop("FundReportListActivity");
        phone.tap("处理中");
        assertEquals("报案号：RP2023070100101", row(0));
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }
}
