/*
 * Holds one row of the system-permission list: a main title, a secondary explanation line, and
 * whether the permission counted as granted when the row was built.
 */
package com.privetix.greword.ui.person.permission;

public class PermissionBean {

    private String title;
    private String secondTitle;
    /**
     * Set from a permission check at construction and never re-checked here.
     * SystemPermissionActivity builds new beans to pick up changes.
     */
    private boolean isAllow;

    public PermissionBean(String title, String secondTitle, boolean isAllow) {
        this.title = title;
        this.secondTitle = secondTitle;
        this.isAllow = isAllow;
    }

    @Override
    public String toString() {
        return "PermissionBean{" +
                "title='" + title + '\'' +
                ", secondTitle='" + secondTitle + '\'' +
                ", isAllow=" + isAllow +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public boolean isAllow() {
        return isAllow;
    }

    public void setAllow(boolean allow) {
        isAllow = allow;
    }
}
