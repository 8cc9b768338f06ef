/*
 * Tests the login and register flows against the test server: the entry screen, account and
 * phone-code login, registration by mainland phone or overseas email, and password reset and
 * change by code. Each test makes fresh accounts with newEmail, newPhone or loginNewUser, and
 * codeSentTo reads the code the server last sent. Some checks skip the UI and call the presenters
 * with a proxy view that records which methods were called, which is how passwordWorks asks the
 * server about a password. The register screen picks its form from the default time zone when
 * created, so those tests set the zone only around setup.
 */
package com.privetix.greword.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.rxbus.RxBus;
import com.google.android.material.tabs.TabLayout;
import com.privetix.factory.mvp.login.LoginContract;
import com.privetix.factory.mvp.login.LoginPresenter;
import com.privetix.factory.mvp.login.RegisterContract;
import com.privetix.factory.mvp.login.RegisterPresenter;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.sp.Account;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.MainActivity;
import com.privetix.greword.R;
import com.privetix.greword.ui.login.fragment.LoginAccountFragment;
import com.privetix.greword.ui.login.fragment.LoginPhoneFragment;
import com.privetix.greword.ui.login.fragment.RegisterOverSeaFragment;
import com.privetix.greword.ui.login.fragment.RegisterVerifyCodeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class LoginJobsTest extends AppTestBase {
    /**
     * Counter for newEmail; being static, it keeps addresses distinct across tests in the same
     * run.
     */
    private static int mails;

    /**
     * Returns the root view of the first attached fragment of the given type, and fails the test
     * when none is attached.
     */
    private static View form(AppCompatActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * type and tap act on a view under any root, an activity's decor view or a fragment's view,
     * and idle the main looper so listeners and posted work run before the next check.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String newEmail() {
        return "gw" + System.nanoTime() % 100000 + "x" + (++mails) + "@mail.example";
    }

    /**
     * Builds a proxy of the view interface whose every method records its name and returns null;
     * the proxy goes back through out[0] and the list of names is returned, so the caller can hand
     * the view to a presenter and still watch it.
     */
    private static <T> List<String> calls(Class<T> view, T[] out) {
        List<String> calls = new ArrayList<>();
        out[0] = view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (p, m, a) -> {
            calls.add(m.getName());
            return null;
        }));
        return calls;
    }

    /** Whether the server takes this password now, asked through the app's LoginPresenter. */
    private static boolean passwordWorks(String account, String password) {
        // Logs out first so the login is a new one rather than the current session.
        Account.setLogout();
        LoginContract.View[] view = new LoginContract.View[1];
        List<String> calls = calls(LoginContract.View.class, view);
        new LoginPresenter(view[0]).loginAccount(account, password);
        // hideLoading marks that the reply was handled, success or not; only after it does a
        // missing LoginSuccess mean a refusal.
        waitFor("login reply", () -> calls.contains("hideLoading"));
        return calls.contains("LoginSuccess");
    }

    /**
     * Registers through RegisterPresenter with no screen: asks for a code, registers with the code
     * the server recorded, waits for registerSuccess and logs out, so the caller starts logged
     * out.
     */
    private static void registerEmail(String email, String password) {
        RegisterContract.View[] view = new RegisterContract.View[1];
        List<String> calls = calls(RegisterContract.View.class, view);
        RegisterPresenter presenter = new RegisterPresenter(view[0]);
        presenter.getCode(email, false);
        presenter.register(email, password, codeSentTo(email));
        waitFor("registration", () -> calls.contains("registerSuccess"));
        Account.setLogout();
    }

    /**
     * Makes a different code of the same form by raising the sixth character by one and wrapping 9
     * to 0, e.g. 123459 gives 123450; the code needs a digit at index 5, and anything after it is
     * dropped.
     */
    private static String otherCode(String code) {
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    @Test
    public void loginEntryChoices() {
        LoginIndexActivity index = start(LoginIndexActivity.class);
        click(index, R.id.tv_to_login);
        LoginAndRegistActivity login = next(index, LoginAndRegistActivity.class);
        TabLayout tabs = login.findViewById(R.id.tabLayout);
        assertEquals("账号登录", tabs.getTabAt(0).getText());
        assertEquals("验证码登录", tabs.getTabAt(1).getText());
        click(index, R.id.tv_to_register);
        RegisterActivity register = next(index, RegisterActivity.class);
        assertTrue(screen(register).contains("注册"));
        assertFalse(index.isFinishing());
        // Only going to the main screen closes the entry screen; login and register leave it open
        // behind them.
        click(index, R.id.tv_to_main);
        next(index, MainActivity.class);
        assertTrue(index.isFinishing());
    }

    @Test
    public void destroyedEntryScreenHearsNoLogin() {
        ActivityController<LoginIndexActivity> entry = Robolectric.buildActivity(LoginIndexActivity.class).setup();
        // Destroys the entry screen before posting its close event; it must not finish, which
        // shows it stops listening once destroyed.
        entry.pause().stop().destroy();
        RxBus.getDefault().post(true, "RXBUS_CLOSE_LOGIN_REWORD_ACTIVITY");
        assertFalse(entry.get().isFinishing());
    }

    @Test
    public void accountLoginNeedsAgreementAndIsPrefilled() {
        String email = newEmail();
        registerEmail(email, "pass1234");
        LoginIndexActivity index = start(LoginIndexActivity.class);
        click(index, R.id.tv_to_login);
        LoginAndRegistActivity login = next(index, LoginAndRegistActivity.class);
        View form = form(login, LoginAccountFragment.class);
        type(form, R.id.etAccount, email);
        // The login button needs both the account and the password filled.
        assertFalse(form.findViewById(R.id.tvLogin).isEnabled());
        type(form, R.id.etPassword, "pass1234");
        assertTrue(form.findViewById(R.id.tvLogin).isEnabled());
        tap(form, R.id.tvLogin);
        assertEquals("请先浏览并同意服务协议！", toast());
        // The agreement box must be ticked; the first tap only gave the toast asking for it.
        tap(form, R.id.checkXieYi);
        tap(form, R.id.tvLogin);
        waitFor("login", login::isFinishing);
        assertEquals(email, Account.getUser().getEmail());
        assertTrue(IdentSPUtil.INSTANCE.getIsAgreeProtocolNew());
        // A successful login also closes the entry screen left open behind it.
        assertTrue(index.isFinishing());
        next(login, MainActivity.class);

        // After a refused password, the login screen still prefills the account and password of
        // the last successful login, so its button is already enabled.
        assertFalse(passwordWorks(email, "wrong999"));
        LoginAndRegistActivity again = start(LoginAndRegistActivity.class);
        View prefilled = form(again, LoginAccountFragment.class);
        assertEquals(email, ((TextView) prefilled.findViewById(R.id.etAccount)).getText().toString());
        assertEquals("pass1234", ((TextView) prefilled.findViewById(R.id.etPassword)).getText().toString());
        assertTrue(prefilled.findViewById(R.id.tvLogin).isEnabled());
    }

    @Test
    public void phoneCodeLogin() {
        String phone = newPhone();
        LoginAndRegistActivity login = start(LoginAndRegistActivity.class);
        View form = form(login, LoginPhoneFragment.class);
        tap(form, R.id.tvGetCode);
        assertEquals("请输入手机号", toast());
        type(form, R.id.etPhone, phone);
        tap(form, R.id.tvGetCode);
        // While the code countdown runs, the get-code button stays disabled.
        assertFalse(form.findViewById(R.id.tvGetCode).isEnabled());
        type(form, R.id.etCode, codeSentTo(phone));
        tap(form, R.id.checkXieYi);
        tap(form, R.id.tvLogin);
        waitFor("login", login::isFinishing);
        assertEquals(phone, Account.getUser().getPhone());
        // A phone unknown to the server is registered on its first code login, which sets the
        // new-register flag.
        assertTrue(IdentSPUtil.INSTANCE.getIsNewRegister());
        assertTrue(reply(HttpUtil.getUserInfoByLogin()).isSuccess());
        next(login, MainActivity.class);
    }

    @Test
    public void registerWithMainlandPhone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // With Shanghai as the default zone, the screen opens the phone form and hides the switch
        // to the overseas form.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        ActivityController<RegisterActivity> controller;
        try {
            controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        } finally {
            TimeZone.setDefault(zone);
        }
        RegisterActivity register = controller.get();
        assertEquals(View.GONE, register.findViewById(R.id.tv_right).getVisibility());
        View getCode = register.findViewById(R.id.btnGetCode);
        // The seven-digit number enables the button once the box is ticked, but the server judges
        // it invalid and a dialog says so; its cancel button closes it.
        type(register.getWindow().getDecorView(), R.id.etPhone, "2345678");
        assertFalse(getCode.isEnabled());
        click(register, R.id.checkbox);
        assertTrue(getCode.isEnabled());
        click(register, R.id.btnGetCode);
        assertTrue(screen(register).contains("您的手机号被判断为无效号"));
        click(register, com.privetix.common.R.id.tv_cancel);

        String phone = newPhone();
        type(register.getWindow().getDecorView(), R.id.etPhone, phone);
        click(register, R.id.btnGetCode);
        waitFor("code form", () -> register.findViewById(R.id.codeEdit) != null);
        // The code box is a group whose second child is the EditText that takes input.
        EditText code = (EditText) ((ViewGroup) register.findViewById(R.id.codeEdit)).getChildAt(1);
        String sent = codeSentTo(phone);
        // Five characters of the code keep register disabled; the full code enables it.
        code.setText(sent.substring(0, 5));
        assertFalse(register.findViewById(R.id.btnRegister).isEnabled());
        code.setText(sent);
        click(register, R.id.btnRegister);
        waitFor("registration", register::isFinishing);
        assertEquals(phone, Account.getUser().getPhone());
        next(register, MainActivity.class);
        TextView resend = form(register, RegisterVerifyCodeFragment.class).findViewById(R.id.tvGetCode);
        // Once the activity is destroyed the resend countdown must stop: the text read right after
        // destroy is unchanged 1.2 seconds later.
        controller.pause().stop().destroy();
        String left = resend.getText().toString();
        Thread.sleep(1200);
        idle();
        assertEquals(left, resend.getText().toString());
    }

    @Test
    public void registerWithEmailOverseas() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        RegisterActivity register;
        try {
            register = start(RegisterActivity.class);
        } finally {
            TimeZone.setDefault(zone);
        }
        // Outside Shanghai the switch is shown; tapping it attaches the overseas email form, and
        // the switch then offers the mainland form.
        click(register, R.id.tv_right);
        assertEquals("大陆用户", ((TextView) register.findViewById(R.id.tv_right)).getText().toString());
        View form = form(register, RegisterOverSeaFragment.class);
        String email = newEmail();
        type(form, R.id.etEmail, email);
        tap(form, R.id.tvGetCode);
        type(form, R.id.etCode, codeSentTo(email));
        type(form, R.id.etPassword, "mail5678");
        // Register stays disabled until the agreement box is ticked, even with every field filled.
        assertFalse(form.findViewById(R.id.btnRegister).isEnabled());
        tap(form, R.id.checkbox);
        tap(form, R.id.btnRegister);
        waitFor("registration", register::isFinishing);
        assertEquals(email, Account.getUser().getEmail());
        next(register, MainActivity.class);
        // The password chosen at registration is accepted by the server.
        assertTrue(passwordWorks(email, "mail5678"));
    }

    @Test
    public void forgottenPasswordByPhoneCode() {
        // loginNewUser returns the phone; its code from that login is kept so the wait below can
        // tell when a new code has been sent.
        String phone = loginNewUser();
        String old = codeSentTo(phone);
        Account.setLogout();
        LoginAndRegistActivity login = start(LoginAndRegistActivity.class);
        tap(form(login, LoginAccountFragment.class), R.id.tvFindPassword);
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        assertTrue(screen(forget).contains("忘记密码"));
        type(forget.getWindow().getDecorView(), R.id.etEmail, phone);
        click(forget, R.id.tvGetCode);
        waitFor("new code", () -> !codeSentTo(phone).equals(old));
        View root = forget.getWindow().getDecorView();
        type(root, R.id.etCode, codeSentTo(phone));
        type(root, R.id.etPassword, "fresh123");
        // A mismatched confirmation is refused on the screen with a toast.
        type(root, R.id.etPasswordSure, "fresh124");
        click(forget, R.id.btnRegister);
        assertEquals("新密码不一致", toast());
        type(root, R.id.etPasswordSure, "fresh123");
        click(forget, R.id.btnRegister);
        waitFor("reset", forget::isFinishing);
        assertEquals("成功找回密码，请登陆", toast());
        assertTrue(passwordWorks(phone, "fresh123"));
    }

    @Test
    public void passwordChangeByEmailCode() {
        String email = newEmail();
        registerEmail(email, "first111");
        String old = codeSentTo(email);
        // The isUpdatePassWord extra turns the same screen into the change-password form.
        Intent intent = new Intent().putExtra("isUpdatePassWord", true);
        ForgetPassActivity change = start(ForgetPassActivity.class, intent);
        assertTrue(screen(change).contains("修改密码"));
        View root = change.getWindow().getDecorView();
        type(root, R.id.etEmail, email);
        click(change, R.id.tvGetCode);
        waitFor("new code", () -> !codeSentTo(email).equals(old));
        // A wrong code of the right form is refused by the server, and the screen stays open.
        type(root, R.id.etCode, otherCode(codeSentTo(email)));
        type(root, R.id.etPassword, "second22");
        type(root, R.id.etPasswordSure, "second22");
        click(change, R.id.btnRegister);
        waitFor("refusal", () -> "验证码错误或已过期".equals(toast()));
        assertFalse(change.isFinishing());
        type(root, R.id.etCode, codeSentTo(email));
        click(change, R.id.btnRegister);
        waitFor("change", change::isFinishing);
        assertTrue(passwordWorks(email, "second22"));
        // After the change only the new password works.
        assertFalse(passwordWorks(email, "first111"));
    }

    @Test
    public void registeredPhoneGetsNoCodeForm() {
        String phone = loginNewUser();
        Account.setLogout();
        RegisterActivity register = start(RegisterActivity.class);
        type(register.getWindow().getDecorView(), R.id.etPhone, phone);
        click(register, R.id.checkbox);
        click(register, R.id.btnGetCode);
        waitFor("refusal", () -> "该账号已注册".equals(toast()));
        // For a registered phone the server refuses to send a code, so the code form is never
        // added.
        assertNull(register.findViewById(R.id.codeEdit));
    }
}
