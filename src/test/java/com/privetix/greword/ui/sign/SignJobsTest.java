/*
 * Tests the sign-in screen, reached from the home screen or opened automatically with the auto
 * flag. Each test logs in, makes a plan and answers words through the test server, then checks the
 * signed-day count, the calendar marks, the reward dialogs and the points ledger read straight
 * over HTTP. One test moves the server clock back a day to create yesterday's sign. resetClock
 * restores the system clock after every test, so a shifted clock cannot leak into the next one.
 */
package com.privetix.greword.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.factory.data.LeiDouBean;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.LgwApplication;
import com.privetix.greword.MainActivity;
import com.privetix.greword.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Set;
import java.util.TreeSet;

public class SignJobsTest extends AppTestBase {

    @After
    public void resetClock() {
        server.setClock(Clock.systemDefaultZone());
    }

    /** The sign-in screen as the user opens it from home (or as reciting opens it when auto), with its info loaded. */
    private static SignInActivity signScreen(boolean auto) {
        MainActivity main = start(MainActivity.class);
        // Waits until home shows the plan's package name, so home has finished loading before
        // navigating from it.
        waitFor("home", () -> text(main, R.id.name).equals("核心词汇 A"));
        if (auto) {
            SignInActivity.start(main, true);
        } else {
            click(main, R.id.rlSign);
        }
        SignInActivity sign = next(main, SignInActivity.class);
        // The cumulative-days label appears only once the sign info has loaded.
        waitFor("sign info", () -> text(sign, R.id.tv_sign_days).startsWith("已累计签到"));
        return sign;
    }

    /** Day numbers the calendar marks as signed. */
    private static Set<String> marked(SignInActivity sign) {
        // The calendar is a ViewGroup of rows of TextView cells, and a cell counts as signed
        // whenever it has any background. The TreeSet removes duplicates and sorts the day numbers
        // as strings, so "10" comes before "9".
        ViewGroup cal = sign.findViewById(R.id.imcv_tem_mater_calendar_week);
        Set<String> days = new TreeSet<>();
        for (int r = 0; r < cal.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) cal.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView cell = (TextView) row.getChildAt(i);
                if (cell.getBackground() != null) {
                    days.add(cell.getText().toString());
                }
            }
        }
        return days;
    }

    private static LeiDouBean ledger() {
        return reply(HttpUtil.getLeiDouList(1)).getData();
    }

    @Test
    public void signInOnlyAfterTodaysPlanAndShowsSignedDays() {
        loginNewUser();
        plan("101", 14, 1);
        // With the clock one day back, answering and toSign create yesterday's sign, worth 2
        // points. The clock is restored before any screen opens.
        server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-1)));
        answer(2, 1);
        assertEquals("2", reply(HttpUtil.toSign()).getNum());
        resetClock();

        SignInActivity early = signScreen(false);
        assertEquals("已累计签到 1 天", text(early, R.id.tv_sign_days));
        assertEquals("打卡\n签到", text(early, R.id.iv_sign));
        click(early, R.id.iv_sign);
        // Nothing has been answered today yet, so signing is refused with the plan-not-finished
        // prompt. The go-study button closes the screen and the total stays at 2.
        assertTrue(screen(early).contains("今日学习计划尚未完成，暂不能打卡，去学习吧"));
        tap(early, "去学习");
        assertTrue(early.isFinishing());
        assertEquals("2", ledger().getUserIntegral());

        // After today's answer, signing moves the count from 1 to 2 and shows +3. The button
        // becomes selected and disabled, and the total becomes 2 + 3 = 5.
        answer(2, 2);
        SignInActivity sign = signScreen(false);
        click(sign, R.id.iv_sign);
        waitFor("signed", () -> text(sign, R.id.tv_sign_days).equals("已累计签到 2 天"));
        Dialog added = ShadowDialog.getLatestDialog();
        assertEquals("+3雷豆", ((TextView) added.findViewById(R.id.add)).getText().toString());
        assertTrue(sign.findViewById(R.id.iv_sign).isSelected());
        assertFalse(sign.findViewById(R.id.iv_sign).isEnabled());
        click(sign, R.id.iv_arrow);
        assertEquals("本周", text(sign, R.id.iv_arrow));
        // Both today and yesterday should be marked, but yesterday only counts when it falls in
        // the same month. On the first of a month only today is expected.
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        Set<String> expected = new TreeSet<>();
        expected.add("" + today.getDayOfMonth());
        if (yesterday.getMonth() == today.getMonth()) {
            expected.add("" + yesterday.getDayOfMonth());
        }
        assertEquals(expected, marked(sign));
        assertEquals("5", ledger().getUserIntegral());

        tap(sign, "奖励说明");
        assertTrue(screen(next(sign, LeidouDescrbesionActivity.class)).contains("奖励规则"));
    }

    @Test
    public void autoSignThenSharingTheCardRewardsOncePerDay() {
        loginNewUser();
        plan("101", 14, 1);
        answer(2, 1);
        SignInActivity sign = signScreen(true);
        // The auto path signs without a tap. The first sign gives 2 points, so sharing's +3 brings
        // the total to 5.
        waitFor("auto sign", () -> text(sign, R.id.tv_sign_days).equals("已累计签到 1 天"));
        tap(sign, "分享打卡");
        String card = screen(sign);
        assertTrue(card, card.contains("1个\n今日单词\n1\n打卡天数\n1个\n累计单词"));
        assertTrue(card.contains(text(sign, R.id.tv_say_eng)));
        tap(sign, "QQ");
        waitFor("reward", () -> screen(sign).contains("+ 3雷豆"));
        assertFalse(screen(sign).contains("QQ空间"));
        // Sharing must leave a non-empty image in the shareImg folder under the app's external
        // files dir, and the newest ledger entry must be the share.
        File[] images = new File(LgwApplication.getInstance().getExternalFilesDir(null), "shareImg").listFiles();
        assertTrue(images != null && images.length > 0 && images[0].length() > 0);
        assertEquals("5", ledger().getUserIntegral());
        assertEquals("分享打卡", ledger().getDetails().get(0).getBehavior());

        // A second share on the same day still reports success, but the total stays at 5.
        tap(sign, "分享打卡");
        tap(sign, "朋友圈");
        waitFor("second share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", ledger().getUserIntegral());
    }
}
