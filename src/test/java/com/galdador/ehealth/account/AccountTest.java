/*
 * Drives the receiving-account screens through the simulated phone and checks both the widgets and
 * the rows written to the store. Each test logs in, opens the account list from the More tab, then
 * adds or edits an account. System properties feed a stub bank-card camera and gallery, and
 * CompanyApp swaps the company id. The tests that call noAccountImages expect a save to return
 * straight to the list, while the last test keeps those image types and expects the upload screen.
 * reset clears the properties and the company override after every test, because both are JVM-wide
 * and would otherwise leak into the next test.
 */
package com.galdador.ehealth.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.AppTest;
import com.galdador.ehealth.app.AppContext;
import com.galdador.model.TUserReportConfigInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Receiving accounts: More tab → list, add (bank search, card scan), edit, images. */
public class AccountTest extends AppTest {
    /**
     * Card number the camera stub hands back; the tests find the saved account by this ACCOUNT_NO.
     */
    private static final String CARD = "6222020200112233445";

    /** The app built for another company id. */
    public static class CompanyApp extends AppContext {
        static String comp;

        @Override
        public String getCompID() {
            return comp == null ? super.getCompID() : comp;
        }
    }

    @After
    public void reset() {
        // Cleared after each test: a test that never sets them must see a camera that returns
        // nothing and no gallery directory.
        System.clearProperty("stub.camera.bankcard");
        System.clearProperty("stub.gallery.dir");
        CompanyApp.comp = null;
    }

    private void openList() {
        login("test01", "123456");
        phone.tap("tabMore");
        phone.tap("reReportAccount");
        assertTop("ReportAccountListActivity");
    }

    private void noAccountImages() {
        // Drops every image type whose CASE_TYPE is the account one; with none left, saving an
        // account returns to the list instead of opening the upload screen.
        store().table("imageTypes").removeIf(t -> "收款账户".equals(t.get("CASE_TYPE")));
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /**
     * The form validates one field per tap in a fixed order, so each call proves which field is
     * checked next.
     */
    private void next(String toast) {
        phone.tap("btnNext");
        assertEquals(toast, phone.lastToast());
    }

    @Test
    public void addAccountChecksFieldsPicksBankScansCardAndSaves() {
        noAccountImages();
        openList();
        phone.tap("btnAdd");
        assertTop("ReportAccountAddActivity");
        next("请输入联系电话!");
        phone.type("etxtPHONE_NUM", "13900001111");
        next("请输入开户银行!");
        phone.tap("btnSearch");
        assertTop("BankActivity");
        phone.type("bankName", "建设");
        phone.tap("btnSearch");
        // The typed fragment matches exactly one bank in the store, and picking it fills the bank
        // name on the form.
        assertEquals(1, ((ListView) phone.view("bankList")).getCount());
        phone.tapItem("bankList", 0);
        assertTop("ReportAccountAddActivity");
        assertEquals("中国建设银行", text("etxtBANK_NAME"));
        next("请输入账户名!");
        phone.type("etxtACCOUNT_NAME", "李四");
        next("请输入银行账号!");
        phone.type("etxtACCOUNT_NO", "6222-0202");
        // The number contains a dash, so it passes the empty check but fails the digits-only
        // check.
        next("账号只能为数字！");
        phone.tap("btnScan"); // nothing before the camera: cancelled
        assertEquals("6222-0202", text("etxtACCOUNT_NO"));
        // Once the property holds CARD, the same scan button replaces the typed number with it.
        System.setProperty("stub.camera.bankcard", CARD);
        phone.tap("btnScan");
        assertEquals(CARD, text("etxtACCOUNT_NO"));
        phone.tap("btnNext");
        assertTop("ReportAccountListActivity");
        Map<String, String> saved = store().find("accountConfigs", "ACCOUNT_NO", CARD);
        // The bank code comes from the bank picked in the search, not from anything typed on the
        // form.
        assertEquals("105", saved.get("BANK_CODE"));
        assertEquals("李四", saved.get("ACCOUNT_NAME"));
        assertEquals("1001", saved.get("_OWNER"));
        ListView list = (ListView) phone.view("list1");
        // The list already held one account; the new one is the second row, and its key matches
        // the stored row.
        assertEquals(2, list.getCount());
        assertEquals(saved.get("CON_KY"), ((TUserReportConfigInfo) list.getItemAtPosition(1)).getCON_KY());
    }

    @Test
    public void editAccountShowsChangeAfterReopening() {
        noAccountImages();
        openList();
        phone.tap("btnEdit");
        assertTop("ReportAccountAddActivity");
        // Editing the first listed account loads its stored branch; after saving, the store holds
        // the new value and reopening shows it.
        assertEquals("招商银行北京朝阳门支行", text("etxtBANK_SITE"));
        phone.type("etxtBANK_SITE", "招商银行北京国贸支行");
        phone.tap("btnNext");
        assertTop("ReportAccountListActivity");
        assertEquals("招商银行北京国贸支行", store().find("accountConfigs", "CON_KY", "300001").get("BANK_SITE"));
        phone.tap("btnEdit");
        assertEquals("招商银行北京国贸支行", text("etxtBANK_SITE"));
    }

    @Test
    public void bankListEmptyAndServerRefusalAreShown() {
        noAccountImages();
        openList();
        phone.tap("btnEdit");
        assertEquals(View.VISIBLE, phone.view("btnSearch").getVisibility());
        // With the banks table emptied, the search shows a toast and an empty list instead of
        // failing.
        store().table("banks").clear();
        phone.tap("btnSearch");
        assertEquals("没有银行信息！", phone.lastToast());
        assertEquals(0, ((ListView) phone.view("bankList")).getCount());
        phone.back();
        // the account was removed on the server meanwhile: the refusal shows, the screen stays
        store().table("accountConfigs").clear();
        // Clearing the accounts table makes the save refer to a missing account; the refusal is
        // shown as a toast and the form stays open.
        next("收款账户不存在");
        assertTop("ReportAccountAddActivity");
        phone.back();
        phone.tap("btnAdd");
        // The bank search button shows when editing this company's account but is hidden on the
        // add form.
        assertEquals(View.GONE, phone.view("btnSearch").getVisibility());
    }

    @Test
    @Config(application = CompanyApp.class)
    public void cardHolderNoticeWhereTheCompanyHasIt() {
        // Set before openList, because the company id must be in effect when the screens read it.
        CompanyApp.comp = "C000018";
        store().find("users", "USUS_ID", "test01").put("COMP_ID", "C000018");
        // Moving the user and every field config to the other company makes the card-holder id
        // field appear.
        store().table("fieldConfigs").forEach(f -> f.put("COMP_ID", "C000018"));
        openList();
        phone.tap("btnAdd");
        assertEquals(View.VISIBLE, phone.view("CARD_HOLDER_CERT_ID").getVisibility());
        assertEquals(View.GONE, phone.view("btnSearch").getVisibility()); // no banks for this company
        phone.type("etxtPHONE_NUM", "13900001111");
        phone.type("etxtBANK_NAME", "中国银行");
        phone.type("etxtACCOUNT_NO", CARD);
        phone.type("etxtCARD_HOLDER_CERT_ID", "110105199001011234");
        phone.type("etxtACCOUNT_NAME", "李四");
        phone.tap("btnNext");
        assertNotNull(phone.dialog());
        // The confirmation dialog comes before any write: nothing is stored until OK is pressed.
        assertEquals(null, store().find("accountConfigs", "ACCOUNT_NO", CARD));
        phone.press("确定");
        assertTop("ReportAccountListActivity");
        assertEquals("110105199001011234", store().find("accountConfigs", "ACCOUNT_NO", CARD).get("CARD_HOLDER_CERT_ID"));
    }

    @Test
    public void savedAccountOpensUploadAndImagesAreStoredAgainstIt() throws Exception {
        // A temporary gallery holding one image copied from the app's own resources, so picking
        // from the gallery has a real file.
        File dir = Files.createTempDirectory("gallery").toFile();
        Files.copy(new File("src/main/res/drawable/hits_star.png").toPath(), new File(dir, "card.png").toPath());
        System.setProperty("stub.gallery.dir", dir.getPath());
        System.setProperty("stub.camera.bankcard", CARD);
        openList();
        phone.tap("btnAdd");
        phone.type("etxtPHONE_NUM", "13900001111");
        phone.type("etxtBANK_NAME", "中国银行");
        phone.type("etxtACCOUNT_NAME", "张三");
        phone.tap("btnScan");
        phone.tap("btnNext");
        assertTop("UploadActivity");
        String conKy = store().find("accountConfigs", "ACCOUNT_NO", CARD).get("CON_KY");
        RecyclerView list = (RecyclerView) phone.view("list");
        // Three image types for accounts; picking the first one from the gallery adds a fourth
        // row.
        assertEquals(3, list.getAdapter().getItemCount()); // 银行卡正面, 持卡人身份证, 关系证明
        phone.tapItem("list", 0);
        assertEquals(4, list.getAdapter().getItemCount());
        Map<String, String> img = store().find("images", "CON_KY", conKy);
        // The image is stored against the new account's CON_KY under the first type's code,
        // keeping the gallery file name.
        assertEquals("100001", img.get("IMG_TYPE_CODE"));
        assertEquals("card.png", img.get("IMG_NAME"));
        phone.tap("btnConfirmImage");
        assertTop("ReportAccountListActivity");
        assertEquals(2, ((ListView) phone.view("list1")).getCount());
    }
}
