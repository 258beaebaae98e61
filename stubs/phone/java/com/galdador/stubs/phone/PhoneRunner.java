/* Phone stand-in (stubs/phone): the start command, running a script of user actions on the phone stand-in. */
package com.galdador.stubs.phone;

import com.galdador.ehealth.ui.base.SplashActivity;
import com.galdador.stubs.server.ClaimServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * The start command (README): starts the server replacement, launches SplashActivity on the phone
 * stand-in as a launcher would and waits for the login screen. The server starts on the seed that
 * -Dstub.server.seed names (default stubs/server/seed.json). With -Dscript=FILE it then performs
 * the user actions in FILE, one per line, and prints the screen after each:
 * <pre>
 *   type ID TEXT        tap ID|TEXT        item [ID] N       longpress [ID] N
 *   check ID [off]      menu TITLE         press TEXT        pick N [M K]
 *   date YYYY-MM-DD     back               wait SECONDS      shot NAME
 *   set PROPERTY VALUE  (a phone setting, e.g. stub.gallery.dir, stub.camera.frame)
 *   install PACKAGE     (marks another app installed, e.g. com.autonavi.minimap)
 *   draw ID             scroll ID          pull ID           fingerprint ok|fail
 *   start CLASS         (as `am start` does, e.g. TestActivity)    #N for ID: the Nth text field
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneRunner {

    @Test
    public void run() throws Exception {
        runScript(System.getProperty("script", ""));
    }

    /** Starts the app, waits for the login screen, then performs the script's actions. */
    public Phone runScript(String script) throws Exception {
        ClaimServer.start(18080, new File(System.getProperty("stub.server.seed", "stubs/server/seed.json")));
        Phone phone = new Phone();
        phone.launch(SplashActivity.class);
        System.out.println(phone.describe());
        for (int i = 0; i < 50 && !phone.topActivity().getClass().getSimpleName().equals("LoginActivity"); i++) {
            phone.waitSeconds(0.1);
        }
        System.out.println(phone.describe());
        List<String> lines = script.isEmpty() || script.startsWith("$")
                ? Collections.<String>emptyList()
                : Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                String[] w = line.split("\\s+", 3);
                switch (w[0]) {
                    case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "tap": phone.tap(line.substring(4).trim()); break;
                    case "item": phone.tapItem(w.length > 2 ? w[1] : null, Integer.parseInt(w[w.length - 1])); break;
                    case "longpress": phone.longPressItem(w.length > 2 ? w[1] : null, Integer.parseInt(w[w.length - 1])); break;
                    case "check": phone.check(w[1], !(w.length > 2 && w[2].equals("off"))); break;
                    case "menu": phone.menu(line.substring(5).trim()); break;
                    case "press": phone.press(line.substring(6).trim()); break;
                    case "pick": {
                        String[] n = line.substring(5).trim().split("\\s+");
                        int[] idx = new int[n.length];
                        for (int k = 0; k < n.length; k++) {
                            idx[k] = Integer.parseInt(n[k]);
                        }
                        phone.pick(idx);
                        break;
                    }
                    case "date": {
                        String[] d = w[1].split("-");
                        phone.date(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
                        break;
                    }
                    case "back": phone.back(); break;
                    case "wait": phone.waitSeconds(Double.parseDouble(w[1])); break;
                    case "shot": System.out.println("saved " + phone.shot(w[1]).getPath()); break;
                    case "install": phone.installApp(w[1]); break;
                    case "draw": phone.draw(w[1]); break;
                    case "scroll": phone.scroll(w[1]); break;
                    case "pull": phone.pull(w[1]); break;
                    case "fingerprint": phone.fingerprint(w[1].equals("ok")); break;
                    case "start": phone.start(w[1]); break;
                    case "set": System.setProperty(w[1], w.length > 2 ? w[2] : ""); break;
                    default: throw new IllegalArgumentException("unknown action: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("cannot do that: " + e);
            }
            System.out.println(phone.describe());
        }
        return phone;
    }
}
