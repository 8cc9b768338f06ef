/*
 * This wrapper and WordSimpleInfoBean each carry their own collect flag, and the two are read
 * separately.
 */
package com.privetix.factory.data.recite;

/**
 * 按单词查询的简要信息及收藏状态
 */
public class WordSimpleData {
    private WordSimpleInfoBean words;
    private boolean collect;

    public WordSimpleInfoBean getWords() {
        return words;
    }

    public boolean isCollect() {
        return collect;
    }
}
