/*
 * Groups the notebook words of one day and manages their selection together. The day's select flag
 * and each word's flag are transient UI state that Gson leaves untouched. setSelect, toggle and
 * getAllIds all work over the same words list.
 */
package com.privetix.factory.data.word;

import java.util.ArrayList;
import java.util.List;

/**
 * 生词本中某一天的单词
 */
public class WordNoteBookData {
    private String day;
    private int total;
    private List<WordsMultiItemBean> words;
    private transient boolean select;

    public String getDay() {
        return day;
    }

    public int getTotal() {
        return total;
    }

    public List<WordsMultiItemBean> getWords() {
        return words;
    }

    public void setWords(List<WordsMultiItemBean> words) {
        this.words = words;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * 同时设置当天所有单词
     */
    public void setSelect(boolean select) {
        this.select = select;
        if (words != null) {
            for (WordsMultiItemBean word : words) {
                word.setSelect(select);
            }
        }
    }

    /**
     * Changes only the day's flag and leaves every word as it is, unlike setSelect.
     */
    public void setSelectNoSetData(boolean select) {
        this.select = select;
    }

    /**
     * 反选当天所有单词，返回是否全部选中
     */
    public boolean toggle() {
        // A null or empty list makes the result false. Example: flags [on, off] become [off, on]
        // and the method returns false, while [off, off] become [on, on] and it returns true. The
        // day's own flag is not changed.
        boolean all = words != null && !words.isEmpty();
        if (words != null) {
            for (WordsMultiItemBean word : words) {
                word.setSelect(!word.isSelect());
                all &= word.isSelect();
            }
        }
        return all;
    }

    /**
     * 选中单词的id
     */
    public List<String> getAllIds() {
        List<String> ids = new ArrayList<>();
        if (words != null) {
            for (WordsMultiItemBean word : words) {
                if (word.isSelect()) {
                    ids.add(word.getWordsId());
                }
            }
        }
        return ids;
    }
}
