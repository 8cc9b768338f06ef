/*
 * Tests the my-plan screen against the test server. It covers editing being refused after today's
 * study, deleting and switching word packages, changing words per day and word order, and the
 * empty state. Results are checked both on screen and through mine(), which reads the plan back
 * over HTTP.
 */
package com.privetix.greword.ui.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.privetix.factory.data.word.MyWordPackageData;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;
import com.privetix.greword.view.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

public class MakePlanJobsTest extends AppTestBase {

    private static MyWordPackageData mine() {
        return reply(HttpUtil.getMyWordPackagePlanData());
    }

    @Test
    public void myPlanDeletesSwitchesAndSavesWordsPerDayAndOrder() {
        loginNewUser();
        // A word is answered in package 101 today, so the first save is refused with a toast and
        // the screen stays open.
        plan("101", 3, 5);
        answer(2, 1);
        plan("102", 3, 5);
        plan("201", 3, 5);
        MakePlanActivity a = start(MakePlanActivity.class);
        waitFor("my plan", () -> text(a, R.id.tvStudyWordPackageName).equals("核心词汇 A"));
        assertEquals("当前学习总天数：1", text(a, R.id.tvStudyDayNum));
        click(a, R.id.tv_right);
        waitFor("the refusal", () -> "今日已背过单词，请明日修改计划".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        click(a, R.id.tvEditePackeage);
        // Deletes the third row (package 201) and confirms. The test then waits until the server
        // lists only two packages.
        row(a, R.id.rvWordPackage, 2).findViewById(R.id.tv_delete).performClick();
        click(a, R.id.tv_sure);
        waitFor("201 deleted", () -> mine().getPackData().size() == 2);

        // Tapping the second row (102) must switch the shown package and the server's current
        // package.
        row(a, R.id.rvWordPackage, 1).performClick();
        assertEquals("核心词汇 B", text(a, R.id.tvStudyWordPackageName));
        waitFor("102 current", () -> mine().getNowPackage() == 102);
        ((WheelView) a.findViewById(R.id.wheelWordNum)).setCurrentIndex(2, false);
        assertEquals("10", text(a, R.id.tvWordPlanNum));
        assertEquals("2", text(a, R.id.tvWordPlanDay));
        click(a, R.id.tvWordSort);
        // Choosing random order is saved on the server as rank 1.
        click(a, R.id.tv_random);
        click(a, R.id.submit);
        assertEquals("乱序", text(a, R.id.tvWordSort));
        click(a, R.id.tv_right);
        waitFor("saved", a::isFinishing);
        MyWordPackageData.PackData b = mine().getPackData().get(1);
        assertEquals("102", b.getCatId());
        assertEquals("10 2 1", b.getPlanWords() + " " + b.getPlanDay() + " " + b.getRank());
    }

    @Test
    public void myPlanWithoutPackagesAsksToAddOne() {
        loginNewUser();
        List<Throwable> crashes = new ArrayList<>();
        // Routes RxJava errors that have no other handler into a list, so a failed load with no
        // packages makes the empty-list assert fail.
        RxJavaPlugins.setErrorHandler(crashes::add);
        MakePlanActivity a = start(MakePlanActivity.class);
        // With no packages, the adapter holds a single item: the add tile.
        waitFor("the add tile", () -> a.getMAdapter().getData().size() == 1);
        RxJavaPlugins.reset();
        assertEquals(Collections.emptyList(), crashes);
        click(a, R.id.tv_right);
        assertEquals("请先添加词包", ShadowToast.getTextOfLatestToast());
        row(a, R.id.rvWordPackage, 0).performClick();
        assertEquals(WordPackageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
