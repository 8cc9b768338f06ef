package com.privetix.common.utils;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public class HtmlUtil {

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Plain text of server text: tags dropped, entities decoded, non-breaking spaces made plain.
     */
    public static String replaceSpace(String s) {
        if (s == null) {
            return "";
        }
        return fromHtml(s).toString().replace('\u00a0', ' ').trim();
    }
}
