/*
 * File helpers: a fixed photo file in internal storage, and making a directory exist.
 */
package com.privetix.common.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * File the camera writes its photo to.
     */
    public static File getSaveFile(Context context) {
        // The name is fixed, so each new photo overwrites the last one.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        // A path that exists but is a plain file gives false; a missing path is created along with
        // its parents.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }
}
