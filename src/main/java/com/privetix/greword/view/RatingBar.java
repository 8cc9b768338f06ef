/*
 * Draws five stars from one ten-point path. Each star is painted grey, then clipped to the width
 * of its share of the rating and painted amber, so a fractional rating fills part of a star.
 * setStar clamps the value to 0..5 and redraws.
 */
package com.privetix.greword.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.privetix.common.utils.SizeUtils;

/**
 * Five drawn stars, filled from the left up to the value given to setStar.
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize = SizeUtils.dp2px(14);
    private final int gap = SizeUtils.dp2px(3);
    private float star;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural width is five 14 dp stars plus four 3 dp gaps, 82 dp before padding.
        int w = COUNT * starSize + (COUNT - 1) * gap + getPaddingLeft() + getPaddingRight();
        int h = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star shrinks if the content height is below starSize and is centred vertically in
        // that height.
        float size = Math.min(starSize, getHeight() - getPaddingTop() - getPaddingBottom());
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        buildStar(size);
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(starPath, paint);
            // This is the filled share of star i. With star = 2.5, stars 0 and 1 get 1, star 2
            // gets 0.5, and stars 3 and 4 come out negative and stay grey.
            float fill = Math.min(1f, star - i);
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(0xFFFFB300);
                canvas.drawPath(starPath, paint);
            }
            // Undoes both the translate and the clip before the next star.
            canvas.restore();
        }
    }

    private void buildStar(float size) {
        starPath.reset();
        float c = size / 2;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * i / 5 - Math.PI / 2;
            // Even points lie on the outer radius and odd ones at 40% of it. Starting at -90° in
            // 36° steps puts the first point at the top.
            float r = i % 2 == 0 ? c : c * 0.4f;
            float x = c + (float) (r * Math.cos(angle));
            float y = c + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
