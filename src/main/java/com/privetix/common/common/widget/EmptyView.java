/*
 * Frame that centers a hint TextView, which starts hidden. triggerOkOrEmpty(true) keeps it hidden
 * and triggerOkOrEmpty(false) shows it.
 */
package com.privetix.common.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Empty state of a list: the hint shows only after triggerOkOrEmpty(false).
 */
public class EmptyView extends FrameLayout {
    private final TextView tvEmpty;

    /**
     * Only a Context constructor exists, so the view is made in code rather than inflated from XML
     * attributes.
     */
    public EmptyView(Context context) {
        super(context);
        tvEmpty = new TextView(context);
        tvEmpty.setText("暂无数据");
        tvEmpty.setVisibility(View.GONE);
        addView(tvEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void triggerOkOrEmpty(boolean hasData) {
        tvEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }
}
