/*
 * Short word info used for reading aloud and for pop-ups. Server fields are read-only, while two
 * transient fields keep local playback state. Transient fields are skipped by Java serialization
 * and by Gson's default settings, so after deserialization times is back to 0 and sentencePlay to
 * false.
 */
package com.privetix.factory.data.recite;

/**
 * 单词简要信息（朗读、取词弹窗）
 */
public class WordSimpleInfoBean {
    private String id;
    private String word;
    private String translate;
    private String phonetic_us;
    private String us_audio;
    /**
     * 例句及其中文
     */
    private String sentence;
    /**
     * The Chinese text of sentence; the two are meant to be shown as a pair.
     */
    private String sentence_chinese;
    private boolean collect;
    /**
     * 本地：已朗读次数
     */
    private transient int times;
    /**
     * 本地：下一次播放单词（true）还是例句
     */
    private transient boolean sentencePlay;

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getTranslate() {
        return translate;
    }

    public String getPhonetic_us() {
        return phonetic_us;
    }

    public String getUs_audio() {
        return us_audio;
    }

    public String getSentence() {
        return sentence;
    }

    public String getSentence_chinese() {
        return sentence_chinese;
    }

    public boolean isCollect() {
        return collect;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public boolean isSentencePlay() {
        return sentencePlay;
    }

    public void setSentencePlay(boolean sentencePlay) {
        this.sentencePlay = sentencePlay;
    }
}
