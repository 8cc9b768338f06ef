/*
 * Adds the word to MnemonicBean's fields and inherits its Serializable support.
 */
package com.privetix.factory.data.recite;

/**
 * 单词助记（带作者、时间和点赞，供“查看更多助记”列表使用）
 */
public class Mnemonic extends HelpNoteData.MnemonicBean {
    private String word;

    public String getWord() {
        return word;
    }
}
