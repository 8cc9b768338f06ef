/*
 * A View that fills a triangle in a fixed-size box, pointing up, down, right or left. Colour, size
 * and direction come from the TriangleView styleable attributes when it is inflated from XML, and
 * otherwise default to a black 50×50 upward triangle. onMeasure always reports that size, and
 * onDraw builds a new path on each draw.
 */
package com.privetix.greword.view.buble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.privetix.greword.R;

public class TriangleView extends View {

    /**
     * Direction codes compared against the direction attribute's value; any other value leaves the
     * path empty and draws nothing.
     */
    private final int TOP = 0;
    private final int BOTTOM = 1;
    private final int RIGHT = 2;
    private final int LEFT = 3;

    private Paint mPaint = new Paint();

    private int color = Color.BLACK;
    private int width = 50;
    private int height = 50;
    private int direction = TOP;

    public TriangleView(Context context) {
        super(context);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().
                obtainStyledAttributes(
                        attrs,
                        R.styleable.TriangleView,
                        0, 0);

        color = a.getColor(R.styleable.TriangleView_color, color);
        // getDimension returns pixels as a float, truncated here to whole pixels.
        width = (int) a.getDimension(R.styleable.TriangleView_width, width);
        height = (int) a.getDimension(R.styleable.TriangleView_height, height);
        direction = a.getInt(R.styleable.TriangleView_direction, direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever super computed, so the measured size is always width × height,
        // whatever the parent allows.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        Path path = new Path();

        // Each case uses three vertices spanning the box; e.g. TOP at 50×50 has its base from (0,
        // 50) to (50, 50) and its apex at (25, 0).
        switch (direction) {
            case TOP:
                path.moveTo(0, height);
                path.lineTo(width, height);
                path.lineTo(width/2, 0);
                break;

            case BOTTOM:
                path.moveTo(0, 0);
                path.lineTo(width/2, height);
                path.lineTo(width, 0);
                break;

            case RIGHT:
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.lineTo(width, height/2);
                break;

            case LEFT:
                path.moveTo(0, height/2);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;

            default:
                break;
        }

        // close adds the last edge back to the first vertex, so the fill covers the whole
        // triangle.
        path.close();
        canvas.drawPath(path, mPaint);
    }
}
