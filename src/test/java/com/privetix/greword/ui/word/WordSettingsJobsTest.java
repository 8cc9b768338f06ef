/*
 * Robolectric tests for the settings around the word-detail screen: the pop-up settings panel, the
 * more-switches and font-size screens, and submitting a mnemonic. Word screens are opened through
 * WordDetailJobsTest.open. A switch flipped in one screen is checked in IdentSPUtil, on the word
 * screen already open, and on a word screen opened afterwards. The font screen is laid out before
 * touching so its step views have real positions and widths.
 */
package com.privetix.greword.ui.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privetix.factory.data.recite.Mnemonic;
import com.privetix.factory.net.HostType;
import com.privetix.factory.net.Network;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;
import com.privetix.greword.ui.word.recite.WordDetailActivity;
import com.privetix.greword.ui.word.recite.WordDetailJobsTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class WordSettingsJobsTest extends AppTestBase {

    /**
     * Sends a down/up pair at x, one pixel above the bottom edge so the point lies inside the
     * view, then calls idle so the handlers' queued work runs.
     */
    private static void touch(View v, float x) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, v.getHeight() - 1, 0));
        }
        idle();
    }

    @Test
    public void displaySoundMoreSwitchesAndFontSize() {
        WordDetailActivity w = WordDetailJobsTest.open("3");
        assertEquals("/æbˈstruːs/", text(w, R.id.phonogram));
        click(w, R.id.ivMoreSetting);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Opening the panel dims the word screen to half alpha, and dismissing it restores full
        // alpha.
        assertEquals(0.5f, w.getWindow().getAttributes().alpha, 0f);
        View settings = pop.getContentView();
        assertTrue(texts(settings).contains("(美音)"));
        // Switching the accent changes both the panel label and the phonetic shown on the word
        // screen (/æb/ becomes /əb/).
        settings.findViewById(R.id.switch_anounce).performClick();
        assertTrue(texts(settings).contains("(英音)"));
        assertEquals("/əbˈstruːs/", text(w, R.id.phonogram));
        settings.findViewById(R.id.switch_eng_eng).performClick();
        settings.findViewById(R.id.switch_word_root).performClick();
        settings.findViewById(R.id.switch_button).performClick();
        assertTrue(screen(w).contains("difficult to understand; obscure"));
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_word_root).getVisibility());
        // Auto-play is stored as on, and the accent switch to UK is stored as false.
        assertTrue(IdentSPUtil.INSTANCE.getPlayMusic());
        assertFalse(IdentSPUtil.INSTANCE.getSwitchPronunce());

        settings.findViewById(R.id.rl_more_switch).performClick();
        // The pop-up is dismissed here so that the restored alpha can be checked before moving to
        // the more-switches screen.
        pop.dismiss();
        assertEquals(1f, w.getWindow().getAttributes().alpha, 0f);
        MoreSwitchActivity more = next(w, MoreSwitchActivity.class);
        assertEquals("更多开关", text(more, R.id.tv_title));
        click(more, R.id.switch_word_help_note);
        click(more, R.id.switch_word_synonym);
        click(more, R.id.switch_word_sentence);
        click(more, R.id.rl_font_size);
        FontSizeSettingActivity font = next(more, FontSizeSettingActivity.class);
        layout(font);
        TextView english = w.findViewById(R.id.tv_eng_eng);
        float before = english.getTextSize();
        View steps = font.findViewById(R.id.change_font_size_container);
        // Child 4 is the last step of the bar, the largest size.
        View largest = ((android.view.ViewGroup) steps).getChildAt(4);
        // Touches the centre of that step.
        touch(steps, largest.getLeft() + largest.getWidth() / 2f);
        float sp = font.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(5, IdentSPUtil.INSTANCE.getFontSize());
        // Step 5 sets the sample word to 20 sp, and the already open word screen grows by 5 sp: at
        // a scaledDensity of 2, a 28 px definition becomes 38 px.
        assertEquals(20 * sp, ((TextView) font.findViewById(R.id.simple_word)).getTextSize(), 0.5f);
        assertEquals(before + 5 * sp, english.getTextSize(), 0.5f);

        // A word screen opened after the changes must apply the three switches turned off in More
        // and the stored font size.
        WordDetailActivity next = WordDetailJobsTest.open("2");
        assertEquals(View.GONE, next.findViewById(R.id.rl_help_notes).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.tv_similar_title).getVisibility());
        // Only the similar-words title is hidden; the opposite-words title stays.
        assertEquals(View.VISIBLE, next.findViewById(R.id.tv_opposite_title).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.sentences).getVisibility());
        assertTrue(screen(next).contains("departing from an accepted standard"));
        assertEquals(before + 5 * sp, ((TextView) next.findViewById(R.id.tv_eng_eng)).getTextSize(), 0.5f);
    }

    @Test
    public void addMnemonicNeedsTextAndEndsWithTheSuccessDialog() {
        loginNewUser();
        WordDetailActivity w = WordDetailJobsTest.open("6");
        click(w, R.id.ll_add_help_notes);
        AddHelpNoteActivity a = next(w, AddHelpNoteActivity.class);
        assertEquals("助记贡献", text(a, R.id.tv_title));
        View commit = a.findViewById(R.id.tv_commit);
        EditText content = a.findViewById(R.id.et_content);
        // The commit button starts disabled while the text is empty.
        assertFalse(commit.isEnabled());
        // Whitespace enables the button, but submitting is refused with a toast and the screen
        // stays open.
        content.setText("   ");
        click(a, R.id.tv_commit);
        waitFor("the refusal", () -> "助记内容应为1-500个字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        content.setText("");
        assertFalse(commit.isEnabled());
        // Sample text for the mnemonic being submitted.
        content.setText("lac 音似乐 → 乐颠颠");
        click(a, R.id.tv_commit);
        waitFor("the success dialog", () -> screen(a).contains("提交成功，感谢您的分享"));
        click(a, R.id.tv_know);
        assertTrue(a.isFinishing());
        List<String> notes = new ArrayList<>();
        // Reads the mnemonics of word 6 back from the server to confirm the submission was stored.
        for (Mnemonic m : Network.remote(HostType.GRE_WORDS).wordDetails("6").blockingFirst().getMnemonic()) {
            notes.add(m.getContent());
        }
        assertTrue(notes.contains("lac 音似乐 → 乐颠颠"));
    }
}
