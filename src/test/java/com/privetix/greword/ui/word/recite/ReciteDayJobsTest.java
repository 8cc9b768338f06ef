/*
 * Robolectric tests for a recite plan's day map, where days unlock one after another and finished
 * days offer beans to claim. learnedOnEarlierDays shifts the test server's clock back to create a
 * plan and record answers on past days, then puts the clock back to now. The @After method also
 * resets the clock, so no test leaves it shifted. footer and tile dig the day views out of the
 * adapter's item and footer views, and tapButton closes the dialog each tap raises.
 */
package com.privetix.greword.ui.word.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.privetix.factory.data.word.ProcessData;
import com.privetix.factory.net.HostType;
import com.privetix.factory.net.Network;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;

public class ReciteDayJobsTest extends AppTestBase {

    /** A plan of pack 101 (one word a day); the first `days` words were learned on the days before today. */
    static void learnedOnEarlierDays(int days) {
        // The plan starts `days` days ago, and word d+1 is answered on day d counted from that
        // start: with days = 3, words 1, 2 and 3 are answered 3, 2 and 1 days ago, and today is
        // day 4.
        Clock now = Clock.systemDefaultZone();
        server.setClock(Clock.offset(now, Duration.ofDays(-days)));
        Network.remote(HostType.GRE_WORDS).addWordPackage("101", 14, 1, 2, "0").blockingFirst();
        for (int d = 0; d < days; d++) {
            server.setClock(Clock.offset(now, Duration.ofDays(d - days)));
            Network.remote(HostType.GRE_WORDS).updateReciteStatus("" + (d + 1), "2", "0").blockingFirst();
        }
        // Restores the present so the app under test sees today.
        server.setClock(now);
    }

    @After
    public void today() {
        // Runs even after a failure, since the server's clock is shared by every test.
        server.setClock(Clock.systemDefaultZone());
    }

    /** The tile of a day in a row of the path: the lock or the centre, whichever the slot shows. */
    private static View tile(RecyclerView list, int row, int slot) {
        // The row must already be laid out: findViewHolderForAdapterPosition returns null for
        // positions without a view holder, and the chained call would then throw.
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        ViewGroup body = (ViewGroup) ((ViewGroup) item.findViewById(slot)).getChildAt(1);
        // Uses the body's first half when that half has children, otherwise the second; within it,
        // the first child if visible, else the second.
        ViewGroup half = (ViewGroup) body.getChildAt(((ViewGroup) body.getChildAt(0)).getChildCount() > 0 ? 0 : 1);
        return half.getChildAt(half.getChildAt(0).getVisibility() == View.VISIBLE ? 0 : 1);
    }

    private static void tapButton(ReciteDayActivity a) {
        click(a, R.id.btn_cancel);
    }

    /** Waits for the day map; its footer holds the unlock and bean-claim days. */
    private static View footer(ReciteDayActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The footer appears only once the progress data has been bound, so its presence marks the
        // map as loaded.
        waitFor("the day map", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).hasFooterLayout());
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayout();
    }

    @Test
    public void dayMapLocksDaysClaimsBeansAndStartsToday() {
        loginNewUser();
        learnedOnEarlierDays(3);
        ReciteDayActivity a = start(ReciteDayActivity.class);
        View foot = footer(a);
        RecyclerView list = a.findViewById(R.id.recyclerView);

        // Day 1 is done, so its unlock tile only reports completion.
        foot.findViewById(R.id.rl_unlock_1).performClick();
        assertTrue(screen(a).contains("当前任务已完成"));
        tapButton(a);

        View day3 = foot.findViewById(R.id.rl_un_get_bean_3);
        // Day 3 is finished but its beans are not yet claimed.
        assertTrue(texts(day3).contains("未领取"));
        day3.performClick();
        assertTrue(screen(a).contains("奖励5颗雷豆哦"));
        tapButton(a);
        waitFor("the claim", () -> texts(day3).contains("已领取"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the claim the server's progress array holds 4 at index 2.
        assertEquals(4, (int) Network.remote(HostType.GRE_WORDS).getProcess().blockingFirst().getData().getArr().get(2));
        // A second tap on the claimed day shows completion instead of offering the reward again.
        day3.performClick();
        assertTrue(screen(a).contains("当前任务已完成"));
        tapButton(a);

        // In row 1 the second slot is a locked day, and the dialog shows the lock icon by resource
        // id.
        tile(list, 1, R.id.rl_container_2).performClick();
        assertTrue(screen(a).contains("通过上一天任务才能解锁哦"));
        ImageView tip = a.findViewById(R.id.iv_tip_icon);
        assertNotNull("no tip image", tip.getDrawable());
        assertEquals(R.mipmap.ic_dialog_lock, shadowOf(tip.getDrawable()).getCreatedFromResId());
        tapButton(a);
        // The first slot of row 1 is today; tapping it opens recitation and closes the map.
        tile(list, 1, R.id.rl_container_1).performClick();
        WordDetailActivity w = next(a, WordDetailActivity.class);
        assertTrue(a.isFinishing());
        // Today's word is acerbic, the fourth word, after three were learned on earlier days.
        waitFor("today's word", () -> "acerbic".equals(((TextView) w.findViewById(R.id.word)).getText().toString()));
    }

    @Test
    public void failedOrRefusedClaimIsNotShownAsClaimed() throws Exception {
        loginNewUser();
        learnedOnEarlierDays(3);
        ReciteDayActivity a = start(ReciteDayActivity.class);
        View day3 = footer(a).findViewById(R.id.rl_un_get_bean_3);
        // Offline, confirming the claim ends in the network toast and closes the dialog without
        // marking the day.
        offline(() -> {
            day3.performClick();
            tapButton(a);
            waitFor("the network error", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            return null;
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A direct call to the server's bean claim with argument 1 makes the screen's next claim
        // be refused with a toast; the tile must still read "未领取".
        Network.remote(HostType.GRE_WORDS).getProcessBean(1).blockingFirst();
        day3.performClick();
        tapButton(a);
        waitFor("the refusal", () -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(day3).contains("未领取"));
    }

    @Test
    public void progressWithoutDaysShowsAnEmptyMap() {
        loginNewUser();
        ReciteDayActivity a = start(ReciteDayActivity.class);
        // Feeds progress with no day list straight to the callback; idleFor advances the main
        // looper 600 ms so delayed posts run, and the adapter ends with one item.
        a.getProcessSuccess(new Gson().fromJson("{process:12,bean:5}", ProcessData.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
