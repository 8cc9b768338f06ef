package com.privetix.greword.view.font;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.rxbus.RxBus;
import com.privetix.factory.sp.IdentSPUtil;

public class ControlTextView extends AppCompatTextView {
    private boolean isinit=true;
    private float originFontSize;
    // True while detached from a window: the bus subscription is dropped then and made again on
    // attach.
    private boolean isDetached;

    public ControlTextView(Context context) {
        super(context);
        initFontSize();
    }

    public ControlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFontSize();
    }

    public ControlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFontSize();
    }

    private void initFontSize(){
        // Subscribes when the view is made and again when it is attached after a detach, which
        // drops the subscription. The tag ends with a space, so a sender must post the identical
        // string. Each event rebuilds the size from originFontSize, so repeated events do not
        // stack.
        RxBus.getDefault().subscribe(this, "RXBUS_FONT ", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                int fontSize = IdentSPUtil.INSTANCE.getFontSize();
                // Example: base 42px at scaledDensity 3 is 14sp; with a stored offset of 2 this
                // gives 16sp.
                setTextSize(TypedValue.COMPLEX_UNIT_SP,px2sp(originFontSize)+fontSize);

            }
        });
        if (this.isinit){
            Context context = this.getContext();
            Resources res = null;
            if (context == null) {
                res = Resources.getSystem();
            } else {
                res = context.getResources();
            }

            // Keeps the size from before the offset is applied, as the base for later font events.
            originFontSize= getTextSize();

            float fontSize = getTextSize();

            int fontSize1 = IdentSPUtil.INSTANCE.getFontSize();

            setTextSize(TypedValue.COMPLEX_UNIT_SP,px2sp(fontSize)+fontSize1);
            isinit=false;
        }
    }

    /**
     * Indexes 0–4 map to fixed sp sizes. Any other value leaves the size unchanged. The stored
     * offset is not added.
     */
    public void setFontSize(int fontSize){
        switch (fontSize){
            case 0:
                setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                break;
            case 1:
                setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                break;
            case 2:
                setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                break;
            case 3:
                setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                break;
            case 4:
                setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isDetached) {
            isDetached = false;
            initFontSize();
            // Applies a font change that was posted while the view was detached.
            setTextSize(TypedValue.COMPLEX_UNIT_SP,px2sp(originFontSize)+IdentSPUtil.INSTANCE.getFontSize());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every subscription this view holds on the bus, subclasses' included.
        RxBus.getDefault().unregister(this);
        isDetached = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Rounds to the nearest whole sp, so any fractional sp is lost.
     */
    public int px2sp(float pxValue) {
        Context context = this.getContext();
        Resources res = null;
        if (context == null) {
            res = Resources.getSystem();
        } else {
            res = context.getResources();
        }
        DisplayMetrics metrics = res.getDisplayMetrics();
        return (int) (pxValue / metrics.scaledDensity + 0.5f);
    }

}
