/*
 * Mutable state of one meaning option: correct marks the right answer and choosed marks the user's
 * pick, so a wrong pick has choosed true and correct false.
 */
package com.privetix.factory.data.recite;

/**
 * 选择释义的一个选项
 */
public class ChineseWordMeanBean {
    private String content;
    private boolean correct;
    private boolean choosed;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
