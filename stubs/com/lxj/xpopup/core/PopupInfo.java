// Stand-in for XPopup's PopupInfo (com.lxj.xpopup): the options a Builder gives a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupType;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoOpenSoftInput;
    public PopupType popupType;
    public int popupHeight;
}
