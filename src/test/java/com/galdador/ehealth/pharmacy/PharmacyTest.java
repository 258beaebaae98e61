/*
 * Drives the pharmacy direct-pay flow through the simulated phone. It logs in as a seeded user,
 * finds the direct-pay tile on the home grid and checks which screen opens for each activation
 * state. It also checks the activation form's checks and the record it saves, and the pay home's
 * balance, trade list, pull-to-refresh and dialling. Between taps the tests change store rows in
 * place with put, so the app's next request sees the new state. openActivation sets a system
 * property that noGallery clears after every test.
 */
package com.galdador.ehealth.pharmacy;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galdador.ehealth.AppTest;
import com.galdador.stubs.phone.Phone;
import com.galdador.model.TFunctionInfo;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Pharmacy direct pay: the home tile, activation, its review and the direct-pay home. */
public class PharmacyTest extends AppTest {

    /**
     * JUnit runs this after each test, failed ones too, so the gallery property set in
     * openActivation never reaches a later test.
     */
    @After
    public void noGallery() {
        System.clearProperty("stub.gallery.dir");
    }

    private void tapPayTile() {
        // Scans the grid adapter for the tile's function name instead of using a fixed index, so
        // the test keeps working if the tile order changes. It taps the first match and returns,
        // and fails the test when no item matches.
        GridView grid = (GridView) phone.view("gridView1");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("药房支付".equals(((TFunctionInfo) grid.getAdapter().getItem(i)).getFUNC_NAME())) {
                phone.tapItem("gridView1", i);
                return;
            }
        }
        fail("no direct-pay tile");
    }

    private String text(String id) {
        // Reads the shown text of a view looked up by id; the cast fails if that view is not a
        // TextView.
        return ((TextView) phone.view(id)).getText().toString();
    }

    /**
     * Pulls the screen down. The pull ends in the spinner's animation, whose end calls the refresh listener; Robolectric
     * runs view animations without that end call, so the test makes it.
     */
    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) phone.view("swipeRefreshLayout");
        // Drags straight down from y=100 to y=1000, a 900-pixel pull at x=100; the next assert
        // proves this is far enough to start refreshing.
        Phone.drag(layout, 100, 100, 100, 1000);
        assertTrue(layout.isRefreshing());
        // SwipeRefreshLayout offers no getter for its listener, so the private field is read by
        // reflection; this depends on the library's field name staying mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // Lets the refresh's work finish before checking that the spinner stopped.
        phone.settle();
        assertFalse(layout.isRefreshing());
    }

    /** test01 (no activation): home tile, agreement, ID check. */
    private void openActivation() {
        login("test01", "123456");
        tapPayTile();
        assertTop("LicenseActivity");
        phone.tap("btnAgree");
        assertTop("IdCardCheckActivity");
        // Set only once the ID check screen is on top, before the photo taps that follow; it
        // points the stub gallery at the app's asset image folder.
        System.setProperty("stub.gallery.dir", "src/main/assets/img");
    }

    @Test
    public void payTileFollowsActivationState() {
        login("test02", "abc123");
        tapPayTile();
        assertTop("PharmacyPayActivity");
        phone.back();
        Map<String, String> reg = store().find("pharmacyRegisters", "USUS_ID", "test02");
        reg.put("YFZF_REGISTR_STATE", "E");
        reg.put("YFZF_COMMENT", "资料审核中，请耐心等待");
        tapPayTile();
        assertTop("RegisterReivewDescActivity");
        assertEquals("失败原因：资料审核中，请耐心等待", text("txtFailed"));
        phone.back();
        reg.put("YFZF_REGISTR_STATE", "D");
        tapPayTile();
        assertTop("LicenseActivity");
    }

    @Test
    public void activationSubmitsPhotosAndSignature() {
        openActivation();
        phone.tap("btnSubmit");
        assertEquals("请上传身份证正面照片", phone.lastToast());
        phone.tap("imgFront");
        phone.tap("btnSubmit");
        assertEquals("请上传身份证反面照片", phone.lastToast());
        phone.tap("imgBack");
        phone.tap("btnSubmit");
        assertEquals("请签名", phone.lastToast());
        phone.tap("btnSign");
        sign("IdCardCheckActivity");
        assertEquals(View.VISIBLE, phone.view("imgSign").getVisibility());
        phone.type("txtPhone", "13800000000");
        phone.tap("btnSubmit");
        assertTop("RegisterReivewDescActivity");
        assertEquals("您的激活申请已经审核通过", text("txtState"));
        Map<String, String> reg = store().find("pharmacyRegisters", "USUS_ID", "test01");
        assertEquals("F", reg.get("YFZF_REGISTR_STATE"));
        assertEquals("11010519850612123X", reg.get("YFZF_MEME_CERT_ID_NUM"));
        assertEquals("13800000000", reg.get("YFZF_MEME_MOBILE_PHONE"));
        // Stored upload paths carry a Files/upload/ prefix. Stripping it gives the file name under
        // the server's upload folder, and a non-empty file proves the bytes arrived.
        for (String paper : new String[]{"_IDCARD_FRONT", "_IDCARD_BACK", "_SIGNATURE"})
            assertTrue(paper, new File(server.uploadDir(), reg.get(paper).replace("Files/upload/", "")).length() > 0);
        phone.tap("btnEdit");
        assertTop("PharmacyPayActivity");
        assertEquals("0.00", text("txtFund"));
    }

    @Test
    public void refusedActivationShowsCommentAndStartsAgain() {
        openActivation();
        phone.tap("imgFront");
        phone.tap("imgBack");
        phone.tap("btnSign");
        sign("IdCardCheckActivity");
        phone.type("txtPhone", "1380000");
        phone.tap("btnSubmit");
        assertEquals("请输入正确的手机号码", phone.lastToast());
        assertTop("IdCardCheckActivity");
        phone.type("txtCertNo", "110105198506121234");
        phone.type("txtPhone", "13800000000");
        phone.tap("btnSubmit");
        assertTop("RegisterReivewDescActivity");
        assertEquals("您此次激活失败", text("txtState"));
        assertEquals("失败原因：身份证号码与本人信息不符", text("txtFailed"));
        assertEquals("R", store().find("pharmacyRegisters", "USUS_ID", "test01").get("YFZF_REGISTR_STATE"));
        phone.tap("btnRegist");
        assertTop("LicenseActivity");
        phone.tap("btnAgree");
        assertTop("IdCardCheckActivity");
    }

    @Test
    public void payHomeShowsBalanceTradesPharmaciesAndDials() throws Exception {
        login("test02", "abc123");
        tapPayTile();
        assertTop("PharmacyPayActivity");
        assertEquals("1280.50", text("txtFund"));
        assertEquals("其中冻结金额35.00元", text("txtYueComment"));
        assertTrue(text("tv_info").startsWith("徐汇仁和大药房"));
        phone.tap("queryTrans");
        ListAdapter trades = ((AlertDialog) phone.dialog()).getListView().getAdapter();
        assertEquals(2, trades.getCount());
        assertEquals("2024-04-18 16:40:00  康健药房漕溪店  133.10元", trades.getItem(0));
        phone.back();
        // The fund row is keyed by certificate number; lowering it to 1000.00 proves that the pull
        // reloads the balance rather than keeping the old one.
        store().find("userFunds", "certNo", "310104199002212627").put("balance", "1000.00");
        pullToRefresh();
        assertEquals("1000.00", text("txtFund"));
        phone.tap("allPharmacy");
        assertEquals(3, ((AlertDialog) phone.dialog()).getListView().getAdapter().getCount());
        // Picks the third pharmacy. The phone tap then leaves two outside intents in order: the
        // first carries the picked pharmacy's number, the second is a dial action for another
        // number.
        phone.pick(2);
        phone.tap("PharmacyPhone");
        assertEquals(2, phone.external.size());
        assertEquals("tel:010-85000003", phone.external.get(0).getDataString());
        Intent dial = phone.external.get(1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-64000001", dial.getDataString());
    }
}
