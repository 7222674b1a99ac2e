package com.weltevik.writing.util;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.weltevik.writing.App;
import com.weltevik.writing.widgets.edit.RichEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds sensitive words in the editor's text and colors them. The words come from the asset
 * sensitive_words.txt, one a line; they are kept in a character tree, so the text is scanned once
 * whatever the number of words.
 */
public class SensitiveWordChecker {
    /**
     * At each position the shortest word that matches is taken.
     */
    public static final int MATCH_SHORTEST = 1;
    /**
     * At each position the longest word that matches is taken.
     */
    public static final int MATCH_LONGEST = 2;

    private static final String WORDS_ASSET = "sensitive_words.txt";
    /**
     * Built on first use and shared by all checkers.
     */
    private static Node words;

    private static final class Node {
        final Map<Character, Node> next = new HashMap<>();
        boolean end;
    }

    /**
     * Colors every match with RichEditText.highlightColor and returns how many there are. Matches
     * do not overlap: the scan goes on after the end of each one. matchType is MATCH_SHORTEST (1)
     * or MATCH_LONGEST (2).
     */
    public int highlightSensitiveWords(EditText editText, int matchType) {
        Node root = getWords();
        Editable text = editText.getText();
        String content = text.toString();
        int count = 0;
        int i = 0;
        while (i < content.length()) {
            int length = matchAt(root, content, i, matchType);
            if (length > 0) {
                text.setSpan(new ForegroundColorSpan(RichEditText.highlightColor), i, i + length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                count++;
                i += length;
            } else {
                i++;
            }
        }
        return count;
    }

    /**
     * Length of the word matching at start, or 0 when none does.
     */
    private static int matchAt(Node root, String content, int start, int matchType) {
        Node node = root;
        int found = 0;
        for (int j = start; j < content.length(); j++) {
            node = node.next.get(content.charAt(j));
            if (node == null) {
                break;
            }
            if (node.end) {
                found = j - start + 1;
                if (matchType == MATCH_SHORTEST) {
                    break;
                }
            }
        }
        return found;
    }

    private static synchronized Node getWords() {
        if (words == null) {
            Node root = new Node();
            for (String line : FileUtils.readAsset(App.getContext(), WORDS_ASSET).split("\r?\n")) {
                String word = line.trim();
                if (word.isEmpty()) {
                    continue;
                }
                Node node = root;
                for (int k = 0; k < word.length(); k++) {
                    char c = word.charAt(k);
                    Node child = node.next.get(c);
                    if (child == null) {
                        child = new Node();
                        node.next.put(c, child);
                    }
                    node = child;
                }
                node.end = true;
            }
            words = root;
        }
        return words;
    }
}
