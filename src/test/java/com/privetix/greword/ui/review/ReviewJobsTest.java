/*
 * Exercises the review feature against the test server: the review hub, the per-package list, the
 * date-range screen, the mode chooser, and the quiz screen in its choice, listening and dictation
 * modes. Each test signs in and answers words through learn(), so the server holds right and wrong
 * answers. It then opens a screen and checks the word ids passed on in the data extra, the counts
 * shown, or the toasts. quiz(), choose() and spell() drive the quiz by reading its adapters' data
 * to find the row to tap. row() first waits until the RecyclerView has bound that position.
 */
package com.privetix.greword.ui.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.privetix.common.utils.DateUtil;
import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.factory.data.review.ReviewItemBean;
import com.privetix.factory.data.review.ReviewSpellBean;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;
import com.privetix.greword.pop.ReviewSuccessDialog;
import com.privetix.greword.ui.review.adapter.ReviewDetailAdapter;
import com.privetix.greword.ui.review.adapter.WordSpellAdapter;
import com.privetix.greword.ui.word.recite.WordDetailActivity;
import com.privetix.greword.view.calendar.adapter.MonthAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReviewJobsTest extends AppTestBase {

    @Before
    public void realToday() {
        // The server's clock follows the local one, so dates it records match DateUtil's today on
        // the date-range screen.
        server.setClock(Clock.systemDefaultZone());
    }

    /** Makes the package current and answers its words from the first on: status 3 and up is wrong. */
    private static void learn(String pack, int... statuses) {
        plan(pack, 10, 14);
        reply(HttpUtil.updateNowPackage(pack));
        for (int i = 0; i < statuses.length; i++) {
            // Word ids start at 1 for package 101 and at 15 for any other, so learn("102", 4, 4,
            // 2) answers words 15, 16 and 17.
            answer(statuses[i], (pack.equals("101") ? 1 : 15) + i);
        }
    }

    private static View row(RecyclerView list, int position) {
        // A position has no view holder until the list binds it, so it is waited for before its
        // view is read.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static ArrayList<String> ids(String... ids) {
        // Returns an ArrayList so that it can go into an intent extra and be compared with
        // getStringArrayListExtra.
        return new ArrayList<>(Arrays.asList(ids));
    }

    private static Intent started(Activity from, Class<?> type) {
        // Fails unless some activity was started and it is of the given class; the intent is
        // returned so its extras can be checked.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ReviewDetailActivity quiz(ReviewModelActivity model, int mode, int position) {
        // Opens the quiz in the given mode and waits until the counter reads position+1 over the
        // total and the title is set; position 1 waits for a counter starting with "2/".
        click(model, mode);
        ReviewDetailActivity quiz = next(model, ReviewDetailActivity.class);
        waitFor("word " + (position + 1), () -> text(quiz, R.id.tv_right).startsWith((position + 1) + "/")
                && !text(quiz, R.id.tv_title).isEmpty());
        return quiz;
    }

    /** Taps the right option (or the first wrong one) of a choice question. */
    private static void choose(ReviewDetailActivity quiz, boolean right) {
        RecyclerView list = quiz.findViewById(R.id.recycler);
        // The adapter's data says which option is right, so the test does not depend on option
        // order; if no option matches, nothing is tapped.
        List<ReviewItemBean> options = ((ReviewDetailAdapter) list.getAdapter()).getData();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isRight() == right) {
                tap(row(list, i));
                return;
            }
        }
    }

    /**
     * Taps tiles in the order given, each time the first unselected tile with that text, so a
     * piece used twice takes a second tile; a piece with no free tile is skipped.
     */
    private static void spell(ReviewDetailActivity quiz, String... pieces) {
        RecyclerView tiles = quiz.findViewById(R.id.word_recycler);
        List<ReviewSpellBean> data = ((WordSpellAdapter) tiles.getAdapter()).getData();
        for (String piece : pieces) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getContent().equals(piece) && !data.get(i).isSelect()) {
                    tap(row(tiles, i).findViewById(R.id.word_spilt));
                    break;
                }
            }
        }
    }

    @Test
    public void hubShowsTheWrongWordsAndOpensEachWayToReview() {
        loginNewUser();
        // Statuses 3 and 4 are wrong, so words 1 and 2 are the two wrong words that the hub counts
        // and hands to the mode chooser.
        learn("101", 3, 4, 2, 1);
        WordReviewHomeActivity home = start(WordReviewHomeActivity.class);
        waitFor("review index", () -> screen(home).contains("错词2 | 已复习0"));
        assertTrue(screen(home).contains("核心词汇 A"));
        click(home, R.id.llWordPack);
        assertEquals(ids("1", "2"), started(home, ReviewModelActivity.class).getStringArrayListExtra("data"));
        click(home, R.id.lyPackageReview);
        started(home, WordPackageReviewActivity.class);
        click(home, R.id.lyTimeReview);
        started(home, TimeReviewActivity.class);
    }

    @Test
    public void hubWithNothingWrongSaysSoAndCloses() {
        loginNewUser();
        // Both statuses are below 3, so no word is wrong.
        learn("101", 1, 2);
        WordReviewHomeActivity home = start(WordReviewHomeActivity.class);
        waitFor("the notice", () -> screen(home).contains("没有需要复习的单词！"));
        click(home, R.id.btn_cancel);
        assertTrue(home.isFinishing());
    }

    @Test
    public void packageListShowsEachLearnedPackageAfterRefresh() {
        loginNewUser();
        WordPackageReviewActivity list = start(WordPackageReviewActivity.class);
        waitFor("an empty list", () -> screen(list).contains("空空如也"));
        learn("101", 3, 1);
        learn("102", 4, 4, 2);
        // The list was opened before any package was learned and is only refreshed now.
        list.setBaseListRefresh();
        waitFor("two packages", () -> screen(list).contains("核心词汇 B"));
        String shown = screen(list);
        // Package 101 has two answered words with one wrong; package 102 has three with two wrong.
        assertTrue(shown, shown.contains("核心词汇 A\n已复习0/2\n错词1"));
        assertTrue(shown, shown.contains("已复习0/3\n错词2"));
        tap(row(list.findViewById(R.id.baseRecyclerView), 1));
        // The second row hands on all three answered words of package 102, not only the wrong
        // ones.
        assertEquals(ids("15", "16", "17"), started(list, ReviewModelActivity.class).getStringArrayListExtra("data"));
    }

    @Test
    public void timeReviewQueriesTheChosenRangeAndRejectsAStartAfterTheEnd() throws Exception {
        loginNewUser();
        // Words 1 and 3 are wrong and word 2 is right, giving three words in today's range and two
        // wrong ones.
        learn("101", 3, 1, 4);
        String today = DateUtil.getCurrentDay("yyyy-MM-dd");
        TimeReviewActivity time = start(TimeReviewActivity.class);
        assertEquals(today, text(time, R.id.tv_start_time));
        assertEquals("结束日期", text(time, R.id.tv_end_time));
        RecyclerView month = time.findViewById(R.id.recycler_month);
        MonthAdapter days = (MonthAdapter) month.getAdapter();
        int cell = -1;
        for (int i = 0; i < days.getData().size(); i++) {
            // Keeps the last cell whose date is today; cell stays -1 if no cell matches.
            cell = today.equals(days.getData().get(i).getDate()) ? i : cell;
        }
        int todayCell = cell;
        waitFor("today marked", () -> days.getData().get(todayCell).isShowPoint());

        // With no end date chosen, reviewing is refused.
        click(time, R.id.tv_review_all);
        assertEquals("请选择时间段进行复习", ShadowToast.getTextOfLatestToast());
        click(time, R.id.tv_end_time);
        tap(row(month, todayCell));
        waitFor("the range", () -> text(time, R.id.tv_review_all).equals("复习全部(3)"));
        assertEquals("复习错词(2)", text(time, R.id.tv_review_wrong_word));
        assertTrue(screen(time).contains("核心词汇 A"));

        click(time, R.id.tv_start_time);
        click(time, R.id.iv_next_month);
        try {
            int first = 0;
            // Leading cells belong to the month before and are skipped, so first lands on day 1 of
            // the shown month, which is after today's end date.
            while (!days.getData().get(first).isCurrentMonth()) {
                first++;
            }
            tap(row(month, first));
            assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
            assertEquals(today, text(time, R.id.tv_start_time));
        } finally {
            // Returning to the current month in finally keeps the calendar where the following
            // steps expect it.
            click(time, R.id.iv_last_month);
        }
        click(time, R.id.tv_review_wrong_word);
        assertEquals(ids("1", "3"), started(time, ReviewModelActivity.class).getStringArrayListExtra("data"));

        click(time, R.id.tv_start_time);
        // One step back from the current month; its first day becomes both start and end, a range
        // holding none of today's answers.
        click(time, R.id.iv_last_month);
        int first = 0;
        while (!days.getData().get(first).isCurrentMonth()) {
            first++;
        }
        tap(row(month, first));
        callsDone();
        click(time, R.id.tv_end_time);
        tap(row(month, first));
        waitFor("an empty range", () -> text(time, R.id.tv_review_all).equals("复习全部(0)"));
        assertEquals("复习错词(0)", text(time, R.id.tv_review_wrong_word));
        click(time, R.id.tv_review_all);
        assertEquals("该时间段没有可复习单词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modeChooserResumesTheSameModeAndStartsOverAfterTheLastWord() {
        // An empty id list is refused with a toast, and the chooser closes.
        ReviewModelActivity none = start(ReviewModelActivity.class, new Intent().putExtra("data", ids()));
        assertEquals("目前没有可复习单词", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        loginNewUser();
        // All three words are wrong, so ids 1 to 3 can all be reviewed.
        learn("101", 3, 3, 3);
        ReviewModelActivity model = start(ReviewModelActivity.class, new Intent().putExtra("data", ids("1", "2", "3")));
        ReviewDetailActivity first = quiz(model, R.id.ll_zh_to_en, 0);
        choose(first, true);
        waitFor("word 2", () -> text(first, R.id.tv_right).equals("2/3"));
        // Reopening the same mode resumes at word 2 instead of restarting.
        ReviewDetailActivity again = quiz(model, R.id.ll_zh_to_en, 1);
        choose(again, true);
        waitFor("word 3", () -> text(again, R.id.tv_right).equals("3/3"));
        // After reaching the last word, the same mode opens at word 1 again, while another mode
        // starts at word 1 and is passed as type 101.
        quiz(model, R.id.ll_zh_to_en, 0);
        ReviewDetailActivity other = quiz(model, R.id.ll_en_to_zh, 0);
        assertEquals(101, other.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void aClosedModeChooserLeavesTheBus() throws Exception {
        ActivityController<ReviewModelActivity> model = Robolectric.buildActivity(ReviewModelActivity.class,
                new Intent().putExtra("data", ids("1"))).setup();
        model.destroy();
        // Reads RxBus's private subscription list and then the subscriber of each entry; none may
        // be the destroyed chooser.
        Field all = RxBus.class.getDeclaredField("subscriptions");
        all.setAccessible(true);
        for (Object subscription : (List<?>) all.get(RxBus.getDefault())) {
            Field who = subscription.getClass().getDeclaredField("subscriber");
            who.setAccessible(true);
            assertFalse(who.get(subscription) == model.get());
        }
    }

    @Test
    public void listeningAndDictationSayWhenAWordHasNoData() {
        // Both modes are opened with word id 99999; each must show the no-data toast and stay
        // open.
        for (int mode : new int[]{103, 102}) {
            // Cleared so the previous mode's toast cannot satisfy this mode's wait.
            ShadowToast.reset();
            ReviewDetailActivity quiz = start(ReviewDetailActivity.class, new Intent()
                    .putExtra("type", mode).putExtra("data", ids("99999")));
            waitFor("the notice", () -> "没有该单词信息".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(quiz.isFinishing());
        }
    }

    @Test
    public void chineseToEnglishQuizOpensAWrongWordAndEndsWithTheSuccessDialog() {
        loginNewUser();
        learn("101", 3, 4);
        ReviewModelActivity model = start(ReviewModelActivity.class, new Intent().putExtra("data", ids("1", "2")));
        ReviewDetailActivity quiz = quiz(model, R.id.ll_zh_to_en, 0);
        assertEquals("中英辩意", text(quiz, R.id.tv_title));
        assertEquals("v. （使）减轻，减弱", text(quiz, R.id.tv_zh_to_en));
        String options = texts(quiz.findViewById(R.id.recycler));
        assertEquals(4, options.split("\n").length);
        assertTrue(options, Arrays.asList(options.split("\n")).contains("abate"));

        // A wrong choice opens the detail page of word 1 and still moves the quiz on to word 2.
        choose(quiz, false);
        assertEquals("1", started(quiz, WordDetailActivity.class).getStringExtra("EXTRA_WORD_ID"));
        waitFor("word 2", () -> text(quiz, R.id.tv_zh_to_en).equals("adj. 异常的，偏离正轨的"));
        assertEquals("2/2", text(quiz, R.id.tv_right));
        choose(quiz, true);
        waitFor("the end", () -> ShadowDialog.getLatestDialog() instanceof ReviewSuccessDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        tap(done.findViewById(R.id.tv_sure));
        assertTrue(quiz.isFinishing());

        WordReviewHomeActivity home = start(WordReviewHomeActivity.class);
        // The hub then counts one word reviewed and still two wrong.
        waitFor("the stored answers", () -> screen(home).contains("错词2 | 已复习1"));
    }

    @Test
    public void englishToChineseAndListeningAskForTheMeaning() {
        loginNewUser();
        learn("101", 3, 3);
        ReviewModelActivity model = start(ReviewModelActivity.class, new Intent().putExtra("data", ids("1", "2")));
        ReviewDetailActivity quiz = quiz(model, R.id.ll_en_to_zh, 0);
        assertEquals("英中辩意", text(quiz, R.id.tv_title));
        assertEquals("abate", text(quiz, R.id.tv_word));
        assertEquals("/əˈbeɪt/", text(quiz, R.id.tv_phonetic));
        String options = texts(quiz.findViewById(R.id.recycler));
        assertEquals(4, options.split("\n").length);
        assertTrue(options, options.contains("v. （使）减轻，减弱"));
        choose(quiz, true);
        waitFor("word 2", () -> text(quiz, R.id.tv_word).equals("aberrant"));

        // The player singleton is torn down before the listening quiz, and every source gets a
        // 1000 ms duration with no preparation delay so that playback can start under Robolectric.
        MediaPlayerHelp.getInstance().destory();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ReviewDetailActivity listen = quiz(model, R.id.ll_listen, 0);
        assertEquals("听音辩意", text(listen, R.id.tv_title));
        assertEquals(View.VISIBLE, listen.findViewById(R.id.iv_play_sound).getVisibility());
        // The listening quiz must not show the word itself, only the meaning options.
        assertFalse(screen(listen).contains("abate"));
        assertTrue(texts(listen.findViewById(R.id.recycler)).contains("v. （使）减轻，减弱"));
        waitFor("the word read out", () -> MediaPlayerHelp.getInstance().isPlaying());
    }

    @Test
    public void dictationStaysOnAWrongSpellingAndTipsRevealThenOpenTheWord() {
        loginNewUser();
        learn("101", 3, 3);
        ReviewModelActivity model = start(ReviewModelActivity.class, new Intent().putExtra("data", ids("1", "2")));
        ReviewDetailActivity quiz = quiz(model, R.id.ll_write, 0);
        assertEquals("听写", text(quiz, R.id.tv_title));
        assertFalse(screen(quiz).contains("abate"));

        spell(quiz, "te", "aba");
        // The wrong spelling is recorded as one attempt in the first entry of the package review
        // list, while the quiz stays on 1/2.
        waitFor("the wrong answer stored", () -> reply(HttpUtil.getReviewPackList(1)).getData().getInfo().get(0).getDoNum() == 1);
        idle();
        assertEquals("1/2", text(quiz, R.id.tv_right));
        assertEquals("\n\n", texts(quiz.findViewById(R.id.ll_word_spell_container)));

        // Each tip tap reveals more: the first shows the Chinese meaning, the second the English
        // definition, and the third opens the detail page of word 1.
        click(quiz, R.id.tv_tip);
        assertTrue(screen(quiz).contains("v. （使）减轻，减弱"));
        assertFalse(screen(quiz).contains("to become less intense"));
        click(quiz, R.id.tv_tip);
        assertTrue(screen(quiz).contains("to become less intense"));
        click(quiz, R.id.tv_tip);
        assertEquals("1", started(quiz, WordDetailActivity.class).getStringExtra("EXTRA_WORD_ID"));

        spell(quiz, "aba", "te");
        waitFor("word 2", () -> text(quiz, R.id.tv_right).equals("2/2"));
        // After the right spelling, the tiles belong to word 2.
        assertTrue(texts(quiz.findViewById(R.id.word_recycler)).contains("rra"));
    }
}
