/*
 * Drops clicks that come within MIN_CLICK_DELAY_TIME milliseconds of the last accepted one and
 * passes the rest to onNoDoubleClick; lastClickTime starts at 0, so the first click passes.
 */
package com.privetix.greword.view.font;

import android.graphics.Rect;

import java.util.Calendar;

public abstract class OnWordClickListener {

    public void onClick(String text, Rect rect) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: after a click accepted at 5000, one at 5800 is dropped and one at 6001 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(text, rect);
        }
    }

    ;

    protected abstract void onNoDoubleClick(String text, Rect rect);

    /**
     * 点击间隔需超过1秒，防抖动。
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
}
