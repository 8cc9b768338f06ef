/*
 * Draws a view group's full content onto a white bitmap, for example to save a long scroll page.
 */
package com.privetix.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;

public class ViewToBitmapUtil {

    /**
     * Picture of the whole content of a (scrolling) view group, on white.
     */
    public static Bitmap getBitmapByView(ViewGroup viewGroup) {
        int height = 0;
        // Adds up the children's heights to get the full content height. A ScrollView whose one
        // child is 3000 px tall but shows 1200 px gives 3000.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            height += viewGroup.getChildAt(i).getHeight();
        }
        // Taking the max keeps the bitmap at least as tall as the view itself. A width or height
        // of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(viewGroup.getWidth(), Math.max(height, viewGroup.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so transparent parts come out white rather than transparent.
        canvas.drawColor(Color.WHITE);
        viewGroup.draw(canvas);
        return bitmap;
    }
}
