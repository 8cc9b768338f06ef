package com.privetix.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StringUtil {
    private static final int SPELL_PIECE_LENGTH = 3;

    /**
     * Integer value of s, 0 when s is not a number.
     */
    public static int StringToInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The word without spaces cut into shuffled pieces of up to three letters; null for an empty word.
     */
    public static List<String> splitString(String word) {
        if (TextUtils.isEmpty(word)) {
            return null;
        }
        String letters = word.replace(" ", "");
        List<String> pieces = new ArrayList<>();
        for (int i = 0; i < letters.length(); i += SPELL_PIECE_LENGTH) {
            pieces.add(letters.substring(i, Math.min(i + SPELL_PIECE_LENGTH, letters.length())));
        }
        Collections.shuffle(pieces);
        return pieces;
    }

    /**
     * end limited to the length of str.
     */
    public static int match(String str, int end) {
        return str == null ? 0 : Math.min(end, str.length());
    }
}
