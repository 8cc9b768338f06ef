/*
 * One notebook word parsed from a response. Only the transient select flag, which Gson ignores,
 * can change after parsing.
 */
package com.privetix.factory.data.word;

/**
 * 生词本中的一个单词
 */
public class WordsMultiItemBean {
    private String wordsId;
    private String word;
    private String phonetic_uk;
    private transient boolean select;

    public String getWordsId() {
        return wordsId;
    }

    public String getWord() {
        return word;
    }

    public String getPhonetic_uk() {
        return phonetic_uk;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
