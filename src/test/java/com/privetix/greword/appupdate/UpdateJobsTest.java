/*
 * Drives the app update flow against the stub server, whose reported version code and served APK
 * are set through the system properties stubserver.version and stubserver.apk. One test goes from
 * the settings version check through the DownloadManager download, the shown progress, the
 * unknown-sources permission screen and the install intent. The other checks that an update
 * ignored on MainActivity start is not offered again until a higher version appears. Both
 * properties are cleared after each test.
 */
package com.privetix.greword.appupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.privetix.greword.AppTestBase;
import com.privetix.greword.BuildConfig;
import com.privetix.greword.MainActivity;
import com.privetix.greword.R;
import com.privetix.greword.ui.person.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

public class UpdateJobsTest extends AppTestBase {

    @After
    public void currentVersionAgain() {
        System.clearProperty("stubserver.version");
        System.clearProperty("stubserver.apk");
    }

    /**
     * The version code the stub server reports; equal to BuildConfig.VERSION_CODE means up to
     * date, higher means an update is offered.
     */
    private static void serverVersion(int number) {
        System.setProperty("stubserver.version", "" + number);
    }

    /**
     * Resets toasts first so a toast left from an earlier check cannot satisfy the wait; the
     * answer may come as on-screen dialog text or as a toast, and either is accepted.
     */
    private static void checkInSettings(SettingActivity set, String expected) {
        ShadowToast.reset();
        click(set, R.id.version_check);
        waitFor(expected, () -> screen(set).contains(expected) || expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() throws Exception {
        loginNewUser();
        serverVersion(BuildConfig.VERSION_CODE);
        SettingActivity set = start(SettingActivity.class);
        checkInSettings(set, "已经是最新版本了");

        // A small APK file whose bytes are later compared with what the download URI serves.
        File apk = File.createTempFile("greword", ".apk");
        apk.deleteOnExit();
        Files.write(apk.toPath(), "PK release 6".getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubserver.apk", apk.getPath());
        serverVersion(BuildConfig.VERSION_CODE + 1);
        checkInSettings(set, "发现新版本，是否立即更新？");
        tap(set, "立即更新");
        assertTrue(screen(set).contains("正在下载:0%"));

        DownloadManager dm = (DownloadManager) set.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager host = shadowOf(dm);
        // Exactly one download was queued, so the scan below finds its id by probing from 0
        // upward.
        assertEquals(1, host.getRequestCount());
        long id = 0;
        while (host.getRequest(id) == null) {
            id++;
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(host.getRequest(id));
        // Fetching the request's URI checks that the stub server serves the file named by
        // stubserver.apk.
        byte[] body = fetch(request.getUri().toString());
        assertArrayEquals(Files.readAllBytes(apk.toPath()), body);
        File target = new File(request.getDestination().getPath());
        assertEquals("gmat.apk", target.getName());
        // Half progress: the body is 12 bytes with 6 so far, so the dialog should read 50% once
        // 500 ms of main-looper time have passed.
        request.setTotalSize(body.length);
        request.setBytesSoFar(body.length / 2);
        request.setStatus(DownloadManager.STATUS_RUNNING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen(set).contains("正在下载:50%"));
        // The file is written to the destination before success is reported, as a finished
        // download would leave it.
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), body);
        request.setBytesSoFar(body.length);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // On success the progress text goes away.
        assertFalse(screen(set).contains("正在下载"));

        // Installing first asks to allow unknown app sources; feeding back RESULT_OK leads to the
        // install activity.
        ShadowActivity.IntentForResult allow = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.intent.getAction());
        shadowOf(set).receiveResult(allow.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult install = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(1007, install.requestCode);
        // The install intent views the downloaded file's content URI as an APK and grants read
        // access to it.
        assertEquals(Intent.ACTION_VIEW, install.intent.getAction());
        assertEquals("application/vnd.android.package-archive", install.intent.getType());
        assertEquals(dm.getUriForDownloadedFile(id), install.intent.getData());
        assertTrue((install.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgain() {
        loginNewUser();
        // A version one above the build is offered as soon as MainActivity starts.
        serverVersion(BuildConfig.VERSION_CODE + 1);
        MainActivity main = start(MainActivity.class);
        waitFor("update offered on start", () -> screen(main).contains("发现新版本，是否立即更新？"));
        tap(main, "忽略此版本");
        // Ignoring closes the dialog, and the settings check then treats that same version as up
        // to date.
        assertFalse(screen(main).contains("发现新版本，是否立即更新？"));
        checkInSettings(start(SettingActivity.class), "已经是最新版本了");
        // A version above the ignored one is offered again on the next start.
        serverVersion(BuildConfig.VERSION_CODE + 2);
        MainActivity later = start(MainActivity.class);
        waitFor("the next version offered", () -> screen(later).contains("发现新版本，是否立即更新？"));
    }
}
