/*
 * Finds every case-insensitive match of one string inside another and returns each match's start
 * and end offsets.
 */
package com.privetix.greword.ui.word.helper;

import com.privetix.greword.view.font.WordStartAndEnd;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordHtmlUtil {

    public static List<WordStartAndEnd> getPatternIndexs(String word ,String html) {
        List<WordStartAndEnd> indexList = new ArrayList<>();
        try {
            // The word is compiled as a regular expression, so symbols in it act as pattern
            // syntax. For example, "ab" in "AB xab" gives (0,2) and (4,6). An invalid pattern is
            // caught and yields an empty list.
            Pattern p = Pattern.compile(word, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(html);
            while (m.find()) {
                indexList.add(new WordStartAndEnd(m.start(),m.end()));
            }
        } catch (Exception e) {

        }
        return indexList;
    }
}
