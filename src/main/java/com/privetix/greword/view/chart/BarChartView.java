/*
 * Draws a baseline, then for each label-value pair a bar centred in an equal-width slot, with its
 * value above the bar and its label under the baseline. Heights scale linearly so the largest
 * value reaches the top margin. The default height is 200 dp unless the parent fixes it.
 */
package com.privetix.greword.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.privetix.common.utils.SizeUtils;
import com.privetix.greword.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bar chart: one bar per label, heights relative to the largest value.
 */
public class BarChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> labels = new ArrayList<>();
    private final List<Integer> values = new ArrayList<>();

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * labels and values are paired by index; extra entries of the longer list are ignored.
     */
    public void setData(List<String> labels, List<Integer> values) {
        // Copies into the view's own lists, so later changes to the caller's lists do not show
        // until setData is called again.
        this.labels.clear();
        this.values.clear();
        int count = Math.min(labels.size(), values.size());
        for (int i = 0; i < count; i++) {
            this.labels.add(labels.get(i));
            this.values.add(values.get(i));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(SizeUtils.dp2px(200), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = SizeUtils.sp2px(11);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The top leaves 1.5 text heights for the value over the tallest bar, and the base leaves
        // 1.8 for the labels below.
        float top = getPaddingTop() + textHeight * 1.5f;
        float base = getHeight() - getPaddingBottom() - textHeight * 1.8f;
        paint.setTextSize(textHeight);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(getResources().getColor(R.color.font_grey_tip));
        paint.setStrokeWidth(SizeUtils.dp2px(1));
        canvas.drawLine(left, base, right, base, paint);
        int count = values.size();
        if (count == 0) {
            return;
        }
        // Starting at 1 keeps the division below from dividing by zero; with all values 0, the
        // bars stay flat on the baseline.
        int max = 1;
        for (int value : values) {
            max = Math.max(max, value);
        }
        float slot = (right - left) / count;
        // A bar takes half its slot but at most 24 dp. For example, a 300 px width with 5 values
        // gives 60 px slots and 30 px bars if 24 dp is wider than that.
        float barWidth = Math.min(slot * 0.5f, SizeUtils.dp2px(24));
        for (int i = 0; i < count; i++) {
            float centerX = left + slot * (i + 0.5f);
            // For example, base 400, top 100, value 5 and max 10 give barTop 250, halfway up. The
            // product is taken in float because (base - top) is a float.
            float barTop = base - (base - top) * values.get(i) / max;
            paint.setColor(getResources().getColor(R.color.colorAccent));
            canvas.drawRect(centerX - barWidth / 2, barTop, centerX + barWidth / 2, base, paint);
            paint.setColor(getResources().getColor(R.color.font_dark_light));
            canvas.drawText(String.valueOf(values.get(i)), centerX, barTop - textHeight * 0.4f, paint);
            paint.setColor(getResources().getColor(R.color.font_grey_tip));
            canvas.drawText(labels.get(i), centerX, base + textHeight * 1.4f, paint);
        }
    }
}
