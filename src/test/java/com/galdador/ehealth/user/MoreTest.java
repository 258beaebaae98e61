/*
 * Covers the More tab and the dialogs around it. Tests log in, tap views by ID or by label, and
 * read dialog messages through the Robolectric shadow in message(). Stored data is checked through
 * store(), log output through ShadowLog, and list contents through rows(). The update test adds a
 * newer version row to store() partway through, so the same check first reports nothing new and
 * then offers the update, both from the More tab and from the login screen.
 */
package com.galdador.ehealth.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.AppTest;
import com.galdador.ehealth.TestActivity;
import com.galdador.ehealth.app.AppContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab's update check, about, contact, logout, chat and help; notices; the dialog test screen. */
public class MoreTest extends AppTest {

    @Test
    public void updateCheckSilentAtLoginAndOnDemand() {
        login("test01", "123456");
        assertNull(phone.dialog()); // no newer build: the login screen's check stays silent
        phone.tap("tabMore");
        phone.tap("reUpdate");
        assertEquals("当前已是最新版本", phone.lastToast());
        // A copy of the 129 row with a higher code and a new description is added, so the table
        // now holds a build newer than 129.
        Map<String, String> v = new LinkedHashMap<>(store().find("versions", "VERSION_CODE", "129"));
        v.put("VERSION_CODE", "130");
        v.put("DESCRIPTION", "新版说明");
        store().table("versions").add(v);
        phone.tap("reUpdate");
        assertEquals("新版说明", message());
        // Putting the update off closes the dialog; the login screen reached by logout runs the
        // check again and offers the same update.
        phone.press("以后再说");
        phone.tap("btnLogout");
        assertTop("LoginActivity");
        assertEquals("新版说明", message());
        // Updating opens the download page in an outside app, not inside this app.
        phone.press("立即更新");
        Intent open = phone.external.get(0);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1:18080/Files/apk/index.htm", open.getDataString());
    }

    @Test
    public void aboutContactAndLogout() {
        login("test01", "123456");
        phone.tap("tabMore");
        phone.tap("reAbout");
        assertEquals("e健康\n版本号：1.2.9", message());
        phone.press("确定");
        phone.tap("reUs");
        assertTrue(message().contains("客服电话"));
        phone.press("确定");
        // The main activity is kept before logout so the test can check that it is finishing and
        // that the user was cleared.
        Activity main = phone.topActivity();
        phone.tap("btnLogout");
        assertTop("LoginActivity");
        assertTrue(main.isFinishing());
        assertNull(((AppContext) RuntimeEnvironment.getApplication()).getUser_2());
    }

    @Test
    public void chatMessagesStoredAndHelpTopicsOpen() {
        login("test01", "123456");
        phone.menu("帮助中心");
        assertTop("HelpActivity");
        // The help list has two topics; tapping the first and picking item 1 opens that entry's
        // answer as a titled dialog.
        assertEquals(2, ((ListView) phone.view("listHelp")).getAdapter().getCount());
        phone.tapItem("listHelp", 0);
        phone.pick(1);
        assertEquals("理赔需要哪些材料", shadowOf((AlertDialog) phone.dialog()).getTitle().toString());
        assertTrue(message().contains("发票原件"));
        phone.press("确定");
        phone.back();
        phone.tap("tabMore");
        phone.tap("reChat");
        assertTop("ChatActivity");
        // An empty message is refused with a toast.
        phone.tap("btnSend");
        assertEquals("请输入消息内容", phone.lastToast());
        phone.type("txtMessage", "报案后多久到账？");
        phone.tap("btnSend");
        phone.type("txtMessage", "谢谢");
        phone.tap("btnSend");
        // Both messages go into one session; index 1 is the second one sent.
        assertEquals(1, store().all("chatSessions").size());
        assertEquals("谢谢", store().all("chatMessages").get(1).get("CONTENT"));
        phone.back();
        // Reopening the chat shows both stored messages; each row's text starts with the sender's
        // name and ends with a line break and the message.
        phone.tap("reChat");
        List<String> shown = rows((ListView) phone.view("listMessage"));
        assertEquals(2, shown.size());
        assertTrue(shown.get(0), shown.get(0).startsWith("张三") && shown.get(0).endsWith("\n报案后多久到账？"));
        phone.back();
        phone.tap("reHelp");
        assertTop("HelpActivity");
    }

    @Test
    public void moduleScreensShowTheirNoticeAsDialogOrInline() {
        login("test01", "123456");
        // The module is tapped by its label; this one shows its notice as a dialog, while 自助理赔
        // shows it inline in a notice view.
        phone.tap("账户余额");
        assertTop("RBSAccountQueryActivity");
        assertEquals("账户余额每日更新一次，以理赔结算时为准。", message());
        phone.press("确定");
        phone.back();
        phone.tap("自助理赔");
        assertTop("ReportListActivity");
        TextView notice = (TextView) phone.view("notice");
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertTrue(notice.getText().toString().startsWith("温馨提示："));
    }

    @Test
    public void testScreenLogsWhatEachDialogReturns() {
        // Each button opens a different kind of dialog, and the answer given is logged under tag
        // ehealth, so the log order follows the tap order.
        phone.launch(TestActivity.class);
        phone.tap("button");
        phone.press("确定");
        phone.tap("button2");
        phone.press("取消");
        phone.tap("button3");
        phone.press("OK");
        phone.tap("button4");
        phone.date(2024, 3, 5);
        phone.tap("button5");
        // button5 opens no dialog.
        assertNull(phone.dialog());
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ehealth")) logged.add(item.msg);
        assertEquals("[通知 : OnConfirm, 确认 : OnNegativeClick, 确认OK : OnPositiveClick, 日期 : 2024年3月5日]", logged.toString());
    }

    private String message() {
        return shadowOf((AlertDialog) phone.dialog()).getMessage().toString();
    }

    /**
     * Each row's text is String.valueOf of its adapter item, so it depends on the item's toString.
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }
}
