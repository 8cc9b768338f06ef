/*
 * Chained builder for styled text. append records where the new text starts, and each setter spans
 * from there to the current end. create returns the builder and, if a TextView was given through
 * with, also sets the text on it.
 */
package com.privetix.common.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;

/**
 * Builds styled text; each setter styles the text of the last append.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private TextView textView;
    /**
     * Start offset of the last appended text; it is 0 before any append.
     */
    private int start;

    public static SpanUtils with(TextView textView) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.textView = textView;
        return spanUtils;
    }

    public SpanUtils append(CharSequence text) {
        // Null is appended as empty text, so a following setter spans nothing.
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public SpanUtils setFontSize(int px) {
        return setSpan(new AbsoluteSizeSpan(px));
    }

    public SpanUtils setBold() {
        return setSpan(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setUnderline() {
        return setSpan(new UnderlineSpan());
    }

    private SpanUtils setSpan(Object span) {
        // Example: append("Price: ") then append("12").setBold() bolds offsets 7 to 9. Exclusive
        // bounds keep later appends out of the span.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * The built text; a SpanUtils made by with(TextView) also shows it there.
     */
    public SpannableStringBuilder create() {
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }
}
