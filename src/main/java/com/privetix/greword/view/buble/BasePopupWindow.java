/*
 * Subclasses build their content, call initPopupWindow and then show the popup. Showing it dims
 * the host window to 60% opacity, and the dismiss callback restores full opacity. Dimming happens
 * only when the context is an Activity, and otherwise nothing changes.
 */
package com.privetix.greword.view.buble;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Wraps a PopupWindow; the activity is dimmed while it is shown.
 */
public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {
    protected Context mActivity;
    protected PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        mActivity = context;
    }

    protected void initPopupWindow(View contentView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Dismissal is reported to this object, whose onDismiss undoes the dimming.
        popupWindow.setOnDismissListener(this);
    }

    public void showWindow(View anchorView) {
        // This only dims the window; displaying the popup is left to the subclass.
        setAlpha(0.6f);
    }

    public abstract void showWindow(View anchorView, Rect rect);

    protected void showAsDropDown(View anchorView, int xoff, int yoff) {
        setAlpha(0.6f);
        // initPopupWindow must have run first, since popupWindow is null until then.
        popupWindow.showAsDropDown(anchorView, xoff, yoff);
    }

    protected void setAlpha(float alpha) {
        if (mActivity instanceof Activity) {
            Window window = ((Activity) mActivity).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDismiss() {
        setAlpha(1f);
    }
}
