/*
 * Read-only review-round reply: an int code and a list of word-id strings.
 */
package com.privetix.factory.data.recite;

import java.util.List;

/**
 * 复习轮次结果：code 2 分享并结束，words 为单词id
 */
public class ReviewBean {
    private int code;
    private List<String> words;

    public int getCode() {
        return code;
    }

    public List<String> getWords() {
        return words;
    }
}
