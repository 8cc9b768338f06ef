/*
 * Image helpers for picked photos. getRealFilePathFromUri turns a picker Uri into a readable file
 * path. compressImage then shrinks the image to a JPEG copy in the cache directory. Both log
 * failures through LogUtil, and they fall back to null or to the input path instead of throwing.
 */
package com.privetix.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtil {
    /**
     * Longest side allowed after sampling, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Path of the picked image; a content Uri without a readable path is copied to the cache.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme, or a file: Uri, already holds the path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // The cursor is closed by try-with-resources, which also accepts a null cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A listed path is used only if it can be read; otherwise the code falls through
                // to copying.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            LogUtil.logE("ImageUtil", e.getMessage());
        }
        // The copy gets a time-stamped name in the cache directory, so earlier copies are not
        // overwritten.
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int len;
            // Streams in 8 KB chunks until end of stream, so large images are never held in memory
            // whole.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getPath();
        } catch (Exception e) {
            LogUtil.logE("ImageUtil", e.getMessage());
            return null;
        }
    }

    /**
     * Path of a JPEG copy at most 1280 px a side; the original path if it cannot be decoded.
     */
    public static String compressImage(Context context, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // Doubles the sample size until the longest side fits. Example: 4000 by 3000 gives 4000,
        // then 2000, then 1000, so sampleSize is 4 and the decode is about 1000 by 750. An
        // unreadable file reports -1 and stays at 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // If the file cannot be decoded, the original path comes back unchanged.
        if (bitmap == null) {
            return filePath;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            // JPEG at quality 80; the bitmap is recycled in the finally block whether or not
            // writing succeeds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out.getPath();
        } catch (Exception e) {
            LogUtil.logE("ImageUtil", e.getMessage());
            return filePath;
        } finally {
            bitmap.recycle();
        }
    }
}
