package com.weltevik.writing.widgets.read;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;

import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

/** What the reader draws on its current page: with Robolectric's legacy graphics a canvas keeps the text drawn on it. */
public final class Pages {

    private Pages() {
    }

    /** The texts of the current page, top to bottom: clock, chapter line, title, lines, then the page count "n/m" last. */
    public static List<String> current(ReadView view) {
        Canvas canvas = new Canvas();
        view.getPageFactory().drawPage(canvas, 2);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /** The colour of the page's text (its last line; the page count after it has its own grey). */
    public static int textColor(ReadView view) {
        Canvas canvas = new Canvas();
        view.getPageFactory().drawPage(canvas, 2);
        ShadowCanvas shadow = shadowOf(canvas);
        return shadow.getDrawnTextEvent(shadow.getTextHistoryCount() - 2).paint.getColor();
    }

    /** The page count the footer shows, e.g. "2/5". */
    public static String number(ReadView view) {
        List<String> texts = current(view);
        return texts.get(texts.size() - 1);
    }

    /** One frame of the screen: a page turn started by a tap ends once its time is over. */
    public static void frame(ReadView view) {
        view.computeScroll();
        view.computeScroll();
    }
}
