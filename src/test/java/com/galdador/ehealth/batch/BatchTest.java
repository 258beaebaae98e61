/*
 * Exercises the batch-claim module end to end: querying a group's batches, registering and editing
 * a batch, deleting and confirming it, the cases inside a batch, and the labels and QR codes
 * printed for them. openQuery opens the module from the home grid, findGroup and openList take the
 * query screen to the batch list, and row, rows, choose and menu locate list rows and dialog
 * items. fill walks a form's validation in order, and decode reads a QR image back with ZXing so
 * the JSON inside can be compared. gallery points the gallery stub at a temporary folder for the
 * tests that attach images.
 */
package com.galdador.ehealth.batch;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galdador.ehealth.AppTest;
import com.galdador.model.TBatchInfo;
import com.galdador.model.TFunctionInfo;
import com.galdador.model.TReportCaseInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Batch claims: query, register, edit, delete/confirm, cases in a batch, labels and QR codes. */
public class BatchTest extends AppTest {

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    private void tapExpect(String id, String toast) {
        phone.tap(id);
        // phone.describe() is the failure message, so a wrong toast also shows the screen state.
        assertEquals(phone.describe(), toast, phone.lastToast());
    }

    /** Home module 批次上传 → BatchQueryActivity. */
    private void openQuery() {
        login("test01", "123456");
        GridView grid = (GridView) phone.view("gridView1");
        // Finds the module by its function id rather than its grid position, so reordering the
        // home grid doesn't break the tests.
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if ("F003".equals(((TFunctionInfo) grid.getAdapter().getItem(i)).getFUNC_ID())) phone.tapItem("gridView1", i);
        assertTop("BatchQueryActivity");
    }

    /** Searches the typed group name and picks result n. */
    private void findGroup(int n) {
        // The search needs a typed name first; n is the position in the result list, and the pick
        // returns to the calling screen.
        phone.tap("btn_batch_add_search_name");
        assertTop("GroupListActivity");
        phone.tapItem("lvGroup", n);
    }

    /** The gallery holds one picture. */
    private static void gallery() throws IOException {
        File dir = Files.createTempDirectory("gallery").toFile();
        // One picture in the folder means a pick from the gallery attaches exactly one image.
        Files.copy(new File("src/main/res/drawable/ic_back.png").toPath(), new File(dir, "list.png").toPath());
        System.setProperty("stub.gallery.dir", dir.getPath());
    }

    /** Taps next until the given field's message shows, then fills it: {id, message, value}. */
    private void fill(String next, String[][] steps) {
        // Each step is {field id, expected toast, value}: tap next, expect that field's toast,
        // then type the value. Steps must follow the form's validation order, e.g.
        // {"edit_batch_add_claim_count", claim-count toast, "3"} passes only if the claim count is
        // the next field checked.
        for (String[] st : steps) {
            tapExpect(next, st[1]);
            phone.type(st[0], st[2]);
        }
    }

    /** Query → the batches of 北京星辰科技 created in August 2023. */
    private void openList() {
        openQuery();
        phone.type("edit_batch_query_name", "星辰");
        findGroup(0);
        // Start and end dates are both required; the range spans one month and yields the three
        // batches the tests start from.
        phone.tap("linear_batch_query_start_date");
        phone.date(2023, 8, 1);
        phone.tap("linear_batch_query_end_date");
        phone.date(2023, 8, 31);
        phone.tap("btn_batch_query_search");
        assertTop("BatchListActivity");
    }

    /** Position of the row whose batch (or case) id is given. */
    private int row(String list, String id) {
        ListView lv = (ListView) phone.view(list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            // Batch rows are matched by CLBC_BATCH_ID and case rows by REPT_ID; any other item
            // type fails the cast.
            if (id.equals(o instanceof TBatchInfo ? ((TBatchInfo) o).getCLBC_BATCH_ID() : ((TReportCaseInfo) o).getREPT_ID())) return i;
        }
        // Fails with the screen description instead of returning -1, so a missing row can't go on
        // to tap a wrong position.
        throw new AssertionError("no row " + id + "\n" + phone.describe());
    }

    private int rows(String list) {
        return ((ListView) phone.view(list)).getAdapter().getCount();
    }

    /** Picks the item of the showing list dialog. */
    private void choose(String item) {
        // Compares each item's String.valueOf text with the wanted label and picks the first
        // match; no match fails the test.
        ListView lv = ((AlertDialog) phone.dialog()).getListView();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (item.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                phone.pick(i);
                return;
            }
        fail("no item " + item);
    }

    private void menu(String list, String id, String item) {
        // A long press opens the row's action menu as a list dialog.
        phone.longPressItem(list, row(list, id));
        choose(item);
    }

    private static String decode(ImageView v) throws Exception {
        // Works only while the image view holds a BitmapDrawable; the pixels are read as ARGB ints
        // into a luminance source.
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        // HybridBinarizer turns the pixels black and white for the reader; if no code is found the
        // decode throws and the test fails.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    @Test
    public void queryFindsGroupAndListsBatchesInRangeByUploadType() {
        openQuery();
        // The two toasts show that the group search needs a name and that the batch search needs a
        // chosen group.
        tapExpect("btn_batch_add_search_name", "请输入团体名关键字后再进行检索");
        tapExpect("btn_batch_query_search", "请检索团体及保单");
        phone.type("edit_batch_query_name", "星辰");
        phone.tap("btn_batch_add_search_name");
        // within MNG_LIST RB00001,RB00002 only: the Shanghai group is left out
        assertEquals(2, rows("lvGroup"));
        phone.tapItem("lvGroup", 0);
        assertTop("BatchQueryActivity");
        assertEquals("北京星辰科技有限公司", text("edit_batch_query_name"));
        tapExpect("btn_batch_query_search", "请输入开始时间");
        phone.tap("linear_batch_query_start_date");
        phone.date(2023, 8, 1);
        // The picked start date is shown as yyyy-MM-dd.
        assertEquals("2023-08-01", text("txtStart"));
        tapExpect("btn_batch_query_search", "请输入结束时间");
        phone.tap("linear_batch_query_end_date");
        phone.date(2023, 8, 31);
        phone.tap("btn_batch_query_search");
        assertTop("BatchListActivity");
        // Three batches fall in the month; the first radio keeps the one report-upload batch,
        // which is unfinished, and the second radio keeps the other two.
        assertEquals(3, rows("lv_batch_list"));
        row("lv_batch_list", "PC20230801400001");
        phone.check("radio1", true);
        assertEquals(1, rows("lv_batch_list"));
        assertEquals("未完成", text("txt_batch_item_status"));
        assertEquals("报案上传", text("tvUploadType"));
        phone.check("radio2", true);
        assertEquals(2, rows("lv_batch_list"));
        row("lv_batch_list", "PC20230815400002");
        row("lv_batch_list", "PC20230820400004");
    }

    @Test
    public void registerBatchChecksSavesUploadsImagesAndConfirms() throws Exception {
        gallery();
        openQuery();
        phone.type("edit_batch_query_name", "星辰");
        findGroup(0);
        phone.tap("btn_batch_query_add");
        assertTop("BatchAddActivity");
        // The first search result fills the group key; searching again and picking the second
        // result replaces it.
        assertEquals("700001", text("txt_batch_add_key"));
        // The upload type is checked before any other field.
        tapExpect("btn_batch_add_next", "请选择影像上传方式");
        phone.tap("llUploadType");
        choose("报案上传");
        // a changed name drops the group key until the group is searched again
        phone.type("edit_batch_add_name", "北京星辰");
        tapExpect("btn_batch_add_next", "请选择团体");
        findGroup(1);
        assertEquals("700003", text("txt_batch_add_key"));
        fill("btn_batch_add_next", new String[][]{{"edit_batch_add_claim_count", "请输入赔案数", "3"},
                {"edit_batch_seq_count", "请输入交接清单数", "1"}, {"edit_batch_add_paper_count", "请输入资料总数", "20"},
                {"editScanCity", "请输入扫描城市", "北京"}});
        // After the last field passes, next saves the batch and opens the upload screen.
        phone.tap("btn_batch_add_next");
        assertTop("UploadActivity");
        Map<String, String> b = store().find("batches", "GPGP_KY", "700003");
        // Eight stored fields are joined with "|" in this order, so one assertion checks them all:
        // group name, policy, claim count, paper count, list count, upload type, queue and manager
        // id.
        assertEquals("北京星辰物流有限公司|PL2023005|3|20|1|报案上传|Q1001|RB00002", String.join("|", b.get("GPGP_NAME"), b.get("PLPL_ID"),
                b.get("CLBC_ORI_CLAIM_CNT"), b.get("CLBC_ORI_PAPER_CNT"), b.get("CLBC_SEQ_CNT"), b.get("CREATE_COMMENT"), b.get("SYSV_QUEUE"), b.get("MNG_ID")));
        phone.tapItem("list", 0);
        // The gallery image is stored once against the batch's MBBC_KY with kind BATCH.
        assertEquals(1, store().all("images", "MBBC_KY", b.get("MBBC_KY"), "_KIND", "BATCH").size());

        phone.tap("btnConfirmImage");
        assertTop("BatchConfirmActivity");
        String id = b.get("CLBC_BATCH_ID");
        assertEquals("批次号:" + id, text("tvID"));
        // Each option of the confirm screen opens its own screen, and back returns to the confirm
        // screen.
        phone.tap("rlOfflineDesc");
        assertTop("BatchReportActivity");
        phone.back();
        phone.tap("rlPrint");
        assertTop("TagPrintActivity");
        assertEquals("批次号：" + id + "\n团体名称：北京星辰物流有限公司", text("tvLabel"));
        phone.back();
        phone.tap("rlClose");
        assertTop("BatchListActivity");
        // The list now shows only the new batch, found by its id.
        assertEquals(1, rows("lv_batch_list"));
        row("lv_batch_list", id);
    }

    @Test
    public void editOpenBatchAndViewFinishedOneReadOnly() {
        openList();
        phone.tapItem("lv_batch_list", row("lv_batch_list", "PC20230801400001"));
        assertTop("BatchAddActivity");
        assertEquals("700001", text("txt_batch_add_key"));
        phone.type("edit_batch_add_claim_count", "4");
        phone.type("editScanCity", "天津");
        phone.tap("btn_batch_add_next");
        assertTop("UploadActivity");
        // An open batch reaches the upload screen in update mode; the finished one below opens in
        // read mode.
        assertEquals("update", top().getIntent().getStringExtra("operType"));
        // The edits are in the store as soon as next is tapped, before anything is done on the
        // upload screen.
        Map<String, String> b = store().find("batches", "CLBC_KY", "400001");
        assertEquals("4", b.get("CLBC_ORI_CLAIM_CNT"));
        assertEquals("天津", b.get("SCAN_CITY"));
        phone.back();
        // Two backs go from the upload screen to the form and then to the list.
        phone.back();
        assertTop("BatchListActivity");
        phone.tapItem("lv_batch_list", row("lv_batch_list", "PC20230815400002"));
        assertTop("BatchAddActivity");
        // A finished batch shows its fields disabled and hides the group search.
        assertFalse(phone.view("edit_batch_add_claim_count").isEnabled());
        assertFalse(phone.view("editScanCity").isEnabled());
        assertEquals(View.INVISIBLE, phone.view("btn_batch_add_search_name").getVisibility());
        phone.tap("btn_batch_add_next");
        assertTop("UploadActivity");
        assertEquals("read", top().getIntent().getStringExtra("operType"));
    }

    @Test
    public void deleteOpenBatchAfterConfirmingAndConfirmReportBatch() {
        openList();
        phone.longPressItem("lv_batch_list", row("lv_batch_list", "PC20230815400002"));
        // a finished batch offers no delete
        ListView menu = ((AlertDialog) phone.dialog()).getListView();
        // Each menu item of the finished batch is checked against the delete label.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) assertFalse("删除".equals(menu.getAdapter().getItem(i)));
        phone.back();
        menu("lv_batch_list", "PC20230820400004", "删除");
        assertEquals("确认删除该批次？", ((TextView) phone.dialog().findViewById(android.R.id.message)).getText().toString());
        // Cancel keeps all three rows; only OK removes the batch from the list and the store.
        phone.press("取消");
        assertEquals(3, rows("lv_batch_list"));
        menu("lv_batch_list", "PC20230820400004", "删除");
        phone.press("确定");
        assertEquals(2, rows("lv_batch_list"));
        assertEquals(null, store().find("batches", "CLBC_KY", "400004"));

        // confirm button of the open report-upload batch; the server refuses one confirmed meanwhile
        phone.check("radio1", true);
        Map<String, String> b = store().find("batches", "CLBC_KY", "400001");
        // Setting the queue to the confirmed one makes the server refuse, and the row still shows
        // unfinished.
        b.put("SYSV_QUEUE", "Q1021");
        tapExpect("btnConfirmBatch", "批次已确认");
        assertEquals("未完成", text("txt_batch_item_status"));
        // Back on the open queue the confirm succeeds, moves the batch to Q1021, changes the
        // status text and hides the button.
        b.put("SYSV_QUEUE", "Q1001");
        tapExpect("btnConfirmBatch", "批次确认成功！");
        assertEquals("Q1021", b.get("SYSV_QUEUE"));
        assertEquals("待处理", text("txt_batch_item_status"));
        assertEquals(View.INVISIBLE, phone.view("btnConfirmBatch").getVisibility());
    }

    @Test
    public void casesInBatchFilteredAddedWithImagesAndOpenedReadOnly() throws Exception {
        gallery();
        openList();
        menu("lv_batch_list", "PC20230801400001", "查看报案");
        assertTop("BatchReportListActivity");
        // The batch holds one case under the first radio and none under the second.
        assertEquals(1, rows("list1"));
        phone.check("radio2", true);
        assertEquals(0, rows("list1"));
        phone.tap("btnReg");
        assertTop("BatchReportActivity");
        fill("btnNext", new String[][]{{"edtMEME_NAME", "请输入出险人姓名", "李"}, {"edtMEME_CERT_NO", "请输入出险人证件号", "1"}});
        tapExpect("btnNext", "请输入申请人姓名");
        // The applicant search checks the same two fields as next: first the name, then the id
        // number.
        tapExpect("btnSearch", "请输入申请人姓名");
        phone.type("edtAPPLY_NAME", "张三");
        tapExpect("btnNext", "请输入申请人证件号");
        tapExpect("btnSearch", "请输入申请人证件号");
        phone.type("edtAPPLY_CERT_NO", "11010519850612123X");
        phone.tap("btnSearch");
        // Picking the second search result fills the insured person's name and id number over the
        // values typed earlier.
        phone.pick(1);
        assertEquals("李梅", text("edtMEME_NAME"));
        assertEquals("110105198703152246", text("edtMEME_CERT_NO"));
        tapExpect("btnNext", "请选择就诊类型");
        phone.tap("llCaseType");
        choose("门诊");
        tapExpect("btnNext", "请选择就诊时间");
        phone.tap("llVisitDate");
        // A future visit date is accepted by the picker; it is refused only after the amount,
        // image, invoice and phone fields pass.
        phone.date(2099, 1, 1);
        fill("btnNext", new String[][]{{"etxtAPPL_AMT", "请输入申请金额", "300"}, {"etxtIMG_COUNT", "请输入影像数", "2"},
                {"etxtCLIV_COUNT", "请输入发票数", "1"}, {"etxtPHONE_NUM", "请输入手机号", "13800138000"}});
        tapExpect("btnNext", "就诊日期不能晚于今天");
        phone.tap("llVisitDate");
        phone.date(2023, 7, 30);
        phone.tap("btnNext");
        assertTop("UploadActivity");
        // The new case is found by its batch key and the open queue Q1001; the joined fields check
        // the chosen person, the batch id, the date, the amount and the applicant.
        Map<String, String> c = store().find("reports", "CLBC_KY", "400001", "QUEUE_CODE", "Q1001");
        assertEquals("李梅|500002|PC20230801400001|2023-07-30|300|张三", String.join("|", c.get("MEME_NAME"), c.get("MEME_KY"),
                c.get("CLBC_ID"), c.get("VISIT_FRM_DT"), c.get("APPL_AMT"), c.get("APPLY_NAME")));
        phone.tapItem("list", 0);
        // One image is stored against the case's REPT_KY with kind REPORT.
        assertEquals(1, store().all("images", "REPT_KY", c.get("REPT_KY"), "_KIND", "REPORT").size());
        phone.back();
        phone.back();
        assertTop("BatchReportListActivity");
        assertEquals(1, rows("list1"));
        phone.check("radio1", true);
        phone.tapItem("list1", 0);
        assertTop("BatchReportActivity");
        assertEquals("李梅", text("edtMEME_NAME"));
        // Reopening the case from the list shows it read-only, with the applicant and amount
        // fields disabled.
        assertFalse(phone.view("edtAPPLY_NAME").isEnabled());
        assertFalse(phone.view("etxtAPPL_AMT").isEnabled());
        store().find("reports", "REPT_KY", "90001").put("QUEUE_CODE", null); // a case with no state opens read-only
        phone.back();
        phone.tapItem("list1", 0);
        assertFalse(phone.view("etxtAPPL_AMT").isEnabled());
    }

    @Test
    public void batchAndCaseLabelsPrintAndQrCodesDecodeToCallersJson() throws Exception {
        File printed = new File("target/printed/PC20230801400001.png");
        File casePrinted = new File("target/printed/RP20230802090001.png");
        // The files are deleted first: File.length() is 0 for a missing file, so a positive length
        // proves this run wrote them.
        printed.delete();
        casePrinted.delete();
        openList();
        menu("lv_batch_list", "PC20230801400001", "打印批次标签");
        assertTop("TagPrintActivity");
        assertEquals("批次号：PC20230801400001\n团体名称：北京星辰科技有限公司", text("tvLabel"));
        // The batch label's QR holds JSON keyed by field names, with every value a string.
        Map<String, Object> qr = JSON.parseObject(decode((ImageView) phone.view("ivQRCode")));
        assertEquals("PC20230801400001", qr.get("CLBC_ID"));
        assertEquals("PL2023001", qr.get("PLPL_ID"));
        assertEquals("2", qr.get("CLAIM_CNT"));
        assertEquals("2023-08-01 10:00:00", qr.get("CREATE_DT"));
        tapExpect("btnPrint", "标签已打印");
        assertTrue(printed.length() > 0);
        phone.back();
        // The separate batch QR screen encodes different, display-label keys.
        menu("lv_batch_list", "PC20230801400001", "查看批次二维码");
        assertTop("QRCodeActivity");
        qr = JSON.parseObject(decode((ImageView) phone.view("ivQRCode")));
        assertEquals("北京星辰科技有限公司", qr.get("团体名称"));
        assertEquals("报案上传", qr.get("批次类型"));
        phone.back();

        menu("lv_batch_list", "PC20230801400001", "查看报案");
        assertTop("BatchReportListActivity");
        menu("list1", "RP20230802090001", "打印案件标签");
        assertTop("TagPrintActivity");
        // The case label lists report id, insured person, id number, report time and amount, one
        // per line.
        assertEquals("报案号：RP20230802090001\n出险人：李梅\n证件号：110105198703152246\n报案日期：2023-08-02 11:00:00\n申请金额：420.00", text("tvLabel"));
        qr = JSON.parseObject(decode((ImageView) phone.view("ivQRCode")));
        assertEquals("PC20230801400001", qr.get("CLBC_ID"));
        assertEquals("110105198703152246", qr.get("MEME_CERT_NO"));
        tapExpect("btnPrint", "标签已打印");
        assertTrue(casePrinted.length() > 0);
        phone.back();
        menu("list1", "RP20230802090001", "查看案件二维码");
        qr = JSON.parseObject(decode((ImageView) phone.view("ivQRCode")));
        assertEquals("已提交", qr.get("案件进度"));
        assertEquals("420.00", qr.get("申请金额"));
    }
}
