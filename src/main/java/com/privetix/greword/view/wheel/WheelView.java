/*
 * A vertical wheel of strings. A pixel offset decides the drawing, with entry i centred when
 * offset equals i item heights, and entries near the centre are drawn larger and darker. Dragging
 * moves the offset directly; on release a Scroller either flings or eases to a whole-item offset,
 * and computeScroll advances it each frame. The listener is called only when a scroll finishes or
 * on a non-animated setCurrentIndex, and only if the index changed.
 */
package com.privetix.greword.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.privetix.common.utils.SizeUtils;
import com.privetix.greword.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Vertical text picker that settles on an entry and tells the listener when the index changes.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final List<String> entries = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight = SizeUtils.dp2px(44);
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnWheelChangedListener listener;
    private int currentIndex;
    /**
     * Pixels scrolled past the first entry, kept within 0..maxOffset while dragging.
     */
    private float offset;
    private float lastY;
    /**
     * When false, touches are refused, but setCurrentIndex still moves the wheel.
     */
    private boolean mUserScollEnable = true;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setEntries(Collection<? extends CharSequence> items) {
        entries.clear();
        for (CharSequence item : items) {
            entries.add(item.toString());
        }
        scroller.forceFinished(true);
        // The old index is kept but clamped to the new list; an empty list gives max(0, -1) = 0.
        currentIndex = Math.max(0, Math.min(currentIndex, entries.size() - 1));
        // Jumps without animation and without calling the listener, even when the clamp changed
        // currentIndex.
        offset = currentIndex * itemHeight;
        invalidate();
    }

    public String getItem(int index) {
        return index >= 0 && index < entries.size() ? entries.get(index) : "";
    }

    public String getCurrentItem() {
        return getItem(currentIndex);
    }

    public void setCurrentIndex(int index, boolean animated) {
        if (entries.isEmpty()) {
            return;
        }
        index = Math.max(0, Math.min(index, entries.size() - 1));
        scroller.forceFinished(true);
        if (animated) {
            // This only starts the scroll; computeScroll sets currentIndex and notifies once it
            // ends.
            scroller.startScroll(0, (int) offset, 0, (int) (index * itemHeight - offset), 300);
            invalidate();
        } else {
            offset = index * itemHeight;
            invalidate();
            changeIndex(index);
        }
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public void setmUserScollEnable(boolean enable) {
        mUserScollEnable = enable;
    }

    private void changeIndex(int index) {
        if (index != currentIndex) {
            int old = currentIndex;
            currentIndex = index;
            if (listener != null) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private int maxOffset() {
        // The offset of the last entry; it is 0 for an empty or single-entry list.
        return Math.max(0, entries.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(getResources().getColor(R.color.font_grey_tip));
        paint.setStrokeWidth(1);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        int dark = getResources().getColor(R.color.font_dark_dark);
        int grey = getResources().getColor(R.color.font_grey_tip);
        for (int i = 0; i < entries.size(); i++) {
            // Entry i sits i items below the centre, moved up by offset. With 100 px items and an
            // offset of 200, entry 2 is centred.
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(distance < 0.5f ? dark : grey);
            // Text shrinks by 2 sp-units per item of distance, down to 12: 20 at the centre, 16
            // two items away, and 12 at four or more.
            paint.setTextSize(SizeUtils.sp2px(Math.max(12, 20 - 2 * distance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the mean of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(entries.get(i), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mUserScollEnable || !isEnabled() || entries.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running fling or settle, so the wheel follows the finger from where it
                // is.
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset and shows later entries; the result is
                // clamped to the list.
                offset = Math.max(0, Math.min(maxOffset(), offset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second, the same unit as the system's minimum
                // fling velocity.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The velocity is negated because an upward swipe has a negative y velocity
                    // but must raise the offset.
                    scroller.fling(0, (int) offset, 0, -velocity, 0, 0, 0, maxOffset());
                    // Rounds the fling's end to a whole item, so with 100 px items a final 260
                    // becomes 300.
                    scroller.setFinalY(Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight);
                } else {
                    // A slow release eases to the nearest entry in 200 ms; an offset of 130 with
                    // 100 px items settles at 100.
                    int target = Math.round(offset / itemHeight) * itemHeight;
                    scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 200);
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Idle frames return here, so changeIndex runs only once for each scroll that ends.
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
        if (scroller.isFinished()) {
            // Takes the exact final value so the rounding gives the index the scroll aimed at.
            offset = scroller.getFinalY();
            changeIndex(Math.round(offset / itemHeight));
        }
    }
}
