/*
 * Describes one entry in the personal-center list as a title and an icon resource.
 */
package com.privetix.factory.data.person;

import androidx.annotation.DrawableRes;

/**
 * 个人中心功能入口
 */
public class PersonalFunctionBean {
    private String title;
    private int drawableId;
    /**
     * Set by neither the constructor nor any setter, so objects built here keep it null.
     */
    private String others;

    public PersonalFunctionBean(String title, @DrawableRes int drawableId) {
        this.title = title;
        this.drawableId = drawableId;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getOthers() {
        return others;
    }
}
