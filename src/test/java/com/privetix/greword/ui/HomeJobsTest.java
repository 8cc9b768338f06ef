/*
 * Drives the home screen of MainActivity against the test server. Each test logs in a fresh user
 * and may set a plan and answer words. It then opens the home and checks what the home shows and
 * which screen a tap starts. The helper home waits until the home shows the planned package, and
 * started reads the class of the next started activity. Tests share the server clock and the
 * preferences in IdentSPUtil, so a test that moves the clock puts it back in a finally block.
 */
package com.privetix.greword.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.sp.Account;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.MainActivity;
import com.privetix.greword.R;
import com.privetix.greword.greendao.data.MessagePushTable;
import com.privetix.greword.greendao.manager.DaoManager;
import com.privetix.greword.ui.login.LoginIndexActivity;
import com.privetix.greword.ui.word.MakePlanActivity;
import com.privetix.greword.ui.word.WordPackageActivity;
import com.privetix.greword.ui.word.pop.CompleteDialog;
import com.privetix.greword.ui.word.recite.ReciteDayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;

public class HomeJobsTest extends AppTestBase {

    /**
     * Waits on the package name rather than on creation, because the home fills its views from a
     * server reply that arrives after start returns.
     */
    private static MainActivity home(String pack) {
        MainActivity main = start(MainActivity.class);
        waitFor("the home of " + pack, () -> text(main, R.id.name).equals(pack));
        return main;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row report two
     * successive starts; with nothing started, the chained getComponent call throws a
     * NullPointerException.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsPackageProgressAndMessageBadge() {
        loginNewUser();
        // A three-day plan of five words a day, so the home shows 3 days left and 5 to learn;
        // answering words 1 and 2 gives a learned count of 2 out of the package's 14.
        plan("101", 3, 5);
        answer(2, 1, 2);
        Context app = RuntimeEnvironment.getApplication();
        // Inserts one unread row straight into the local message table, so the badge reads 1
        // without any push.
        DaoManager.getInstance(app).getDaoSession(app).getMessagePushTableDao()
                .insert(new MessagePushTable(null, Account.getUid(), "通知", "内容", 0));
        IdentSPUtil.INSTANCE.setShowMessageNotice(true);
        MainActivity main = home("核心词汇 A");
        assertEquals("2", text(main, R.id.num));
        assertEquals("/14", text(main, R.id.all_num));
        assertEquals("3", text(main, R.id.surplus_day));
        assertEquals("5", text(main, R.id.need_num));
        assertEquals("2", text(main, R.id.already_num));
        assertEquals("今日新学:2    需复习:0/0", text(main, R.id.tvNeedReciteWord));
        assertEquals(2, ((ProgressBar) main.findViewById(R.id.home_progress)).getProgress());
        assertEquals("1", text(main, R.id.tv_msg_count));
        assertEquals(View.VISIBLE, main.findViewById(R.id.change_word_plan).getVisibility());
        click(main, R.id.tv_read_aloud);
        waitFor("read aloud", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The read-aloud screen receives every word of the package, 14 here, not only today's two.
        assertEquals(14, shadowOf(main).getNextStartedActivity().getStringArrayListExtra("data").size());
    }

    @Test
    public void homeWithoutPlanOrLoginSendsToChooserOrLogin() {
        loginNewUser();
        MainActivity main = start(MainActivity.class);
        // Without a plan the home hides the plan switch, keeps no package id and shows its
        // add-material prompt; all three are polled together because they settle at different
        // times.
        waitFor("no plan", () -> main.findViewById(R.id.change_word_plan).getVisibility() == View.GONE
                && IdentSPUtil.INSTANCE.getUserPackageId().isEmpty() && screen(main).contains("添加资料君"));
        click(main, R.id.start_recite);
        assertEquals(WordPackageActivity.class.getName(), started(main));
        click(main, R.id.ll_word_pk);
        assertEquals(WordPackageActivity.class.getName(), started(main));
        // Logging out while the home is open shows that the find tab checks login state when it is
        // tapped.
        Account.setLogout();
        click(main, R.id.tvFind);
        assertEquals(LoginIndexActivity.class.getName(), started(main));
    }

    @Test
    public void startRecitingFollowsTodaysStateAndGoesOnAfterDone() {
        loginNewUser();
        plan("101", 14, 1);
        MainActivity first = home("核心词汇 A");
        click(first, R.id.start_recite);
        assertEquals(ReciteDayActivity.class.getName(), started(first));
        // With one word a day, answering one word finishes today's task, so the next tap on start
        // shows the completion dialog instead of starting a screen.
        answer(2, 1);
        MainActivity main = home("核心词汇 A");
        click(main, R.id.start_recite);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof CompleteDialog && done.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The keep button of the dialog goes on reciting past today's goal; the start happens
        // asynchronously, hence the wait.
        done.findViewById(R.id.keep).performClick();
        waitFor("reciting", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ReciteDayActivity.class.getName(), started(main));
        assertEquals("1", reply(HttpUtil.homeIndex()).getStatus());
    }

    @Test
    public void finishedPackageSendsToMyPlan() {
        loginNewUser();
        plan("102", 1, 12);
        // Twelve answers, words 15 to 26, use up package B; moving the server clock a day ahead
        // then makes the next start a new day with nothing left to learn.
        answer(2, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26);
        server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1)));
        try {
            MainActivity main = home("核心词汇 B");
            click(main, R.id.start_recite);
            assertEquals("该词包已背完，请选择其他词包背词", ShadowToast.getTextOfLatestToast());
            assertEquals(MakePlanActivity.class.getName(), started(main));
        } finally {
            server.setClock(Clock.systemDefaultZone());
        }
    }

    @Test
    public void newUserRewardOnceThenWechatAssistant() {
        loginNewUser();
        MainActivity main = start(MainActivity.class);
        // The popup is polled together with the WeChat id, because the popup text names that id
        // and both come from the server.
        waitFor("the reward popup", () -> main.findViewById(R.id.tvContent) != null
                && !IdentSPUtil.INSTANCE.getWechat().isEmpty());
        assertTrue(text(main, R.id.tvContent).contains("微信号为"));
        // The new-register flag is cleared as soon as the popup shows, which is why the home
        // opened later with a plan shows no popup.
        assertFalse(IdentSPUtil.INSTANCE.getIsNewRegister());
        click(main, R.id.iv_bottom);
        assertNull(main.findViewById(R.id.tvContent));
        // Copies the WeChat id to the clipboard before trying to open WeChat; the test expects the
        // not-installed toast, and the assistant view is removed either way.
        click(main, R.id.tv_go_weixin);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(IdentSPUtil.INSTANCE.getWechat(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(main.findViewById(R.id.tv_go_weixin));
        plan("101", 3, 5);
        assertNull(home("核心词汇 A").findViewById(R.id.tvContent));
    }
}
