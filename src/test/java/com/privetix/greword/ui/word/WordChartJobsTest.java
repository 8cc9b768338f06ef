/*
 * Six words are answered in five groups, one of them holding two words. The word report opened
 * from home must show 2 for that group and 1 for each other status, and the third row of the
 * personal centre's service list must open the same report.
 */
package com.privetix.greword.ui.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.privetix.greword.AppTestBase;
import com.privetix.greword.MainActivity;
import com.privetix.greword.R;

import org.junit.Test;

public class WordChartJobsTest extends AppTestBase {

    @Test
    public void reportCountsWordsByStatusFromHomeAndCentre() {
        loginNewUser();
        plan("101", 3, 5);
        answer(1, 1);
        answer(2, 2, 3);
        answer(3, 4);
        answer(4, 5);
        answer(5, 6);
        MainActivity main = start(MainActivity.class);
        waitFor("home", () -> text(main, R.id.name).equals("核心词汇 A"));
        click(main, R.id.ll_word_pk);
        WordChartActivity c = next(main, WordChartActivity.class);
        waitFor("the report", () -> text(c, R.id.know_num).equals("2"));
        assertEquals("1 1 1 1", text(c, R.id.familiar_num) + " " + text(c, R.id.not_know_num) + " "
                + text(c, R.id.vague_num) + " " + text(c, R.id.forget_num));
        // Tapping the report's ad must add a view with id tv_go_weixin.
        click(c, R.id.reportAd);
        assertNotNull(c.findViewById(R.id.tv_go_weixin));
        click(main, R.id.navigation_my_center);
        // Row index 2 of rv_service must start WordChartActivity.
        row(main, R.id.rv_service, 2).performClick();
        assertEquals(WordChartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
