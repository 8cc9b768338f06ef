/*
 * Pairs a word with its id; both fields are fixed at construction.
 */
package com.privetix.factory.data.word;

/**
 * 搜索结果/搜索记录
 */
public class WordSearchBean {
    private String id;
    private String word;

    public WordSearchBean(String id, String word) {
        this.id = id;
        this.word = word;
    }

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
