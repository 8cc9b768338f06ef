/*
 * One filter button, made of a label, an id for the filter and a selection flag. The flag stays
 * mutable so the caller can move the selection between buttons.
 */
package com.privetix.factory.data.word;

/**
 * 词包单词列表的状态筛选按钮
 */
public class WordListBtnBean {
    private String name;
    private int id;
    private boolean select;

    public WordListBtnBean(String name, int id, boolean select) {
        this.name = name;
        this.id = id;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
