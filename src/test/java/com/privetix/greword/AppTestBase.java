package com.privetix.greword;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.factory.mvp.login.RegisterContract;
import com.privetix.factory.mvp.login.RegisterPresenter;
import com.privetix.factory.sp.Account;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/** Starts the server replacement once, points the app at it, and waits for the app's async work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    /** What the server printed: the SMS and mail codes are read from it, as a user reads them. */
    private static final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private static int accounts;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    synchronized (serverLog) {
                        serverLog.write(b);
                    }
                }
            }, true));
            server = StubServer.start(0);
        }
        System.setProperty("greword.server", "http://127.0.0.1:" + server.port());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The last code the server sent to this phone or e-mail. */
    protected static String codeSentTo(String account) {
        Pattern p = Pattern.compile("code for " + Pattern.quote(account) + ": (\\d{6})");
        String[] code = new String[1];
        waitFor("a code for " + account, () -> {
            String log;
            synchronized (serverLog) {
                log = serverLog.toString();
            }
            Matcher m = p.matcher(log);
            while (m.find()) {
                code[0] = m.group(1);
            }
            return code[0] != null;
        });
        return code[0];
    }

    protected static String newPhone() {
        return String.format("139%04d%04d", (int) (System.nanoTime() % 10000), ++accounts);
    }

    /** Registers a new phone account through the app's RegisterPresenter; the app is then logged in. */
    protected static String loginNewUser() {
        String phone = newPhone();
        List<String> calls = new ArrayList<>();
        RegisterPresenter presenter = new RegisterPresenter((RegisterContract.View) Proxy.newProxyInstance(
                RegisterContract.View.class.getClassLoader(), new Class<?>[]{RegisterContract.View.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        presenter.getCode(phone, true);
        presenter.register(phone, codeSentTo(phone));
        waitFor("registration", () -> calls.contains("registerSuccess"));
        assertTrue(Account.isLogin());
        return phone;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return start(expected, intent);
    }

    /** All texts shown under the view, for reading the screen. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), v != null);
        v.performClick();
        idle();
    }
}
