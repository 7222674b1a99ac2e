package com.weltevik.writing.util;

/**
 * Lays out chapter text: one paragraph a line, each opened by two full-width spaces.
 */
public class TextFormatUtils {
    private static final String INDENT = "\u3000\u3000";

    /**
     * Trims every line (ordinary and full-width spaces alike), drops the empty ones, indents each
     * paragraph and joins them with "\n". Null gives "".
     */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\r\n|\r|\n")) {
            String paragraph = trim(line);
            if (paragraph.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(INDENT).append(paragraph);
        }
        return sb.toString();
    }

    private static String trim(String line) {
        int start = 0;
        int end = line.length();
        while (start < end && isSpace(line.charAt(start))) {
            start++;
        }
        while (end > start && isSpace(line.charAt(end - 1))) {
            end--;
        }
        return line.substring(start, end);
    }

    private static boolean isSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
