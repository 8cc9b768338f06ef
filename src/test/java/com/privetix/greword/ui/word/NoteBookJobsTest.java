/*
 * Tests the word notebook: words grouped by collection day, switching sort order, selecting by day
 * or by word, deleting, loading more days on scroll, and passing the selected ids to review,
 * detail and read-aloud. collect adds words on the test server with its clock pinned to a given
 * day, which controls the day each word is grouped under. shown polls the list until an expected
 * text appears and returns the whole list text, which the tests use to check order through
 * indexOf.
 */
package com.privetix.greword.ui.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;
import com.privetix.greword.ui.review.ReviewModelActivity;
import com.privetix.greword.ui.word.recite.WordDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.Duration;
import java.util.Arrays;

public class NoteBookJobsTest extends AppTestBase {

    /** Collects the words into the notebook as on the given day. */
    private static void collect(String day, int... ids) {
        ZoneId zone = ZoneId.systemDefault();
        // Pins the server clock to midnight of the day in the system zone. The finally block
        // restores the system clock even if a wait fails.
        server.setClock(Clock.fixed(LocalDate.parse(day).atStartOfDay(zone).toInstant(), zone));
        try {
            for (int id : ids) {
                // A one-element array lets the lambda set the flag. Each id is confirmed before
                // the next is sent, so the ids are added in order.
                boolean[] done = {false};
                HttpUtil.addWordCollect("" + id).subscribe(r -> done[0] = true);
                waitFor("collecting " + id, () -> done[0]);
            }
        } finally {
            server.setClock(Clock.systemDefaultZone());
        }
    }

    private static String shown(WordNoteBookActivity a, String expected) {
        RecyclerView days = a.findViewById(R.id.rv_word_list);
        waitFor(expected, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            return texts(days).contains(expected);
        });
        return texts(days);
    }

    private static String chosen(WordNoteBookActivity a) {
        return ((TextView) a.findViewById(R.id.tv_choose_info)).getText().toString();
    }

    @Test
    public void notebookListsWordsByDaySortsSelectsAndDeletes() {
        loginNewUser();
        collect("2024-03-01", 1, 2);
        collect("2024-03-02", 3);
        WordNoteBookActivity a = start(WordNoteBookActivity.class);
        String list = shown(a, "abstruse");
        // Newest day first: 03-02 must come before 03-01.
        assertTrue(list, list.indexOf("2024-03-02") < list.indexOf("2024-03-01"));
        assertFalse(list.contains("abate"));

        // Switching the sort by time puts the oldest day first, so 03-01 now comes before 03-02.
        click(a, R.id.iv_order_by_time);
        RecyclerView days = a.findViewById(R.id.rv_word_list);
        waitFor("oldest day first", () -> {
            String t = shown(a, "2024-03-02");
            return t.indexOf("2024-03-01") < t.indexOf("2024-03-02");
        });

        click(a, R.id.tv_manage_btn);
        click(a, R.id.tv_delete);
        // Deleting with nothing selected only shows a toast.
        assertEquals("请选中需要删除的单词", ShadowToast.getTextOfLatestToast());
        // Ticking day 03-01 selects both of its words, giving 2. Inverting the selection then
        // leaves only the 03-02 word, giving 1, and deleting it removes that day.
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_time_total_select).performClick();
        assertEquals("已选：2个", chosen(a));
        click(a, R.id.tv_choose_opposite);
        assertEquals("已选：1个", chosen(a));
        click(a, R.id.tv_delete);
        waitFor("the deletion", () -> !texts(days).contains("2024-03-02"));

        // A fresh screen must still lack 03-02, which shows the delete reached the server.
        WordNoteBookActivity again = start(WordNoteBookActivity.class);
        list = shown(again, "abate");
        assertFalse(list.contains("2024-03-02"));
    }

    @Test
    public void untickingAWordOfAChosenDayUnmarksTheDay() {
        loginNewUser();
        collect("2024-03-01", 1, 2);
        WordNoteBookActivity a = start(WordNoteBookActivity.class);
        shown(a, "aberrant");
        click(a, R.id.tv_manage_btn);
        View day = row(a, R.id.rv_word_list, 0);
        day.findViewById(R.id.iv_time_total_select).performClick();
        // Lays out the nested word list of the day row so its children exist before one is
        // clicked.
        layout(a);
        RecyclerView words = day.findViewById(R.id.recycler_content);
        // The day's two words start selected. Unticking word 0 leaves word 1, giving 1. Inverting
        // selects word 0 and clears word 1, still 1, and the day checkbox stays cleared because
        // not all of its words are selected.
        words.getChildAt(0).findViewById(R.id.iv_detail_select).performClick();
        assertEquals("已选：1个", chosen(a));
        click(a, R.id.tv_choose_opposite);
        assertEquals("已选：1个", chosen(a));
        assertFalse(row(a, R.id.rv_word_list, 0).findViewById(R.id.iv_time_total_select).isSelected());
    }

    @Test
    public void notebookLoadsDaysBeyondTheFirstPageWhenScrolled() {
        loginNewUser();
        for (int day = 1; day <= 6; day++) {
            // Six days with one word each. Newest first, 04-01 is the last day and appears only
            // after scrolling to the end loads more.
            collect("2024-04-0" + day, day);
        }
        WordNoteBookActivity a = start(WordNoteBookActivity.class);
        RecyclerView days = a.findViewById(R.id.rv_word_list);
        waitFor("the second page", () -> {
            days.scrollToPosition(days.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            return texts(days).contains("2024-04-01");
        });
    }

    @Test
    public void selectedWordsGoToReviewReadAloudAndBrowse() {
        loginNewUser();
        collect(LocalDate.now().toString(), 1, 2);
        WordNoteBookActivity a = start(WordNoteBookActivity.class);
        shown(a, "aberrant");
        click(a, R.id.btn_read);
        // Read aloud with no selection shows a toast and starts nothing.
        assertEquals("请选择单词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        click(a, R.id.tv_choose_all);
        assertEquals("已选：2个", chosen(a));
        click(a, R.id.btn_review);
        Intent review = shadowOf(a).getNextStartedActivity();
        assertEquals(ReviewModelActivity.class.getName(), review.getComponent().getClassName());
        // Select all passes ids "1" and "2" in list order: to review under "data" and to word
        // detail under EXTRA_WORD_ID_LIST.
        assertEquals(Arrays.asList("1", "2"), review.getStringArrayListExtra("data"));
        click(a, R.id.btn_look);
        Intent look = shadowOf(a).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(Arrays.asList("1", "2"), look.getStringArrayListExtra("EXTRA_WORD_ID_LIST"));
        click(a, R.id.btn_read);
        // PlayWordService is made bindable before the read-aloud screen starts.
        bindable(com.privetix.greword.service.PlayWordService.class);
        ReadAloudActivity read = next(a, ReadAloudActivity.class);
        waitFor("the first word read aloud", () -> screen(read).contains("abate"));
    }
}
