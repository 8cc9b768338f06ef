/*
 * Model for one error category: a title, an expanded flag and a list of WordErrorItemData options.
 * getInitData builds three fixed categories with 6, 4 and 4 options. Each option is paired with an
 * int code from 41 to 54.
 */
package com.privetix.greword.ui.feedback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordErrorData {
    private String title;
    /**
     * Expanded state read by WordErrorAdapter, false until it is set.
     */
    private boolean isSelected;
    private List<WordErrorItemData> itemData;

    public WordErrorData(String title, List<WordErrorItemData> itemData) {
        this.title = title;
        this.itemData = itemData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<WordErrorItemData> getItemData() {
        return itemData;
    }

    public void setItemData(List<WordErrorItemData> itemData) {
        this.itemData = itemData;
    }

    /**
     * Every call creates new objects, so selection state is not shared between calls. The inner
     * option lists come from Arrays.asList, so they are fixed-size: set works, but add and remove
     * throw UnsupportedOperationException. Codes run consecutively (41–46, 47–50, 51–54) and are
     * unique across categories, even though some titles appear in more than one category.
     */
    public static List<WordErrorData> getInitData() {
        List<WordErrorData> data = new ArrayList<>();
        List<WordErrorItemData> wordErrorItemDatas = Arrays.asList(new WordErrorItemData("中文释义错误", 41),
                new WordErrorItemData("英文释义错误", 42),
                new WordErrorItemData("拼写错误", 43),
                new WordErrorItemData("发音错误", 44),
                new WordErrorItemData("音标错误", 45),
                new WordErrorItemData("其他", 46)
        );
        List<WordErrorItemData> wordErrorItemDatas2 = Arrays.asList(new WordErrorItemData("拼写/语法错误", 47),
                new WordErrorItemData("翻译错误", 48),
                new WordErrorItemData("发音错误", 49),
                new WordErrorItemData("其他", 50)
        );
        List<WordErrorItemData> wordErrorItemDatas3 = Arrays.asList(new WordErrorItemData("选项空缺", 51),
                new WordErrorItemData("无正确选项", 52),
                new WordErrorItemData("卡顿", 53),
                new WordErrorItemData("其他", 54)
        );
        data.add(new WordErrorData("单词释义错误", wordErrorItemDatas));
        data.add(new WordErrorData("例句错误", wordErrorItemDatas2));
        data.add(new WordErrorData("选项错误", wordErrorItemDatas3));
        return data;
    }
}
