/*
 * Inflates each layout file under src/main/res/layout into a throwaway FrameLayout parent on a
 * plain Activity and fails with the list of every layout that threw.
 */
package com.privetix.greword;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LayoutsTest extends AppTestBase {
    /** Every layout of src/main/res inflates, custom views included. */
    @Test
    public void everyLayoutInflates() {
        Activity activity = start(Activity.class);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, so the test has to run from the module
        // root.
        File[] files = new File("src/main/res/layout").listFiles();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            // getIdentifier returns 0 for an unknown name and inflating id 0 throws, so such a
            // file is reported as a failure too.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // The count check keeps an empty or wrong directory from passing with no failures.
        assertTrue(failed.toString(), files.length > 100 && failed.isEmpty());
    }
}
