/*
 * Read-only review summary for a time range: the packs reviewed, total and wrong counts as ints,
 * and matching lists of word ids.
 */
package com.privetix.factory.data.review;

import java.util.List;

/**
 * 时间段内复习过的词包及单词统计
 */
public class ReviewTimePackData {
    private int allNum;
    private int falseNum;
    private List<ReviewPackBean> info;
    /**
     * Ids of every word reviewed in the range; falseWordsId holds only those answered wrongly.
     */
    private List<String> allWordsId;
    private List<String> falseWordsId;

    public int getAllNum() {
        return allNum;
    }

    public int getFalseNum() {
        return falseNum;
    }

    public List<ReviewPackBean> getInfo() {
        return info;
    }

    public List<String> getAllWordsId() {
        return allWordsId;
    }

    public List<String> getFalseWordsId() {
        return falseWordsId;
    }
}
