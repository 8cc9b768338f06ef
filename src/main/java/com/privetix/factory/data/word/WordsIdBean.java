/*
 * Wraps the list of word ids parsed from a response.
 */
package com.privetix.factory.data.word;

import java.util.List;

/**
 * 词包（按状态筛选）的单词id
 */
public class WordsIdBean {
    private List<String> wordsId;

    public List<String> getWordsId() {
        return wordsId;
    }
}
