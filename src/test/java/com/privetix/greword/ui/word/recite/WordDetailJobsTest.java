/*
 * Robolectric tests of WordDetailActivity in its modes: reciting today's words of a plan, showing
 * one word by id, and stepping through a list of ids. Helpers seed the server by shifting its
 * clock back, creating a plan for pack 101 and recording word statuses. The same remote API is
 * then read back (tab per status filter, notebook for collected ids) to confirm what the screen
 * sent. launch starts a bare host activity, lets the caller fire the real start method from it and
 * passes the recorded intent to next, so each screen receives the extras app code would give it.
 * open is public and reused by the settings tests, and @After puts the server clock back to now.
 */
package com.privetix.greword.ui.word.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.privetix.factory.data.word.PackageDetailsData;
import com.privetix.factory.data.word.WordNoteBookData;
import com.privetix.factory.data.word.WordsMultiItemBean;
import com.privetix.factory.net.HostType;
import com.privetix.factory.net.Network;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;
import com.privetix.greword.ui.DealActivity;
import com.privetix.greword.ui.sign.SignInActivity;
import com.privetix.greword.view.font.MySelectTextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordDetailJobsTest extends AppTestBase {

    @After
    public void today() {
        server.setClock(Clock.systemDefaultZone());
    }

    /**
     * The bare Activity exists only as the context for the static start methods; next turns its
     * recorded start intent into the target activity.
     */
    static <T extends Activity> T launch(Class<T> type, java.util.function.Consumer<Activity> how) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        how.accept(from);
        return next(from, type);
    }

    /** Word detail of one word, as search and the notebook open it. */
    public static WordDetailActivity open(String id) {
        // Waits for a non-empty word so callers can read any field at once.
        WordDetailActivity w = launch(WordDetailActivity.class,
                a -> WordDetailActivity.start(a, id, WordDetailActivity.FROM_SHOW_WORD_DETAIL_BY_ID));
        waitFor("the word", () -> !text(w, R.id.word).isEmpty());
        return w;
    }

    private static WordDetailActivity recite() {
        // Uses the int overload of start, which opens the recite mode.
        return launch(WordDetailActivity.class, a -> WordDetailActivity.start(a, 100));
    }

    /**
     * Creates the plan `days` days ago with perDay words a day and records statuses[i] for word
     * i+1 at that same past moment. With days = 0 the answers count as today's; with days = 1 they
     * belong to yesterday.
     */
    private static void learned(int days, int perDay, int... statuses) {
        Clock now = Clock.systemDefaultZone();
        server.setClock(Clock.offset(now, Duration.ofDays(-days)));
        Network.remote(HostType.GRE_WORDS).addWordPackage("101", 14, perDay, 2, "0").blockingFirst();
        for (int i = 0; i < statuses.length; i++) {
            Network.remote(HostType.GRE_WORDS).updateReciteStatus("" + (i + 1), "" + statuses[i], "0").blockingFirst();
        }
        server.setClock(now);
    }

    /**
     * First page of up to 20 words of pack 101 under one status, enough for all 14 words.
     */
    private static List<String> tab(int status) {
        List<String> out = new ArrayList<>();
        for (PackageDetailsData.Word w : Network.remote(HostType.GRE_WORDS).getPackDetail("101", 1, 20, status).blockingFirst().getPackageDetails()) {
            out.add(w.getWord());
        }
        return out;
    }

    /**
     * Flattens the word ids of every group on the notebook's first page, sorted "desc".
     */
    private static List<String> notebook() {
        List<String> out = new ArrayList<>();
        for (WordNoteBookData d : Network.remote(HostType.GRE_WORDS).getWordNoteBook(1, "desc").blockingFirst().getData()) {
            for (WordsMultiItemBean b : d.getWords()) {
                out.add(b.getWordsId());
            }
        }
        return out;
    }

    private static void waitWord(Activity w, String word) {
        waitFor(word, () -> word.equals(text(w, R.id.word)));
    }

    /**
     * Latest pop-up window Robolectric recorded; it may be one shown earlier, or null if none has
     * been shown.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void recitingSessionRatesMarksAndEndsWithTheDay() {
        loginNewUser();
        // A plan created today with 3 words a day and nothing answered, so the session holds
        // exactly three new words.
        learned(0, 3);
        WordDetailActivity w = recite();
        waitWord(w, "abate");
        assertTrue(screen(w).contains("点击屏幕查看释义"));
        assertTrue(screen(w).contains("新学0 | 需复习0"));
        click(w, R.id.rl_click);
        assertTrue(screen(w).contains("v. （使）减轻，减弱"));
        click(w, R.id.know);
        waitWord(w, "aberrant");
        // The next card shows the previous word with its meaning.
        assertTrue(screen(w).contains("abatev. （使）减轻，减弱"));

        click(w, R.id.ivMoreSetting);
        // Marking a word as familiar asks for confirmation; cancelling keeps the same word.
        popup().getContentView().findViewById(R.id.rl_know_mark).performClick();
        idle();
        click(w, R.id.tv_cancel);
        assertEquals("aberrant", text(w, R.id.word));
        click(w, R.id.ivMoreSetting);
        popup().getContentView().findViewById(R.id.rl_know_mark).performClick();
        idle();
        // The second time, the tip is turned off and confirmed, so the word is skipped; the stored
        // flag read by getFamilarWord is false afterwards.
        click(w, R.id.ll_is_not_show_tip);
        click(w, R.id.tv_sure);
        waitWord(w, "abstruse");
        assertFalse(IdentSPUtil.INSTANCE.getFamilarWord());

        click(w, R.id.rl_click);
        click(w, R.id.unknow);
        // Rating the third word ends the day: the screen finishes and opens the sign-in screen.
        waitFor("the day's end", () -> w.isFinishing());
        assertEquals(SignInActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        // Words rated known and marked familiar are both stored as status 2, and the unknown one
        // as status 3.
        assertEquals(Arrays.asList("abate", "aberrant"), tab(2));
        assertEquals(Arrays.asList("abstruse"), tab(3));
    }

    @Test
    public void wrongMeaningShowsTheWordThenGoesOn() {
        loginNewUser();
        // Plan from yesterday, 2 words a day, with words 1 and 2 recorded as status 3, so today's
        // session starts with a meaning choice for abate.
        learned(1, 2, 3, 3);
        WordDetailActivity w = recite();
        RecyclerView choices = w.findViewById(R.id.recycler_chinese);
        waitFor("the choices", () -> choices.getVisibility() == View.VISIBLE && choices.getChildCount() == 4);
        assertTrue(texts(choices).contains("v. （使）减轻，减弱"));
        View wrong = null;
        // Ends holding the last of the four choices that lacks the correct meaning.
        for (int i = 0; i < 4; i++) {
            wrong = texts(choices.getChildAt(i)).contains("v. （使）减轻，减弱") ? wrong : choices.getChildAt(i);
        }
        wrong.performClick();
        // Advances the main looper 400 ms so the delayed switch to the word's card can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor("the word's card", () -> w.findViewById(R.id.ll_word_bottom).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, choices.getVisibility());
        assertTrue(screen(w).contains("v. （使）减轻，减弱"));
        click(w, R.id.btn_continue_recite);
        waitWord(w, "aberrant");
        click(w, R.id.rl_click);
        click(w, R.id.know);
        waitWord(w, "abstruse");
    }

    @Test
    public void finishedPackageIsTold() {
        loginNewUser();
        // All 14 words are recorded as status 2, so reciting has nothing left: a toast tells the
        // user and the screen stays open.
        learned(1, 14, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2);
        WordDetailActivity w = recite();
        waitFor("the answer", () -> "你已经背完该词包".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(w.isFinishing());
        assertEquals(14, tab(2).size());
    }

    @Test
    public void wordByIdAndBrowsingAList() {
        WordDetailActivity w = open("5");
        assertEquals("adulate", text(w, R.id.word));
        assertEquals(View.VISIBLE, w.findViewById(R.id.content_show).getVisibility());
        assertTrue(screen(w).contains("Fans adulated the young singer"));
        // By-id mode labels the bottom button as back, and tapping it closes the screen.
        assertEquals("返回", text(w, R.id.tv_bottom_btn));
        click(w, R.id.ll_word_detail_bottom);
        assertTrue(w.isFinishing());

        // Id "999" has no word on the server.
        WordDetailActivity list = launch(WordDetailActivity.class, a -> WordDetailActivity.start(a,
                new ArrayList<>(Arrays.asList("3", "999", "4")), WordDetailActivity.FROM_SHOW_WORD_DETAIL_BY_ID_LIST));
        waitWord(list, "abstruse");
        assertEquals("下一个", text(list, R.id.tv_bottom_btn));
        click(list, R.id.ll_word_detail_bottom);
        // Moving to the unknown id shows a toast and keeps the previous word on screen.
        waitFor("the unknown id", () -> "没有该单词的信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abstruse", text(list, R.id.word));
        click(list, R.id.ll_word_detail_bottom);
        // The next tap skips past the unknown id to id 4, acerbic.
        waitWord(list, "acerbic");
        click(list, R.id.ll_word_detail_bottom);
        // At the end of the list a toast reports it and the screen stays open.
        assertEquals("浏览完毕", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
    }

    @Test
    public void collectDictionariesAndDerivedWord() {
        loginNewUser();
        WordDetailActivity w = open("3");
        View star = w.findViewById(R.id.iv_collect);
        click(w, R.id.iv_collect);
        waitFor("collected", star::isSelected);
        // Collecting puts the word id in the notebook, and collecting again removes it.
        assertEquals(Arrays.asList("3"), notebook());
        click(w, R.id.iv_collect);
        waitFor("uncollected", () -> !star.isSelected());
        assertTrue(notebook().isEmpty());

        click(w, R.id.youdao);
        // Each dictionary button opens DealActivity with the word as title and a URL built from
        // the word.
        Intent dict = shadowOf(w).getNextStartedActivity();
        assertEquals(DealActivity.class.getName(), dict.getComponent().getClassName());
        assertEquals("abstruse", dict.getStringExtra("title"));
        assertEquals("https://www.collinsdictionary.com/zh/dictionary/english/abstruse", dict.getStringExtra("url"));
        click(w, R.id.biying);
        assertEquals("https://cn.bing.com/dict/search?q=abstruse", shadowOf(w).getNextStartedActivity().getStringExtra("url"));

        RecyclerView derived = w.findViewById(R.id.similar_list);
        assertEquals("arcane", texts(derived.getChildAt(0)).trim());
        // Tapping a similar word shows it in a dialog.
        derived.getChildAt(0).performClick();
        waitFor("the derived word", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("arcane"));
    }

    /** Taps a word of a sentence as LinkMovementMethod does, then lets the view draw. */
    private static void tapWord(TextView view, String word) {
        Spanned text = (Spanned) view.getText();
        // The word must occur in the text and its first character must lie in a ClickableSpan, or
        // the [0] access throws.
        int at = text.toString().indexOf(word);
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(view);
        // Draws once so code that runs at draw time takes effect; the max with 1 keeps
        // createBitmap from receiving a zero size on an unmeasured view.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        idle();
    }

    @Test
    public void sentenceWordBubbleAndSentenceAudio() {
        loginNewUser();
        List<DataSource> played = new ArrayList<>();
        // Records every data source a MediaPlayer asks for and reports it as playable for 1000 ms,
        // so plays can be checked by source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        WordDetailActivity w = open("3");
        click(w, R.id.phonogram);
        // Tapping the phonetic plays the word audio even though auto-play is off.
        waitFor("the word audio with auto-play off", () -> played.contains(DataSource.toDataSource(
                "http://dict.youdao.com/dictvoice?audio=abstruse&type=2")));
        RecyclerView sentences = w.findViewById(R.id.sentences_list);
        View row = sentences.getChildAt(0);
        TextView sentence = row.findViewById(R.id.us);
        assertTrue(sentence.getText().toString().startsWith("The lecture was too abstruse"));

        row.findViewById(R.id.ivHorn).performClick();
        waitFor("the sentence audio", () -> played.contains(DataSource.toDataSource(
                "http://dict.youdao.com/dictvoice?audio=The lecture was too abstruse for most of the audience.")));

        tapWord(sentence, "lecture");
        // A sentence word without a translation only shows a toast.
        waitFor("no translation", () -> "该词暂无翻译".equals(ShadowToast.getTextOfLatestToast()));
        tapWord(sentence, "abstruse");
        // A word with a translation opens a bubble with its meaning, whose star collects the word.
        waitFor("the bubble", () -> popup() != null && popup().isShowing()
                && texts(popup().getContentView()).contains("adj. 深奥的，难懂的"));
        View star = popup().getContentView().findViewById(R.id.iv_collect);
        star.performClick();
        waitFor("collected from the bubble", star::isSelected);
        assertEquals(Arrays.asList("3"), notebook());
    }

    private static int highlights(TextView view) {
        // Counts MyBackgroundColorSpan spans over the whole text, one per highlighted word.
        return ((Spanned) view.getText()).getSpans(0, view.length(), MySelectTextView.MyBackgroundColorSpan.class).length;
    }

    @Test
    public void closedWordScreenNoLongerFollowsFontOrBubble() throws Exception {
        loginNewUser();
        // Starts at font step 0 so later sizes can be compared with the base size.
        IdentSPUtil.INSTANCE.saveFontSize(0);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WordDetailActivity.start(from, "3", WordDetailActivity.FROM_SHOW_WORD_DETAIL_BY_ID);
        // Built through a controller so this screen can be destroyed while another stays open.
        ActivityController<WordDetailActivity> closed = Robolectric.buildActivity(WordDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        waitWord(closed.get(), "abstruse");
        TextView dead = ((RecyclerView) closed.get().findViewById(R.id.sentences_list)).getChildAt(0).findViewById(R.id.us);
        // Tapping on the screen that is about to close leaves one highlight there.
        tapWord(dead, "abstruse");
        callsDone();
        popup().dismiss();
        float size = dead.getTextSize();
        // After destruction this screen must ignore later font events and bubbles.
        closed.pause().stop().destroy();

        TextView row = ((RecyclerView) open("3").findViewById(R.id.sentences_list)).getChildAt(0).findViewById(R.id.us);
        ViewGroup parent = (ViewGroup) row.getParent();
        parent.removeView(row);
        parent.addView(row, 0);
        IdentSPUtil.INSTANCE.saveFontSize(5);
        // Step 5 is stored and announced on the "RXBUS_FONT " tag; only the open screen's row
        // grows by 5 sp.
        RxBus.getDefault().post(true, "RXBUS_FONT ");
        assertEquals(size + 5 * row.getResources().getDisplayMetrics().scaledDensity, row.getTextSize(), 0.5f);
        assertEquals(size, dead.getTextSize(), 0f);
        tapWord(row, "lecture");
        waitFor("no translation", () -> "该词暂无翻译".equals(ShadowToast.getTextOfLatestToast()));
        // The tap on the open screen highlights nothing in it, and the destroyed screen keeps its
        // single earlier highlight.
        assertEquals(0, highlights(row));
        assertEquals(1, highlights(dead));
    }

    @Test
    public void moreMnemonicsListWithLikes() {
        loginNewUser();
        // Adds two mnemonics on top of the one the word already has, three in all.
        Network.remote(HostType.GRE_WORDS).commitHelpNote("acerbic", "acid 酸 → 尖酸").blockingFirst();
        Network.remote(HostType.GRE_WORDS).commitHelpNote("acerbic", "a + cerb → 刻薄").blockingFirst();
        WordDetailActivity w = open("4");
        RecyclerView notes = w.findViewById(R.id.recycler_help_notes);
        // Only two are shown until the "more" link is tapped.
        assertEquals(2, notes.getChildCount());
        assertEquals(View.VISIBLE, w.findViewById(R.id.ly_check_more_help_notes).getVisibility());
        click(w, R.id.tv_check_more_help_notes);
        assertEquals(3, notes.getChildCount());
        assertTrue(texts(notes).contains("a + cerb → 刻薄"));
        TextView like = notes.getChildAt(0).findViewById(R.id.tv_like);
        assertEquals("0", like.getText().toString());
        // Liking raises the count to 1 and selects the like; a second tap takes it back to 0.
        like.performClick();
        waitFor("the like", () -> "1".equals(((TextView) notes.getChildAt(0).findViewById(R.id.tv_like)).getText().toString()));
        assertTrue(notes.getChildAt(0).findViewById(R.id.tv_like).isSelected());
        notes.getChildAt(0).findViewById(R.id.tv_like).performClick();
        waitFor("the unlike", () -> "0".equals(((TextView) notes.getChildAt(0).findViewById(R.id.tv_like)).getText().toString()));
    }
}
