package com.privetix.greword.ui.feedback;

/**
 * One selectable error type inside a WordErrorData category; type is the code sent with the report.
 */
public class WordErrorItemData {
    private String title;
    private int type;
    private boolean isSelected;

    public WordErrorItemData(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
