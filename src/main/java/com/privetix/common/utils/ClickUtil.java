package com.privetix.common.utils;

public class ClickUtil {
    /**
     * Time of the last accepted click; 0 lets the next click through.
     */
    public static long lastClickTime;
}
