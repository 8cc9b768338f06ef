/*
 * Places every adapter item on each layout pass, row by row, and keeps one scroll offset that both
 * layout and scrolling subtract from the item tops. Layout also records the total content height,
 * which keeps scrolling between zero and the content height minus the view height.
 */
package com.privetix.greword.ui.word.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right, wrapping when a row is full; scrolls only when scrollEnabled.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Returned by canScrollVertically; when it is false, RecyclerView does not call
     * scrollVerticallyBy.
     */
    private final boolean scrollEnabled;
    private int scrollOffset;
    private int contentHeight;

    public FlowLayoutManager(Context context, boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // A row that already holds an item wraps when the next one would pass the right edge.
            if (left + w > right && left > getPaddingLeft()) {
                // Example: with a 300px row and items 120px wide, the third item would start at
                // 240, and 240 + 120 > 300 moves it to the next row. An item wider than the row,
                // placed at the row start, stays there and overflows.
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top - scrollOffset, left + w, top + h - scrollOffset);
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
        contentHeight = top + lineHeight + getPaddingBottom();
        int max = Math.max(0, contentHeight - getHeight());
        // When the content shrank below the old offset, the children are shifted down and the
        // offset is clamped to the new maximum.
        if (scrollOffset > max) {
            offsetChildrenVertical(scrollOffset - max);
            scrollOffset = max;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        // Clamps dy to the room left. With content 1000, view 400 and offset 550, a dy of 100
        // consumes only 50.
        int consumed = Math.max(-scrollOffset, Math.min(dy, max - scrollOffset));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
