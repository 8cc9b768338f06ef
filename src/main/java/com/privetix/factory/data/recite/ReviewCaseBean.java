/*
 * Same shape as ReviewBean, but here code 0 marks the end of a round.
 */
package com.privetix.factory.data.recite;

import java.util.List;

/**
 * 复习轮次单词：code 0 本轮结束，words 为单词id
 */
public class ReviewCaseBean {
    private int code;
    private List<String> words;

    public int getCode() {
        return code;
    }

    public List<String> getWords() {
        return words;
    }
}
