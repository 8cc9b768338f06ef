/*
 * Lays out five "A" labels of growing size in equal columns. In bottom padding reserved for it, it
 * draws a track through the column centres with a dot per step and a larger accent thumb on the
 * chosen step. The container takes every touch away from its children, and while enabled, down,
 * move and up snap to the nearest column. A step change recolours the labels, redraws and tells
 * the listener; setFontSizeIndex alone notifies no one.
 */
package com.privetix.greword.view.font;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.common.utils.SizeUtils;
import com.privetix.greword.R;

/**
 * Five-step font-size picker: a row of "A"s over a track with a thumb on the chosen step.
 */
public class FontControlContainer extends LinearLayout {
    /**
     * Label sizes in sp, smallest first; the reported index points into this array.
     */
    private static final int[] SIZES = {14, 15, 16, 18, 20};
    private final TextView[] steps = new TextView[SIZES.length];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int trackHeight = SizeUtils.dp2px(32);
    private int fontSizeIndex;
    private OnFontSizeChangeListener listener;

    public FontControlContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, and this turns it back on for the track and thumb.
        setWillNotDraw(false);
        // Extends the bottom padding by trackHeight so the labels stay above the strip where the
        // track is drawn.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + trackHeight);
        for (int i = 0; i < SIZES.length; i++) {
            TextView step = new TextView(context);
            step.setText("A");
            step.setTextSize(SIZES[i]);
            step.setGravity(Gravity.CENTER | Gravity.BOTTOM);
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            steps[i] = step;
        }
        showIndex();
    }

    public void setFontSizeIndex(int index) {
        // An out-of-range index is clamped, so 7 becomes 4 and -1 becomes 0.
        fontSizeIndex = Math.max(0, Math.min(SIZES.length - 1, index));
        showIndex();
    }

    public void setOnFontSizeChangeListener(OnFontSizeChangeListener listener) {
        this.listener = listener;
    }

    private void showIndex() {
        for (int i = 0; i < steps.length; i++) {
            steps[i].setTextColor(getResources().getColor(i == fontSizeIndex ? R.color.colorAccent : R.color.font_dark_light));
        }
        invalidate();
    }

    private float stepX(int i) {
        TextView step = steps[i];
        // Uses the label's laid-out position, so every step gives 0 before the first layout.
        return step.getLeft() + step.getWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - getPaddingBottom() + trackHeight / 2f;
        paint.setColor(getResources().getColor(R.color.font_grey_tip));
        paint.setStrokeWidth(SizeUtils.dp2px(1));
        canvas.drawLine(stepX(0), y, stepX(steps.length - 1), y, paint);
        for (int i = 0; i < steps.length; i++) {
            canvas.drawCircle(stepX(i), y, SizeUtils.dp2px(3), paint);
        }
        paint.setColor(getResources().getColor(R.color.colorAccent));
        canvas.drawCircle(stepX(fontSizeIndex), y, SizeUtils.dp2px(9), paint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every touch to onTouchEvent, so the labels never receive any.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Stops scrolling parents from taking over once a drag has started here.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < steps.length; i++) {
                // A step replaces the current pick only when strictly nearer, so a tie keeps the
                // lower index.
                if (Math.abs(event.getX() - stepX(i)) < Math.abs(event.getX() - stepX(nearest))) {
                    nearest = i;
                }
            }
            // Only a change of step notifies, so a drag that stays within one column sends a
            // single callback.
            if (nearest != fontSizeIndex) {
                setFontSizeIndex(nearest);
                if (listener != null) {
                    listener.onFontSizeChange(nearest);
                }
            }
        }
        return true;
    }

    public interface OnFontSizeChangeListener {
        void onFontSizeChange(int index);
    }
}
