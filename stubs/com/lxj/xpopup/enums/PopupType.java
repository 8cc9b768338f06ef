// Stand-in for XPopup's PopupType (com.lxj.xpopup): where a popup sits over the activity.
package com.lxj.xpopup.enums;

public enum PopupType {
    Center, Bottom
}
