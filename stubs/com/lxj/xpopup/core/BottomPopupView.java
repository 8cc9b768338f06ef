// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup): a popup at the bottom of the activity.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.enums.PopupType;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context, PopupType.Bottom);
    }
}
