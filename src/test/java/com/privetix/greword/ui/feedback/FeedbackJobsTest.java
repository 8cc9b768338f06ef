/*
 * Exercises FeedbackActivity from the settings screen through to the server. The submit button
 * enables only for long enough text, a problem type is required, and up to four pictures can be
 * attached from the picker. The stored feedback is then read back from the line the server prints.
 * The second test checks that a failed upload closes the loading dialog and leaves the form open.
 * cell is the only way the tests touch the picture grid.
 */
package com.privetix.greword.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;
import com.privetix.greword.ui.person.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackJobsTest extends AppTestBase {

    /** Taps a cell of the picture grid: the add button (last) or the delete mark of a picture. */
    private static void cell(FeedbackActivity fb, int position, int view) {
        // Lays out first, since view holders for adapter positions exist only after layout; a
        // negative position picks the last cell, which holds the add button.
        layout(fb);
        RecyclerView grid = fb.findViewById(R.id.rv_pic);
        int at = position < 0 ? grid.getAdapter().getItemCount() - 1 : position;
        grid.findViewHolderForAdapterPosition(at).itemView.findViewById(view).performClick();
        idle();
    }

    @Test
    public void feedbackWithPicturesReachesTheServer() throws Exception {
        loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity set = start(SettingActivity.class);
        click(set, R.id.feed_back_container);
        FeedbackActivity fb = next(set, FeedbackActivity.class);
        View commit = fb.findViewById(R.id.tv_commit);
        EditText content = fb.findViewById(R.id.et_content);
        content.setText("发音太慢了");
        // The five-character text keeps the button disabled, while the longer one enables it.
        assertFalse(commit.isEnabled());
        content.setText("单词发音太慢了，希望能调快一点");
        assertTrue(commit.isEnabled());
        commit.performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        tap(fb, "产品建议：用的不爽，我有建议");

        // Four rounds of add and pick fill the grid; the fifth tap gives the limit toast and
        // starts no picker.
        for (int i = 0; i < 4; i++) {
            cell(fb, -1, R.id.post_remark_iv);
            answerPicker(fb, 60);
        }
        cell(fb, -1, R.id.post_remark_iv);
        assertEquals("最多只能传四张图片哦", ShadowToast.getTextOfLatestToast());
        assertNotEquals(Intent.ACTION_PICK, shadowOf(fb).peekNextStartedActivityForResult().intent.getAction());
        // Deleting the first picture and adding one more brings the count back to four: 4 picked,
        // 1 deleted, 1 added, which the upload URL count below confirms.
        cell(fb, 0, R.id.iv_cancle);
        cell(fb, -1, R.id.post_remark_iv);
        answerPicker(fb, 60);
        ((EditText) fb.findViewById(R.id.et_contact)).setText("fb@mail.example");

        // The server prints each stored feedback as a "[feedback]" line on standard output,
        // captured in UTF-8 so the Chinese text survives; the original stream is restored even if
        // the wait fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            commit.performClick();
            waitFor("submitted", fb::isFinishing);
        } finally {
            System.setOut(out);
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String said = log.toString("UTF-8");
        Matcher m = Pattern.compile("\\[feedback] (.*)").matcher(said);
        assertTrue(said, m.find());
        String stored = m.group(1);
        assertTrue(stored, stored.contains("\"type\":\"2\"") && stored.contains("单词发音太慢了，希望能调快一点")
                && stored.contains("fb@mail.example"));
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of upload URLs even when one ends the line.
        assertEquals(stored, 4, stored.split("https://files.example/uploads/", -1).length - 1);
    }

    @Test
    public void aFailedPictureUploadEndsTheLoading() throws Exception {
        FeedbackActivity fb = start(FeedbackActivity.class);
        ((EditText) fb.findViewById(R.id.et_content)).setText("单词发音太慢了，希望能调快一点");
        tap(fb, "其他问题");
        cell(fb, -1, R.id.post_remark_iv);
        answerPicker(fb, 60);
        // Submits with the network cut; afterwards the activity must not finish and its loading
        // dialog must be closed.
        offline(() -> {
            click(fb, R.id.tv_commit);
            waitFor("the network error", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            return null;
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(fb.isFinishing());
    }
}
