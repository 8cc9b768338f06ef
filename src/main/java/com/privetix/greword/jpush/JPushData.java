/*
 * Holds a push type string; getType parses it, treating null or empty as 0.
 */
package com.privetix.greword.jpush;

import android.text.TextUtils;

public class JPushData {
    private String type;

    public int getType() {
        return TextUtils.isEmpty(type)?0:Integer.parseInt(type);
    }

    public void setType(String type) {
        this.type = type;
    }
}
