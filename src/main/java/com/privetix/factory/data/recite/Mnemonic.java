package com.privetix.factory.data.recite;

import java.io.Serializable;

/**
 * 单词助记
 */
public class Mnemonic implements Serializable {
    private String word;
    private String content;

    public String getWord() {
        return word;
    }

    public String getContent() {
        return content;
    }
}
