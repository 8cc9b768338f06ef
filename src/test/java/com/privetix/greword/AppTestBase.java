package com.privetix.greword;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.privetix.factory.mvp.login.RegisterContract;
import com.privetix.factory.mvp.login.RegisterPresenter;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.Network;
import com.privetix.factory.sp.Account;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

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

    /** A ButterKnife tap blocks all taps until the main looper runs again; a test may have ended before that. */
    @Before
    public void tapsEnabled() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Replies to an earlier test's calls may still arrive and log its user in, even into this test's storage: let them end, then log out. */
    @Before
    public void earlierCallsDone() throws Exception {
        callsDone();
        Account.setLogout();
    }

    /** Waits until the app's network client has had no call running for 300 ms, then runs what their replies posted. */
    protected static void callsDone() throws Exception {
        Field instance = Network.class.getDeclaredField("instance");
        Field client = Network.class.getDeclaredField("client");
        instance.setAccessible(true);
        client.setAccessible(true);
        OkHttpClient http = (OkHttpClient) client.get(instance.get(null));
        long end = System.currentTimeMillis() + 5000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            if (http != null && http.dispatcher().runningCallsCount() > 0) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(10);
        }
        idle();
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

    /** Runs the steps while the server is out of reach (nothing listens on port 9), then points the app back at it. */
    protected static <T> T offline(Callable<T> steps) throws Exception {
        String address = System.getProperty("greword.server");
        System.setProperty("greword.server", "http://127.0.0.1:9");
        try {
            return steps.call();
        } finally {
            System.setProperty("greword.server", address);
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

    /** Subscribes to one of the app's server calls (HttpUtil) and waits for its reply. */
    protected static <T> T reply(Observable<T> call) {
        List<T> out = new ArrayList<>();
        call.subscribe(out::add, Throwable::printStackTrace);
        waitFor("a reply", () -> !out.isEmpty());
        return out.get(0);
    }

    /** Gives the logged-in user an ordered plan for the package; the user's first plan becomes current. */
    protected static void plan(String packId, int days, int perDay) {
        assertTrue(reply(HttpUtil.addWordPackage(packId, days, perDay, 2, "2")).isSuccess());
    }

    /** Answers words of the current plan today: status 1 familiar, 2 know, 3 unknown, 4 vague, 5 forgot. */
    protected static void answer(int status, int... wordIds) {
        for (int id : wordIds) {
            assertTrue(reply(HttpUtil.updateReciteStatus("" + id, "" + status, "")).isSuccess());
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row a list of the activity shows at that position. */
    protected static View row(Activity activity, int listId, int position) {
        layout(activity);
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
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

    /** Creates the service; bindService for it then connects to it, as Android would. */
    protected static <T extends Service> T bindable(Class<T> type) {
        T service = Robolectric.buildService(type).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
        return service;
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
        layout(activity);
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps what shows this text (a row, button or popup entry; the topmost one), as a user taps it. */
    protected static void tap(Activity activity, String text) {
        layout(activity);
        View[] found = new View[1];
        withText(activity.getWindow().getDecorView(), text, found);
        View v = found[0];
        assertTrue("nothing shows " + text, v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The body the server gives for this address, as a download reads it. */
    protected static byte[] fetch(String url) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** Lays the window out now, so lists show the rows of their latest data. */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() > 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
    }

    /** Answers the camera or gallery the activity opened last with a size x size picture, as the picker app would. */
    protected static void answerPicker(Activity activity, int size) throws IOException {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue("no picker opened", asked != null);
        File picture = File.createTempFile("picture", ".png");
        picture.deleteOnExit();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", picture);
        Uri uri = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = null;
        if (uri == null) {
            uri = Uri.parse("content://media/external/images/media/" + (++accounts));
            data = new Intent().setData(uri);
        }
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
        idle();
    }

    private static void withText(View view, String text, View[] found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found[0] = view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withText(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), v != null);
        v.performClick();
        idle();
    }
}
