/*
 * Holds one page of a package's words, each with its spelling, UK phonetic, translation and US
 * audio reference as the server sends them.
 */
package com.privetix.factory.data.word;

import java.util.List;

/**
 * 词包单词列表（分页），num 为当前筛选下的单词数
 */
public class PackageDetailsData {
    private List<Word> packageDetails;
    private int num;

    public List<Word> getPackageDetails() {
        return packageDetails;
    }

    public int getNum() {
        return num;
    }

    /**
     * Field names keep the server's snake_case keys, since Gson matches these fields by name.
     */
    public static class Word {
        private String word;
        private String phonetic_uk;
        private String translate;
        private String us_audio;

        public String getWord() {
            return word;
        }

        public String getPhonetic_uk() {
            return phonetic_uk;
        }

        public String getTranslate() {
            return translate;
        }

        public String getUs_audio() {
            return us_audio;
        }
    }
}
