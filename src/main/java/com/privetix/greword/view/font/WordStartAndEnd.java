package com.privetix.greword.view.font;

/**
 * Start (inclusive) and end (exclusive) offsets of a match in a text.
 */
public class WordStartAndEnd {
    private final int start;
    private final int end;

    public WordStartAndEnd(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
