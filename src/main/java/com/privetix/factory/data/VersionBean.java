/*
 * Read-only latest-version reply; number is an int, so it can be compared numerically with another
 * version number.
 */
package com.privetix.factory.data;

/**
 * 最新版本信息
 */
public class VersionBean {
    private int number;
    private String content;
    private String path;

    public int getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }
}
