package com.weltevik.writing.util;

import com.weltevik.writing.App;

import java.util.HashMap;
import java.util.Map;

/**
 * Simplified to traditional Chinese, character by character. The table is the asset
 * simplified_traditional.txt: line 1 holds simplified characters, line 2 their traditional forms
 * at the same positions. It is read once, on first use.
 */
public class TextConverter {

    private static final String TABLE_ASSET = "simplified_traditional.txt";

    private static Map<Character, Character> toTraditional;

    /**
     * type 0 converts to traditional; any other type returns the text unchanged.
     */
    public static String convert(String text, int type) {
        if (text == null || text.isEmpty() || type != 0) {
            return text;
        }
        Map<Character, Character> table = table();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            Character c = table.get(chars[i]);
            if (c != null) {
                chars[i] = c;
            }
        }
        return new String(chars);
    }

    private static synchronized Map<Character, Character> table() {
        if (toTraditional == null) {
            Map<Character, Character> map = new HashMap<>();
            String[] lines = FileUtils.readAsset(App.getContext(), TABLE_ASSET).split("\n");
            if (lines.length >= 2) {
                String simplified = lines[0].trim();
                String traditional = lines[1].trim();
                int n = Math.min(simplified.length(), traditional.length());
                for (int i = 0; i < n; i++) {
                    map.put(simplified.charAt(i), traditional.charAt(i));
                }
            }
            toTraditional = map;
        }
        return toTraditional;
    }
}
