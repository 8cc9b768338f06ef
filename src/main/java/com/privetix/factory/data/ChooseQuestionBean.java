/*
 * Models one selectable feedback category as a numeric type, label text and selected flag, and
 * builds the fixed list of four such categories.
 */
package com.privetix.factory.data;

import java.util.ArrayList;
import java.util.List;

public class ChooseQuestionBean {

    private int type;
    private String cotent;
    /**
     * Starts as the constructor value and changes only through setSelected.
     */
    private boolean isSelected;

    public ChooseQuestionBean(int type, String cotent, boolean isSelected) {
        this.cotent = cotent;
        this.isSelected = isSelected;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCotent() {
        return cotent;
    }

    public void setCotent(String cotent) {
        this.cotent = cotent;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Builds a new list on each call, so toggling selection on one result leaves later calls
     * unaffected. Types run 1 to 4 in list order, all start unselected, and type 4 is the
     * catch-all.
     */
    public static List<ChooseQuestionBean> getQuestionTypeData() {

        List<ChooseQuestionBean> chooseQuestionBeans = new ArrayList<>();

        chooseQuestionBeans.add(new ChooseQuestionBean(1, "功能异常：功能故障或不可用", false));
        chooseQuestionBeans.add(new ChooseQuestionBean(2, "产品建议：用的不爽，我有建议", false));
        chooseQuestionBeans.add(new ChooseQuestionBean(3, "账号问题：密码、隐私等", false));
        chooseQuestionBeans.add(new ChooseQuestionBean(4, "其他问题", false));


        return chooseQuestionBeans;
    }
}
