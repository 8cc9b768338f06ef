/*
 * Loads images into ImageViews with Glide, tying each request to its view's lifecycle. URL loads
 * fall back to a grey placeholder when they fail, while resource loads have no fallback.
 */
package com.privetix.common.utils.glide;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView).load(url).error(missing()).into(imageView);
    }

    public static void load(@DrawableRes int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * Crops the loaded image to a circle before display; the URL goes last in this overload's
     * arguments.
     */
    public static void loadCircleImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).error(missing()).into(imageView);
    }

    /** A plain grey placeholder where a picture cannot be had. */
    private static ColorDrawable missing() {
        // A new drawable is made for each request rather than shared.
        return new ColorDrawable(0xFFDDDDDD);
    }
}
