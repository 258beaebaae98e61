/*
 * Robolectric tests that drive the app through the Phone helper against the ClaimServer that
 * AppTest starts on port 18080 before each test. They cover the splash timing, the order of the
 * login input checks, the remembered user id, the home screen's banners, module grid and balance,
 * and navigation from a module tile and the add tile. The last test runs a phone script and
 * expects a screenshot file.
 */
package com.galdador.ehealth;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.galdador.ehealth.ui.base.SplashActivity;

import com.galdador.stubs.phone.Phone;
import com.galdador.stubs.phone.PhoneRunner;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start chain: splash, login, and the home screen. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensLoginAfterItsAnimation() {
        // Read before launching, so the elapsed time covers the whole splash.
        long start = SystemClock.uptimeMillis();
        // the phone runs the main looper until the app is quiet: the title animation's frames
        // move the clock on, and login opens when the two-second animation ends
        Activity splash = phone.launch(SplashActivity.class);
        assertTop("LoginActivity");
        // The splash must finish itself, otherwise going back from login would return to it.
        assertTrue(splash.isFinishing());
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
    }

    @Test
    public void loginChecksInputAndShowsServerRefusal() {
        launchToLogin();
        // The checks run in a fixed order: user name, then password, then the policy box. Each tap
        // shows only the first failing message, so the test fills in one input at a time.
        phone.tap("btnLogin");
        assertEquals("请输入用户名！", phone.lastToast());
        phone.type("txtUID", "test01");
        phone.tap("btnLogin");
        assertEquals("请输入密码！", phone.lastToast());
        phone.type("txtPwd", "wrong");
        phone.tap("btnLogin");
        assertEquals("请先仔细阅读并同意App隐私政策！", phone.lastToast());
        // Ticking the box opens the privacy page at once, which is why the test goes back before
        // tapping login.
        phone.check("cbPolicy", true);
        assertTop("WebViewActivity");
        assertEquals("隐私政策", ((TextView) phone.view("toolbarTitle")).getText().toString());
        WebView web = (WebView) phone.view("webView");
        // The policy page is served by the local test server, the same host and port AppTest
        // binds.
        assertEquals("http://127.0.0.1:18080/Files/confer/C000018/C000018V1.htm", shadowOf(web).getLastLoadedUrl());
        phone.back();
        phone.tap("btnLogin");
        // All local checks now pass, so this message comes from the server refusing the password,
        // and the app stays on login.
        assertEquals("用户名或密码错误", phone.lastToast());
        assertTop("LoginActivity");
    }

    @Test
    public void rememberedUserIdIsFilledOnNextLaunch() {
        launchToLogin();
        // Remember is ticked before logging in. The id is checked only after the app is closed and
        // relaunched.
        phone.check("chkRemember", true);
        phone.type("txtUID", "test01");
        phone.type("txtPwd", "123456");
        phone.check("cbPolicy", true);
        phone.back();
        phone.tap("btnLogin");
        assertTop("MainActivity");
        // Finishing MainActivity and settling closes the app, so the next launch starts from the
        // splash again.
        phone.topActivity().finish();
        phone.settle();
        launchToLogin();
        assertEquals("test01", ((TextView) phone.view("txtUID")).getText().toString());
    }

    @Test
    public void homeShowsBannersModulesAndBalance() {
        TestScheduler clock = new TestScheduler();
        // Banner turns are scheduled on RxJava's computation scheduler. Swapping in a
        // TestScheduler lets the test move time by hand, and the finally block resets the hooks
        // for later tests.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            login("test01", "123456");
            ViewPager pager = (ViewPager) phone.view("viewPager");
            // One pager page per banner in the server store.
            assertEquals(store().all("banners").size(), pager.getAdapter().getCount());
            GridView grid = (GridView) phone.view("gridView1");
            // the user's modules (at most 11) plus the add tile
            int modules = Math.min(11, store().all("functions", "COMP_ID", "C000018_BD").size());
            // For example, 14 functions for the company give min(11, 14) + 1 = 12 tiles; 3
            // functions give 4.
            assertEquals(modules + 1, grid.getAdapter().getCount());
            assertEquals(View.VISIBLE, phone.view("layout_mention").getVisibility());
            String balance = ((TextView) phone.view("tvPolicyBalance")).getText().toString();
            assertTrue(balance, balance.contains("元"));
            // the banners turn every 5 seconds, until the home screen is closed
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            phone.settle();
            // One 5-second tick moves the pager from page 0 to page 1.
            assertEquals(1, pager.getCurrentItem());
            phone.tap("tabMore");
            // Logging out closes the home screen.
            phone.tap("btnLogout");
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            phone.settle();
            // A second tick after logout leaves the page at 1, which shows the rotation stopped
            // with the screen.
            assertEquals(1, pager.getCurrentItem());
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void moduleTileOpensItsScreenAndAddTileChangesModules() {
        login("test01", "123456");
        // The tile is found by its label text, not by an id.
        phone.tap("账户余额");
        assertTop("RBSAccountQueryActivity");
        phone.press("确定");
        assertEquals("账户余额：1250.00元", ((TextView) phone.view("txtSpareAmt")).getText().toString());
        phone.back();
        GridView grid = (GridView) phone.view("gridView1");
        int count = grid.getAdapter().getCount();
        // The add tile is always the last item, at index count - 1.
        phone.tapItem("gridView1", count - 1);
        assertTop("ModuleListActivity");
        phone.tapItem("moduleList", 0);
        // Saving after toggling the first module returns home with one tile fewer, for example 12
        // becoming 11.
        phone.tap("btnSave");
        assertTop("MainActivity");
        assertEquals(count - 1, ((GridView) phone.view("gridView1")).getAdapter().getCount());
        // the first banner is a "跳转" banner with a URL
        ((ViewPager) phone.view("viewPager")).getChildAt(0).performClick();
        // Lets the click's navigation finish before the top screen is checked.
        phone.settle();
        assertTop("HtmlActivity");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startCommandWithExampleScriptShowsHome() throws Exception {
        File shot = new File("target/shots/home.png");
        // Removing any old shot first means a non-empty file can only come from this run.
        shot.delete();
        // The script runner makes its own Phone; this local variable hides the field that AppTest
        // created.
        Phone phone = new PhoneRunner().runScript("stubs/phone/login.script");
        assertEquals("MainActivity", phone.topActivity().getClass().getSimpleName());
        // File.length is 0 for a missing file, so a positive length shows the script wrote the
        // shot.
        assertTrue(shot.length() > 0);
    }
}
