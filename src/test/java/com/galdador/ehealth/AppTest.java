package com.galdador.ehealth;

import android.app.Activity;

import com.galdador.ehealth.ui.base.SplashActivity;
import com.galdador.stubs.phone.Phone;
import com.galdador.stubs.server.ClaimServer;
import com.galdador.stubs.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.UncheckedIOException;
import java.net.BindException;

import static org.junit.Assert.assertEquals;

/** Base of the app's tests: a fresh server replacement and phone stand-in per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ClaimServer server;
    protected Phone phone;

    @Before
    public void startServer() throws InterruptedException {
        // Another test run on this machine may hold the port for a while: wait for it.
        for (int i = 0; server == null; i++) {
            try {
                server = ClaimServer.start(18080, new File("stubs/server/seed.json"));
            } catch (UncheckedIOException e) {
                if (!(e.getCause() instanceof BindException) || i > 6000) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        phone = new Phone();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Store store() {
        return server.store();
    }

    /** Launches the app and waits for the login screen. */
    protected void launchToLogin() {
        phone.launch(SplashActivity.class);
        assertTop("LoginActivity");
    }

    /** Launches the app and logs in as the given user. */
    protected void login(String user, String pwd) {
        launchToLogin();
        phone.type("txtUID", user);
        phone.type("txtPwd", pwd);
        phone.check("cbPolicy", true);
        phone.back(); // the privacy page that the box opens
        phone.tap("btnLogin");
        assertTop("MainActivity");
    }

    /** Draws on the signature pad, saves it and waits for the screen that asked for the signature. */
    protected void sign(String caller) {
        assertTop("SignatureActivity");
        phone.draw("view_draw_line_path");
        phone.tap("save_button");
        // the pad writes its image on a thread of its own, then returns
        for (int i = 0; i < 100 && !caller.equals(phone.topActivity().getClass().getSimpleName()); i++) phone.waitSeconds(0.05);
        assertTop(caller);
    }

    protected void assertTop(String simpleName) {
        Activity top = phone.topActivity();
        assertEquals(phone.describe(), simpleName, top.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T top() {
        return (T) phone.topActivity();
    }
}
