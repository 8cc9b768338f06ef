/*
 * Exercises the personal centre, the settings page and the account-editing screens against the
 * test server, one scenario per test. Most tests sign in a fresh user and open either the centre
 * tab of MainActivity through centre() or SettingActivity through settings(). They act on the
 * screen, then check the activity it started through opened(), the latest toast, or the locally
 * stored account. opened() empties Robolectric's record of started activities, so each check sees
 * only what the last action launched. Tests that change process-wide state, such as a system
 * property or the default night mode, restore it in a finally block.
 */
package com.privetix.greword.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.sp.Account;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.MainActivity;
import com.privetix.greword.R;
import com.privetix.greword.ui.DealActivity;
import com.privetix.greword.ui.feedback.FeedbackActivity;
import com.privetix.greword.ui.login.LoginIndexActivity;
import com.privetix.greword.ui.person.permission.PermissionDetailActivity;
import com.privetix.greword.ui.person.permission.SystemPermissionActivity;
import com.privetix.greword.ui.person.pop.ModifyUserHelp;
import com.privetix.greword.ui.person.pop.ModifyUserPop;
import com.privetix.greword.ui.word.WordPackageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class PersonJobsTest extends AppTestBase {
    /**
     * Granted together before the second camera attempt, after which the capture intent is
     * started.
     */
    private static final String[] STORAGE_CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Calls opened() only to discard whatever the launch and the tab switch started, so a caller's
     * later opened() check sees only its own tap.
     */
    private static MainActivity centre() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.navigation_my_center);
        opened(main);
        return main;
    }

    /** What the activity opened last (class name, or the data of an outside intent). */
    private static String opened(Activity a) {
        // The first call takes the start the javadoc describes, and the loop then empties the rest
        // of the record so that a later call cannot return a start left over from an earlier
        // action.
        Intent last = shadowOf(a).getNextStartedActivity();
        while (shadowOf(a).getNextStartedActivity() != null) {
            // earlier starts are not asked about
        }
        // An in-app screen has a component, so its class name is returned; an implicit intent such
        // as the store link has none, so its data URI is returned. Null means nothing was started,
        // which the refused rating dialog relies on.
        return last == null ? null : last.getComponent() != null ? last.getComponent().getClassName() : last.getDataString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the steps; what reaches the main thread's uncaught-exception handler would crash the app on a device. */
    private static void noCrash(Callable<?> steps) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler was = main.getUncaughtExceptionHandler();
        // Replaces the main thread's handler only for the duration of the steps, so anything
        // reported to it is collected instead of being lost.
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            steps.call();
        } finally {
            // Restored in finally so that a throwing step cannot leave later tests with this
            // handler; a thrown exception then propagates and the assertion below is never
            // reached.
            main.setUncaughtExceptionHandler(was);
        }
        // The collected list is the failure message, so a failing run prints each captured
        // throwable.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    private static SettingActivity settings() {
        // Waits until the username is shown, so that later clicks act on a page that has already
        // loaded the account.
        SettingActivity set = start(SettingActivity.class);
        waitFor("the account", () -> screen(set).contains(Account.getUser().getUsername()));
        return set;
    }

    @Test
    public void centreShowsTheUserAndGuardsItsEntries() {
        // Before sign-in, both guarded rows must lead to the login screen instead of their own
        // targets.
        MainActivity out = centre();
        waitFor("logged-out header", () -> screen(out).contains("未登录"));
        tap(out, "意见反馈");
        assertEquals(LoginIndexActivity.class.getName(), opened(out));
        tap(out, "单词本");
        assertEquals(LoginIndexActivity.class.getName(), opened(out));

        loginNewUser();
        // The nickname is set on the server before the centre opens, so the header can be matched
        // on it.
        reply(HttpUtil.setNickName("小安"));
        MainActivity in = centre();
        waitFor("user header", () -> screen(in).contains("小安"));
        String s = screen(in);
        // Every listed row must appear once signed in; the row text is the failure message, naming
        // the one that is missing.
        for (String row : new String[]{"未签到", "雷豆管理", "夜晚模式", "给个好评", "备考工具下载", "隐私条款", "意见反馈",
                "强化复习", "单词本", "背词报表", "我的计划"}) {
            assertTrue(row, s.contains(row));
        }
        tap(in, "单词本");
        assertEquals(WordPackageActivity.class.getName(), opened(in));
        tap(in, "意见反馈");
        assertEquals(FeedbackActivity.class.getName(), opened(in));
        tap(in, "隐私条款");
        assertEquals(DealActivity.class.getName(), opened(in));
        // The header block leads to the settings page.
        click(in, R.id.llUserBasic);
        assertEquals(SettingActivity.class.getName(), opened(in));
    }

    @Test
    public void centreClosedBeforeItsReplyStaysQuiet() throws Exception {
        // The tab is tapped on a live activity, which is then paused, stopped and destroyed before
        // callsDone runs. Anything that then reaches the main thread's handler fails the test.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.navigation_my_center).performClick();
        noCrash(() -> {
            main.pause().stop().destroy();
            callsDone();
            return null;
        });
    }

    @Test
    public void onMiuiEachRowOpensWhatItShows() {
        // With this property overridden, the rating row must be gone, while the remaining rows
        // still open their own screens.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        try {
            loginNewUser();
            MainActivity main = centre();
            waitFor("function list", () -> screen(main).contains("意见反馈"));
            assertFalse(screen(main).contains("给个好评"));
            tap(main, "意见反馈");
            assertEquals(FeedbackActivity.class.getName(), opened(main));
            tap(main, "隐私条款");
            assertEquals(DealActivity.class.getName(), opened(main));
            tap(main, "备考工具下载");
            assertEquals(GMATActivity.class.getName(), opened(main));
        } finally {
            // Reset in finally so later tests in the same JVM do not run with the override.
            ShadowSystemProperties.override("ro.miui.ui.version.name", null);
        }
    }

    @Test
    public void nightModeIsKeptAcrossStarts() throws Exception {
        try {
            // Activities of earlier tests in this JVM are still registered; a mode change would recreate them too.
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
            // Tapping the night-mode row switches the app-wide default mode.
            tap(centre(), "夜晚模式");
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // Resetting the default and rerunning the application's onCreate checks that the
            // choice is kept and applied again at start, not merely held in memory.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            RuntimeEnvironment.getApplication().onCreate();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // With night mode on, the row shows the day-mode label instead, and tapping it turns
            // night mode off.
            tap(centre(), "白天模式");
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        } finally {
            // The default mode is static, so it is reset for tests that run later in this JVM.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void ratingAndCompanionAppOpenTheStore() {
        MainActivity main = centre();
        tap(main, "给个好评");
        assertTrue(screen(main).contains("喜欢这个应用吗？去应用市场给个好评吧"));
        // Refusing closes the dialog and starts nothing, so opened() returns null.
        tap(main, "残忍拒绝");
        assertFalse(screen(main).contains("去好评"));
        assertNull(opened(main));
        tap(main, "给个好评");
        tap(main, "去好评");
        assertEquals("market://details?id=com.privetix.greword", opened(main));

        tap(main, "备考工具下载");
        GMATActivity gmat = next(main, GMATActivity.class);
        // With activity checking on, starting an intent that nothing resolves throws, which leads
        // to the no-store toast. Turning checking off lets the store intent be recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(gmat, R.id.gmatDownload);
        assertEquals("未找到应用市场", toast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        click(gmat, R.id.gmatDownload);
        assertEquals("market://details?id=com.example.gre", opened(gmat));
    }

    @Test
    public void settingsShowTheAccountAndContacts() {
        // The phone number returned by sign-in is what the settings page must show.
        String phone = loginNewUser();
        MainActivity main = centre();
        click(main, R.id.llUserBasic);
        SettingActivity set = next(main, SettingActivity.class);
        waitFor("account", () -> screen(set).contains(phone));
        String s = screen(set);
        assertTrue(s, s.contains("账号设置") && s.contains(Account.getUser().getUsername()) && s.contains("去设置")
                && s.contains("******") && s.contains("1.0.4"));
        // The username row refuses a change and shows the app's fixed tip string.
        click(set, R.id.setting_user_name_container);
        assertEquals(set.getString(R.string.str_set_modify_user_name_fail_tip), toast());
        // This row copies a fixed text to the clipboard and confirms it with a toast.
        click(set, R.id.set_wexin_container);
        ClipboardManager clip = (ClipboardManager) set.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GRE单词", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", toast());
        click(set, R.id.rl_service_phone);
        assertTrue(screen(set).contains("联系客服"));
        tap(set, "确定");
        // The dial intent is read from the application's record of started activities, not from
        // the settings activity's record.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        click(set, R.id.rl_user_protocol);
        assertEquals(DealActivity.class.getName(), opened(set));
    }

    @Test
    public void avatarFromCameraOrGalleryIsUploaded() throws Exception {
        loginNewUser();
        SettingActivity set = settings();
        click(set, R.id.set_head_container);
        assertTrue(screen(set).contains("从相册选取"));
        // The first camera attempt requests the permissions; denying all three must end in the
        // grant-request toast.
        tap(set, "拍照");
        ShadowActivity.PermissionsRequest asked = shadowOf(set).getLastRequestedPermission();
        set.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("请授予应用权限", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE_CAMERA);
        tap(set, "拍照");
        // peek only inspects the pending request and leaves it recorded.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(set).peekNextStartedActivityForResult().intent.getAction());
        answerPicker(set, 300);
        waitFor("camera upload", () -> "修改成功".equals(toast()));
        // Kept so the test can show that the gallery upload below replaces the stored image path.
        String photo = Account.getUser().getImage();
        assertTrue(served(photo) > 0);

        click(set, R.id.set_head_container);
        tap(set, "从相册选取");
        assertEquals(Intent.ACTION_PICK, shadowOf(set).peekNextStartedActivityForResult().intent.getAction());
        // Clears the camera upload's success toast, so the wait below can only be met by the
        // gallery upload.
        ShadowToast.reset();
        answerPicker(set, 200);
        waitFor("gallery upload", () -> "修改成功".equals(toast()));
        assertFalse(photo.equals(Account.getUser().getImage()));
        assertTrue(served(Account.getUser().getImage()) > 0);
        ImageView head = set.findViewById(R.id.center_user_img);
        // The avatar view is polled until it holds a decoded bitmap, showing that the uploaded
        // image was loaded back.
        waitFor("the new avatar shown", () -> head.getDrawable() instanceof BitmapDrawable);

        click(set, R.id.set_head_container);
        tap(set, "从相册选取");
        // With the network cut, the third upload must fail with the connection toast.
        offline(() -> {
            answerPicker(set, 100);
            waitFor("the failure", () -> "网络连接失败，请检查网络".equals(toast()));
            return null;
        });
        // The most recent dialog must be closed once the upload has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static int served(String path) throws Exception {
        // Prefixes the path with the base URL from the greword.server system property and returns
        // the number of bytes fetched. A positive count means the server serves the uploaded file.
        return fetch(System.getProperty("greword.server") + path).length;
    }

    @Test
    public void phoneAndEmailChangeWithACode() throws Exception {
        String before = loginNewUser();
        SettingActivity set = settings();
        click(set, R.id.set_modify_phone_container);
        assertTrue(screen(set).contains("修改手机号"));
        View getCode = set.findViewById(R.id.tv_get_code);
        EditText account = set.findViewById(R.id.et_input_account);
        EditText code = set.findViewById(R.id.et_input_code);
        // A seven-digit number leaves the code button disabled; a full new number enables it.
        account.setText("1390000");
        assertFalse(getCode.isEnabled());
        String phone = newPhone();
        account.setText(phone);
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        String sent = codeSentTo(phone);
        waitFor("countdown", () -> screen(set).contains("秒重新获取"));
        // Confirming before any code is typed gives a different toast from the server's refusal
        // below.
        tap(set, "确定");
        assertEquals("验证码错误！", toast());
        // The wrong code is chosen so it always differs from the sent one: if the sent code is
        // 000000 the test types 111111, otherwise it types 000000.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        // The refusal is awaited inside noCrash, so an error delivered on the main thread fails
        // the test.
        noCrash(() -> {
            tap(set, "确定");
            waitFor("refusal", () -> "验证码错误或已过期".equals(toast()));
            callsDone();
            return null;
        });
        // After the refusal, the stored phone must still be the one from sign-in.
        assertEquals(before, Account.getUser().getPhone());
        code.setText(sent);
        tap(set, "确定");
        waitFor("phone saved", () -> "修改成功".equals(toast()));
        assertFalse(screen(set).contains("修改手机号"));
        // A fresh settings page proves the number was saved, not only shown on the old page.
        SettingActivity again = start(SettingActivity.class);
        waitFor("new phone shown", () -> screen(again).contains(phone));

        click(again, R.id.set_modify_email_container);
        assertTrue(screen(again).contains("修改邮箱"));
        String mail = "m" + phone + "@mail.example";
        EditText mailBox = again.findViewById(R.id.et_input_account);
        mailBox.setText(mail);
        again.findViewById(R.id.tv_get_code).performClick();
        ((EditText) again.findViewById(R.id.et_input_code)).setText(codeSentTo(mail));
        // The code is issued for the full address. The address is then cut to one without a domain
        // suffix so the format check refuses it, and the valid address is put back for the saving
        // attempt.
        mailBox.setText("m" + phone + "@mail");
        tap(again, "确定");
        waitFor("format refused", () -> "请输入正确的邮箱格式！".equals(toast()));
        mailBox.setText(mail);
        tap(again, "确定");
        waitFor("e-mail saved", () -> "修改成功".equals(toast()));
        SettingActivity third = start(SettingActivity.class);
        waitFor("new e-mail shown", () -> screen(third).contains(mail));
    }

    @Test
    public void nicknameIsCheckedThenSaved() {
        loginNewUser();
        SettingActivity set = settings();
        click(set, R.id.set_nick_name_container);
        SetNickNameActivity nick = next(set, SetNickNameActivity.class);
        EditText name = nick.findViewById(R.id.act_set_nick_name_tv);
        View ok = nick.findViewById(R.id.act_set_nick_confirm_btn);
        // One character and nine characters both leave confirm unclickable, while three spaces
        // make it clickable; a blank name is only rejected when confirm is clicked.
        name.setText("安");
        assertFalse(ok.isClickable());
        name.setText("一二三四五六七八九");
        assertFalse(ok.isClickable());
        name.setText("   ");
        assertTrue(ok.isClickable());
        click(nick, R.id.act_set_nick_confirm_btn);
        assertEquals("请填写昵称", toast());
        name.setText("小安同学");
        click(nick, R.id.act_set_nick_confirm_btn);
        // The page closing itself marks a successful save.
        waitFor("saved", nick::isFinishing);
        assertEquals("修改成功", toast());
        SettingActivity again = start(SettingActivity.class);
        waitFor("nickname shown", () -> screen(again).contains("小安同学"));
        click(again, R.id.set_nick_name_container);
        SetNickNameActivity same = next(again, SetNickNameActivity.class);
        // The edit field reopens holding the saved nickname, so confirming it unchanged gets the
        // no-change toast.
        assertEquals("小安同学", ((EditText) same.findViewById(R.id.act_set_nick_name_tv)).getText().toString());
        click(same, R.id.act_set_nick_confirm_btn);
        assertEquals("与当前昵称一致，无须修改", toast());
    }

    @Test
    public void refusedChangesKeepTheStoredAccount() {
        loginNewUser();
        // Sets a known password, with an empty old one, so the stored password can be compared
        // after the refused change below.
        assertTrue(reply(HttpUtil.modifyPassword("", "first111")).isSuccess());
        List<Throwable> refused = new ArrayList<>();
        // A phone change with an arbitrary code; the wait only requires that some error reaches
        // onError.
        ModifyUserHelp.modifyAccount(newPhone(), "000000", ModifyUserHelp.TYPE_PHONE).subscribe(r -> { }, refused::add);
        waitFor("the refusal", () -> !refused.isEmpty());
        SettingActivity set = settings();
        // The pop is shown directly in password mode, where the account field takes the old
        // password and is masked.
        ModifyUserPop pop = new ModifyUserPop(set).setModifyType(ModifyUserHelp.TYPE_PASSWORD);
        pop.showPop();
        EditText old = set.findViewById(R.id.et_input_account);
        assertTrue(old.getTransformationMethod() instanceof PasswordTransformationMethod);
        old.setText("wrong000");
        ((EditText) set.findViewById(R.id.et_input_code)).setText("third333");
        tap(set, "确定");
        waitFor("refusal", () -> "原密码错误".equals(toast()));
        // The refusal must leave the locally stored password as set above.
        assertEquals("first111", Account.getPassword());
        pop.setModifyType(ModifyUserHelp.TYPE_EMAIL);
        // Masking with TYPE_MASK_CLASS drops the variation bits, so only the input class is
        // compared: switching to e-mail mode must make it plain text.
        assertEquals(InputType.TYPE_CLASS_TEXT, old.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void deletionPagePermissionsAndLogout() {
        loginNewUser();
        SettingActivity set = settings();
        click(set, R.id.rl_destory_account);
        assertTrue(screen(next(set, AccountDestoryActivity.class)).contains("注销账号须知"));
        click(set, R.id.rl_system_permission);
        SystemPermissionActivity list = next(set, SystemPermissionActivity.class);
        String s = screen(list);
        // No permission is granted in the test app at first, so no row may read as allowed.
        assertTrue(s, s.contains("允许访问相机权限") && s.contains("允许访问位置信息权限") && s.contains("允许访问电话权限")
                && s.contains("允许打开消息推送") && !s.contains("已允许"));
        tap(list, "允许访问相机权限");
        PermissionDetailActivity detail = next(list, PermissionDetailActivity.class);
        assertTrue(screen(detail).contains("未开启，去设置"));
        click(detail, R.id.permission);
        // Taking the request removes it from the record; its intent is fed back below as the
        // result.
        ShadowActivity.IntentForResult toSystem = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, toSystem.intent.getAction());
        // The camera is granted before the result arrives; both the detail page and the list must
        // then show it as enabled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(detail).receiveResult(toSystem.intent, Activity.RESULT_OK, null);
        assertTrue(screen(detail).contains("已开启，去设置"));
        assertTrue(screen(list).contains("已允许"));

        click(set, R.id.tvQuitAccount);
        assertTrue(screen(set).contains("点击确定退出当前账户"));
        // Cancelling keeps the user signed in; only confirming logs out and closes the settings
        // page.
        tap(set, "取消");
        assertTrue(Account.isLogin());
        click(set, R.id.tvQuitAccount);
        tap(set, "确定");
        assertFalse(Account.isLogin());
        assertTrue(set.isFinishing());
    }
}
