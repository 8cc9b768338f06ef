/*
 * Opens the error report from a word's detail page and checks that a report needs both a category
 * and details. It then reads the request body the test server prints, to find the word id, the
 * chosen sub-type and the text.
 */
package com.privetix.greword.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;
import com.privetix.greword.ui.word.recite.WordDetailActivity;
import com.privetix.greword.ui.word.recite.WordDetailJobsTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class WordReportErrorJobsTest extends AppTestBase {

    @Test
    public void reportNeedsDetailsThenSendsTheChosenType() {
        loginNewUser();
        WordDetailActivity w = WordDetailJobsTest.open("7");
        click(w, R.id.ivReportError);
        WordReportErrorActivity r = next(w, WordReportErrorActivity.class);
        assertEquals("单词纠错", text(r, R.id.tv_title));
        EditText details = r.findViewById(R.id.et);
        // The details box stays invisible until a category is tapped, yet submitting still demands
        // details.
        assertEquals(View.INVISIBLE, details.getVisibility());
        click(r, R.id.submit);
        assertEquals("请填写问题详情", ShadowToast.getTextOfLatestToast());

        tap(r, "单词释义错误");
        assertEquals(View.VISIBLE, details.getVisibility());
        // The sub-type tapped after the category decides the type sent, which appears as "42" in
        // the captured body.
        tap(r, "英文释义错误");
        details.setText("英文释义不完整");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard output is swapped only around the submit and restored in finally, so later
        // tests keep their console.
        System.setOut(new PrintStream(log, true));
        try {
            click(r, R.id.submit);
            waitFor("the thanks", () -> "谢谢提醒".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setOut(out);
        }
        assertTrue(r.isFinishing());
        assertTrue(log.toString(), log.toString().contains("\"wordsId\":7,\"type\":\"42\",\"content\":\"英文释义不完整\""));
    }
}
