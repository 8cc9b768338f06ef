/*
 * Drives the package manager screen against the test server. Two packages are planned and one is
 * answered, then the screen is built from the intent that show fires from a plain activity. The
 * test deletes one package keeping its data and the other dropping its data, checking the server
 * after each step through packs(). It then checks that adding opens the package picker and that a
 * package planned meanwhile appears once the screen resumes.
 */
package com.privetix.greword.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.privetix.factory.data.word.MyWordPackageData;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.AppTestBase;
import com.privetix.greword.R;
import com.privetix.greword.ui.word.WordPackageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class MyPackageManagerJobsTest extends AppTestBase {

    /**
     * Reads the signed-in user's package plan straight from the server, so the deletion checks do
     * not depend on what the screen has redrawn.
     */
    private static List<MyWordPackageData.PackData> packs() {
        return reply(HttpUtil.getMyWordPackagePlanData()).getPackData();
    }

    @Test
    public void managerDeletesKeepingOrDroppingDataAndReloadsAfterAdding() {
        loginNewUser();
        plan("101", 3, 5);
        answer(2, 1, 2);
        plan("102", 3, 4);
        Activity from = start(Activity.class);
        MyPackageManagerActivity.Companion.show(from, MyPackageManagerActivity.class);
        ActivityController<MyPackageManagerActivity> c = Robolectric.buildActivity(MyPackageManagerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        MyPackageManagerActivity m = c.get();
        waitFor("my packages", () -> screen(m).contains("核心词汇 B"));
        assertTrue(screen(m).contains("核心词汇 A\n2/14"));

        row(m, R.id.rvWordPackage, 1).findViewById(R.id.tv_delete_pack).performClick();
        click(m, R.id.tv_sure);
        waitFor("102 deleted", () -> packs().size() == 1);
        row(m, R.id.rvWordPackage, 0).findViewById(R.id.tv_delete_pack).performClick();
        click(m, R.id.ll_drop_the_data);
        click(m, R.id.tv_sure);
        waitFor("101 reset", () -> "0".equals(packs().get(0).getUserWords()));

        click(m, R.id.addWordPack);
        assertEquals(WordPackageActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        plan("201", 3, 5);
        // Pausing and resuming plays the return from the picker, and the newly planned package
        // must then be on screen.
        c.pause().resume();
        waitFor("the added package", () -> screen(m).contains("阅读高频词"));
    }
}
