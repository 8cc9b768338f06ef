/*
 * Mutable bean holding one word package in review: image, name, total word count, category id,
 * progress count, parent package name, wrong-answer count and word ids. Setters store values as
 * given, with no checks or defaults.
 */
package com.privetix.factory.data.review;

import java.util.List;

public class ReviewPackBean {
    private String image;
    private String name;
    /**
     * Total number of words in the package, set only through setAllNum.
     */
    private int allNum;
    //单词包类别Id
    private int categoryId;
    //当前进度
    private int doNum;
    /**
     * 大包名称
     */
    private String parentName;
    /**
     * 错题数量
     */
    private int falseNum;
    /**
     * Stays null until setWordsId is called. The setter stores the caller's list and the getter
     * returns that same reference, so edits made through either side change this bean's list.
     */
    private List<String> wordsId;


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getDoNum() {
        return doNum;
    }

    public void setDoNum(int doNum) {
        this.doNum = doNum;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getFalseNum() {
        return falseNum;
    }

    public void setFalseNum(int falseNum) {
        this.falseNum = falseNum;
    }

    public List<String> getWordsId() {
        return wordsId;
    }

    public void setWordsId(List<String> wordsId) {
        this.wordsId = wordsId;
    }
}
