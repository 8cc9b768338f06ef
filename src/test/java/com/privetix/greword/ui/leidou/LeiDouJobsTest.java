/*
 * Covers the bean ledger and recharge screens. Sign-in shares on sixteen past days build a history
 * through the server, and the ledger shows the total and loads rows a page at a time. The recharge
 * screen checks its input before making an order, and the tests set that order's Alipay result
 * through a static field. Some tests move the server clock, and resetClock resets it after each
 * test.
 */
package com.privetix.greword.ui.leidou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;

public class LeiDouJobsTest extends AppTestBase {

    @After
    public void resetClock() {
        // Runs after every test, even a failed one, so a shifted clock cannot leak into the next.
        server.setClock(Clock.systemDefaultZone());
    }

    private static LeiDouActivity ledger(String balance) {
        LeiDouActivity a = start(LeiDouActivity.class);
        // Waits for the balance line, which is filled from a server reply after start.
        waitFor("balance", () -> text(a, R.id.tvLeiDouNum).equals("雷豆明细：" + balance));
        return a;
    }

    private static int rows(LeiDouActivity a) {
        return a.getLeiDouListAdapter().getData().size();
    }

    /** Types the amount and pays; waits for the toast it gives. */
    private static String pay(ChargeBeanActivity a, String amount) {
        ((EditText) a.findViewById(R.id.etTextBeanNum)).setText(amount);
        // The toast count is taken before the click, so only a new toast ends the wait; a paid
        // order shows the success screen with no toast, and an empty string is returned.
        int toasts = ShadowToast.shownToastCount();
        click(a, R.id.btnPayNow);
        waitFor("toast", () -> ShadowToast.shownToastCount() > toasts || screen(a).contains("充值成功"));
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : "";
    }

    private static void setPaid(String status) throws Exception {
        // Sets the static resultStatus field of the payment SDK class by reflection; the recharge
        // screen reads its payment result from it.
        Field f = PayTask.class.getDeclaredField("resultStatus");
        f.setAccessible(true);
        f.set(null, status);
    }

    @Test
    public void ledgerPagesRowsAndOpensExplanation() {
        loginNewUser();
        // Each day from 16 back to 1 earns 3 beans, so the ledger shows 16 × 3 = 48 and holds 16
        // rows.
        for (int day = 16; day > 0; day--) {
            server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-day)));
            assertEquals("3", reply(HttpUtil.toSignShare()).getData().getIntegral());
        }
        LeiDouActivity a = ledger("48");
        // The first page holds 15 rows; scrolling to the end loads the 16th, with layout redone on
        // each poll so the load-more trigger can fire.
        assertEquals(15, rows(a));
        RecyclerView list = a.findViewById(R.id.ivRvList);
        layout(a);
        assertTrue(screen(a).contains("分享打卡\n"));
        assertTrue(screen(a).contains("+3"));
        list.scrollToPosition(15);
        waitFor("page 2", () -> {
            layout(a);
            return rows(a) == 16;
        });
        assertFalse(a.getLeiDouListAdapter().getLoadMoreModule().isLoading());

        tap(a, "雷豆说明");
        LeiDouIntroduceActivity intro = next(a, LeiDouIntroduceActivity.class);
        assertTrue(text(intro, R.id.tv_content).startsWith(intro.getString(R.string.leidou1)));
        tap(a, "充值");
        assertEquals("48", text(next(a, ChargeBeanActivity.class), R.id.tvBeanTotal));
    }

    @Test
    public void rechargeMakesOrderButUnpaidAlipayFails() {
        loginNewUser();
        LeiDouActivity home = ledger("0");
        tap(home, "充值");
        ChargeBeanActivity a = next(home, ChargeBeanActivity.class);
        assertEquals("0", text(a, R.id.tvBeanTotal));
        assertEquals("请正确输入雷豆数量", pay(a, "abc"));
        assertEquals("请正确输入雷豆数量", pay(a, "0"));
        ((EditText) a.findViewById(R.id.etTextBeanNum)).setText("1.5");
        // Typing the decimal alone gives this toast, with no tap on pay.
        assertEquals("购买雷豆的金额必须为正整数", ShadowToast.getTextOfLatestToast());
        // The server rejects the very large amount, and the screen shows its unknown-error toast.
        assertEquals("未知错误", pay(a, "1000000"));
        assertEquals("充值失败，请重试！", pay(a, "5"));
        // An amount of 5 shows as 500 beans; the order is made but not paid, so the screen stays
        // open and the server balance stays 0.
        assertEquals("500雷豆", text(a, R.id.tvBeanNum));
        assertFalse(a.isFinishing());
        assertEquals("0", reply(HttpUtil.getLeiDouList(1)).getData().getUserIntegral());
    }

    @Test
    public void paidRechargeShowsSuccessAndCloses() throws Exception {
        loginNewUser();
        ChargeBeanActivity a = start(ChargeBeanActivity.class);
        setPaid("9000");
        try {
            // With the paid status set, pay returns an empty string because success shows a screen
            // rather than a toast; the finally block resets the field so later tests don't see a
            // paid result.
            assertEquals("", pay(a, "2"));
        } finally {
            setPaid("6001");
        }
        assertTrue(screen(a).contains("充值成功"));
        tap(a, "确定");
        assertTrue(a.isFinishing());
    }
}
