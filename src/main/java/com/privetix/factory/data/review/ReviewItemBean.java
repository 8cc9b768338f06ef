/*
 * One review option with its English and Chinese text and three independent mutable flags, right,
 * userChoose and choosed. Setting one flag never changes the others, so each is updated on its
 * own.
 */
package com.privetix.factory.data.review;

/**
 * 复习选择题的一个选项
 */
public class ReviewItemBean {
    private String english;
    private String chinese;
    private boolean right;
    private boolean userChoose;
    private boolean choosed;

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public boolean isUserChoose() {
        return userChoose;
    }

    public void setUserChoose(boolean userChoose) {
        this.userChoose = userChoose;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
