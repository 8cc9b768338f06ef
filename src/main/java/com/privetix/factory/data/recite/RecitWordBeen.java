/*
 * Server reply for one word card, used by reciting, word detail and review submission. Besides
 * code and message it nests the word, its meaning-choice options, grouped related-word lists,
 * example sentences, roots and mnemonics. Every nested type implements Serializable, so the whole
 * card can travel through Java serialization, and any new nested type must implement it too or
 * writing fails with NotSerializableException. Only show and lowSentence can be changed locally;
 * everything else can only be read.
 */
package com.privetix.factory.data.recite;

import java.io.Serializable;
import java.util.List;

/**
 * 背词/单词详情/复习提交返回的单词卡片（code：1 显示单词，98 转复习，2 词包已背完，96 分享）
 */
public class RecitWordBeen implements Serializable {
    private int code;
    private String message;
    private Words words;
    /**
     * 英英释义
     */
    private String wordsEnglish;
    /**
     * 干扰选项单词
     */
    private List<String> otherWords;
    /**
     * Options for the meaning-choice screen; SelectBean describes the line format.
     */
    private SelectBean select;
    /**
     * 同义词
     */
    private List<LowSentenceBeanData> wordsSimple;
    /**
     * 反义词
     */
    private List<LowSentenceBeanData> wordsOpposites;
    /**
     * 短语
     */
    private List<LowSentenceBeanData> lowSentence;
    /**
     * Same grouped shape as lowSentence: each entry is a type label with its own sentence list.
     */
    private List<LowSentenceBeanData> transLowSentence;
    /**
     * 例句
     */
    private List<LowSentenceBean> sentence;
    /**
     * 派生词
     */
    private List<SimilarWords> similarWords;
    /**
     * 词根
     */
    private List<WordsRoot> wordsRoot;
    /**
     * Each element inherits its Serializable support from MnemonicBean, so mnemonics travel with
     * the card.
     */
    private List<Mnemonic> mnemonic;
    /**
     * 2 显示选择释义界面，1 已显示结果
     */
    private int show;
    private LastWord lastWord;
    /**
     * 认知率
     */
    private String percent;
    private int doX;
    private int userNeedReviewWords;
    /**
     * 不为 0 表示在生词本中
     */
    private int wordsBook;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Words getWords() {
        return words;
    }

    public String getWordsEnglish() {
        return wordsEnglish;
    }

    public List<String> getOtherWords() {
        return otherWords;
    }

    public SelectBean getSelect() {
        return select;
    }

    public List<LowSentenceBeanData> getWordsSimple() {
        return wordsSimple;
    }

    public List<LowSentenceBeanData> getWordsOpposites() {
        return wordsOpposites;
    }

    public List<LowSentenceBeanData> getLowSentence() {
        return lowSentence;
    }

    /**
     * The only list with a setter, so phrases can be replaced locally without a new reply.
     */
    public void setLowSentence(List<LowSentenceBeanData> lowSentence) {
        this.lowSentence = lowSentence;
    }

    public List<LowSentenceBeanData> getTransLowSentence() {
        return transLowSentence;
    }

    public List<LowSentenceBean> getSentence() {
        return sentence;
    }

    public List<SimilarWords> getSimilarWords() {
        return similarWords;
    }

    public List<WordsRoot> getWordsRoot() {
        return wordsRoot;
    }

    public List<Mnemonic> getMnemonic() {
        return mnemonic;
    }

    public int getShow() {
        return show;
    }

    /**
     * Lets the card switch locally, for example from 2 (choice screen) to 1 (result shown),
     * without asking the server.
     */
    public void setShow(int show) {
        this.show = show;
    }

    public LastWord getLastWord() {
        return lastWord;
    }

    public String getPercent() {
        return percent;
    }

    public int getDoX() {
        return doX;
    }

    public int getUserNeedReviewWords() {
        return userNeedReviewWords;
    }

    public int getWordsBook() {
        return wordsBook;
    }

    public static class Words implements Serializable {
        private String id;
        private String word;
        private String translate;
        private String us_audio;
        private String uk_audio;
        private String phonetic_us;
        private String phonetic_uk;
        /**
         * 难度星级
         */
        private String level;

        public String getId() {
            return id;
        }

        public String getWord() {
            return word;
        }

        public String getTranslate() {
            return translate;
        }

        public String getUs_audio() {
            return us_audio;
        }

        public String getUk_audio() {
            return uk_audio;
        }

        public String getPhonetic_us() {
            return phonetic_us;
        }

        public String getPhonetic_uk() {
            return phonetic_uk;
        }

        public String getLevel() {
            return level;
        }
    }

    /**
     * 上一个单词
     */
    public static class LastWord implements Serializable {
        private String word;
        private String translate;
        /**
         * 1 认识
         */
        private int type;

        public String getWord() {
            return word;
        }

        public String getTranslate() {
            return translate;
        }

        public int getType() {
            return type;
        }
    }

    public static class SelectBean implements Serializable {
        /**
         * 以换行分隔的选项，最后一行为正确答案
         */
        private String select;

        public String getSelect() {
            return select;
        }
    }

    /**
     * A labelled group: type names the group and content holds its entries.
     */
    public static class LowSentenceBeanData implements Serializable {
        private String type;
        private List<LowSentenceBean> content;

        public String getType() {
            return type;
        }

        public List<LowSentenceBean> getContent() {
            return content;
        }
    }

    /**
     * Entry type shared by the example sentences and the grouped lists; word is its only settable
     * field.
     */
    public static class LowSentenceBean implements Serializable {
        private String english;
        private String chinese;
        private String word;
        private boolean dialog;

        public String getEnglish() {
            return english;
        }

        public String getChinese() {
            return chinese;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public boolean isDialog() {
            return dialog;
        }
    }

    /**
     * Minimal link to another word by its id and text.
     */
    public static class SimilarWords implements Serializable {
        private String id;
        private String word;

        public String getId() {
            return id;
        }

        public String getWord() {
            return word;
        }
    }

    /**
     * A root in English paired with its Chinese meaning.
     */
    public static class WordsRoot implements Serializable {
        private String english;
        private String chinese;

        public String getEnglish() {
            return english;
        }

        public String getChinese() {
            return chinese;
        }
    }
}
