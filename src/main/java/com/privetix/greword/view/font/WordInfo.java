/*
 * A mutable holder for one word of a text: the word, its start and end offsets in that text, and
 * whether it is selected. Its getters and setters check nothing.
 */
package com.privetix.greword.view.font;

/**
 * A word of a text with its offsets and whether it is selected.
 */
public class WordInfo {
    private String text;
    private int start;
    private int end;
    private boolean select;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
