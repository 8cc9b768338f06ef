/*
 * Robolectric tests that drive the word-package screens (catalogue, package detail list, plan
 * creation and home) against the data the app loads over its network layer. Each test logs in a
 * new user and seeds plans and answers through AppTestBase helpers. It then starts an activity,
 * waits for the asynchronous load to reach the expected text, and follows each started intent into
 * the next activity with next. Assertions cover both what is shown and the extras passed between
 * screens, and the last test reads the saved plan back through HttpUtil. The RxJava error handler
 * is process-wide, so the test that replaces it restores it in a finally block.
 */
package com.privetix.greword.ui.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.factory.data.word.MyWordPackageData;
import com.privetix.factory.data.word.PackageDetailsData;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.MainActivity;
import com.privetix.greword.R;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WordPackageJobsTest extends AppTestBase {

    /**
     * Returns only once the home screen shows the current package's name, so callers can click
     * home buttons after the package has loaded.
     */
    private static MainActivity home() {
        MainActivity main = start(MainActivity.class);
        waitFor("home", () -> text(main, R.id.name).equals("核心词汇 A"));
        return main;
    }

    /**
     * Reads rows straight from the detail screen's adapter, so filters can be checked by count and
     * content without scrolling the list.
     */
    private static List<PackageDetailsData.Word> words(WordPackageDetailActivity d) {
        return d.getWordAdapter().getData();
    }

    @Test
    public void catalogueOpensPackageWhosePlanStartsWithoutImport() throws Exception {
        loginNewUser();
        WordPackageActivity a = start(WordPackageActivity.class);
        waitFor("the catalogue", () -> screen(a).contains("阅读高频词"));
        assertTrue(screen(a).contains("GRE核心词汇\n"));
        // Expects the package name and its word count "12词" as consecutive lines of the screen
        // text.
        assertTrue(screen(a).contains("核心词汇 B\n12词"));
        tap(a, "核心词汇 B");
        // peekNextStartedActivity leaves the intent queued, so next can still launch the detail
        // screen from it below.
        Intent open = shadowOf(a).peekNextStartedActivity();
        assertEquals("102", open.getStringExtra("packId"));
        assertTrue(open.getBooleanExtra("isFromWordPack", false));
        WordPackageDetailActivity d = next(a, WordPackageDetailActivity.class);
        // The button label carries learned/total, here 0 of 12 because the new user has learned
        // nothing.
        waitFor("the words", () -> text(d, R.id.to_recite).equals("开始背词（0/12）"));
        assertEquals(12, words(d).size());
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver would otherwise reach its default handler; collecting them
        // lets the test assert afterwards that the offline request failed through the toast
        // instead.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            offline(() -> {
                click(d, R.id.tv_read);
                // The wait ends on either an Rx error or the network-failure toast, and the
                // empty-list assertion afterwards requires that it was the toast.
                waitFor("the network error", () -> !crashes.isEmpty()
                        || "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
                return null;
            });
        } finally {
            // Runs even when the wait fails, so the replaced handler cannot leak into later tests.
            RxJavaPlugins.reset();
        }
        assertEquals(Collections.emptyList(), crashes);
        click(d, R.id.to_recite);
        Intent plan = shadowOf(d).getNextStartedActivity();
        assertEquals(AddMyPlanActivity.class.getName(), plan.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, so the detail screen must
        // pass false explicitly when nothing needs importing.
        assertFalse(plan.getBooleanExtra("isNeedImportPlan", true));
    }

    @Test
    public void planScreenKeepsItsDefaultsForAPackageWithoutPlanDays() {
        loginNewUser();
        AddMyPlanActivity add = start(AddMyPlanActivity.class, new Intent()
                .putExtra("packId", "102").putExtra("total", "12").putExtra("name", "核心词汇 B"));
        // A package whose planDay and planWords are "0" must not overwrite the screen's defaults
        // of 1 day and 15 words a day.
        add.showCurrentPackage(new Gson().fromJson("{id:'7',planDay:'0',planWords:'0'}", MyWordPackageData.PackData.class), 0);
        assertEquals("1", text(add, R.id.wordDay));
        assertEquals("15", text(add, R.id.wordNum));
    }

    @Test
    public void wordListByStatusPronouncesAndReadsAloud() {
        loginNewUser();
        plan("101", 3, 5);
        answer(2, 1);
        answer(3, 2);
        MainActivity main = home();
        click(main, R.id.tv_word_list);
        WordPackageDetailActivity d = next(main, WordPackageDetailActivity.class);
        // The two answered words give a learned count of 2 out of the package's 14.
        waitFor("the words", () -> text(d, R.id.to_recite).equals("开始背词（2/14）"));
        assertEquals(14, words(d).size());
        // Switching to the "不认识" tab leaves only aberrant, one of the two answered words.
        tap(d, "不认识");
        waitFor("unknown words", () -> words(d).size() == 1);
        assertEquals("aberrant", words(d).get(0).getWord());
        String audio = words(d).get(0).getUs_audio();
        // Gives ShadowMediaPlayer media info for the row's US audio source (1000 ms long, no
        // preparation delay), so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(d, R.id.word_list, 0).findViewById(R.id.music).performClick();
        waitFor("the sound", () -> MediaPlayerHelp.getInstance().isPlaying());
        click(d, R.id.tv_read);
        waitFor("read aloud", () -> shadowOf(d).peekNextStartedActivity() != null);
        Intent read = shadowOf(d).getNextStartedActivity();
        assertEquals(ReadAloudActivity.class.getName(), read.getComponent().getClassName());
        // The read-aloud screen gets the ids of the listed words; with the unknown filter on, that
        // is only "2".
        assertEquals(Arrays.asList("2"), read.getStringArrayListExtra("data"));
        click(d, R.id.to_recite);
        // Opened from home, the recite button just closes the list instead of opening a plan
        // screen as it does from the catalogue.
        assertTrue(d.isFinishing());
    }

    @Test
    public void newPlanImportsEarlierWordsInRandomOrderAndBecomesCurrent() {
        loginNewUser();
        plan("101", 3, 5);
        answer(2, 3, 8);
        plan("102", 3, 5);
        MainActivity main = home();
        click(main, R.id.change_word_package);
        WordPackageActivity cat = next(main, WordPackageActivity.class);
        waitFor("the catalogue", () -> screen(cat).contains("阅读高频词"));
        tap(cat, "阅读高频词");
        WordPackageDetailActivity d = next(cat, WordPackageDetailActivity.class);
        // Two of this package's 14 words were already answered under plan 101, so they count as
        // learned here too.
        waitFor("the words", () -> text(d, R.id.to_recite).equals("开始背词（2/14）"));
        click(d, R.id.to_recite);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Because words are already learned, the recite button first asks whether to take over the
        // 2 words; submit accepts.
        assertTrue(texts(ask.getWindow().getDecorView()).contains("你要选择的计划有2个单词\n已在其他词包学过"));
        ask.findViewById(R.id.submit).performClick();
        AddMyPlanActivity add = next(d, AddMyPlanActivity.class);
        assertEquals("15", text(add, R.id.wordNum));
        assertEquals("1", text(add, R.id.wordDay));
        // Chooses random order before saving.
        click(add, R.id.disorder);
        click(add, R.id.tvCommit);
        waitFor("saved", add::isFinishing);
        // Saving closes the catalogue and detail screens as well, not just the plan screen.
        assertTrue(cat.isFinishing() && d.isFinishing());
        MyWordPackageData mine = reply(HttpUtil.getMyWordPackagePlanData());
        // The new plan becomes the current one even though two plans existed before it.
        assertEquals(201, mine.getNowPackage());
        MyWordPackageData.PackData p = mine.getPackData().get(2);
        // Index 2 is the third plan; packed into one string: catId 201, 2 imported words, 15 words
        // a day and rank 1.
        assertEquals("201 2 15 1", p.getCatId() + " " + p.getUserWords() + " " + p.getPlanWords() + " " + p.getRank());
    }
}
