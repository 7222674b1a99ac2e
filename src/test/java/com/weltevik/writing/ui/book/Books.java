package com.weltevik.writing.ui.book;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainScreen;
import com.weltevik.writing.ui.read.ReadActivity;

/** A book as a reader reaches it: from the app's start, through the main screen. */
public final class Books {

    private Books() {
    }

    /**
     * Each test is a new app start: answers that ApiCall keeps in memory for cache-first screens
     * (a static map, which the test process keeps) are forgotten, and so is the chapter list the
     * reader shares with its catalog.
     */
    public static void newStart() {
        try {
            Field cache = ApiCall.class.getDeclaredField("CACHE");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ReadActivity.sharedChapters = null;
    }

    /** Stored login → launcher → main → the home tab's hot originals → the book's detail. */
    public static BookDetailActivity open(String name) {
        Activity main = MainScreen.open();
        MainScreen.row(main, R.id.rv_home_hot_original, name).performClick();
        Screens.idle(100);
        Activity detail = Screens.next();
        assertEquals(BookDetailActivity.class, detail.getClass());
        Screens.idle(1500);
        return (BookDetailActivity) detail;
    }

    /** Gives the seed chapter a text of the given number of paragraphs, long enough for several pages. */
    public static void longChapter(Store store, String chapterNum, int paragraphs) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= paragraphs; i++) {
            text.append("第").append(i).append("段：林舟提着那盏灯走过长街，街上的人都停下来看他。\n");
        }
        store.chapter(chapterNum).data.addProperty("article", text.toString());
    }
}
