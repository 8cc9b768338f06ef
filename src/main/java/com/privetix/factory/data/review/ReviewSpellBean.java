/*
 * Mutable state of one letter block: content is the letter shown, and postion holds the slot it
 * fills. Setting postion back to -1 returns the block to unfilled, and select is kept separately
 * from postion.
 */
package com.privetix.factory.data.review;

/**
 * 听写模式的一个字母块，postion 为填入的空位，-1 表示未填
 */
public class ReviewSpellBean {
    private String content;
    private boolean select;
    private int postion;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
