package com.weltevik.writing.ui.book;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainScreen;
import com.weltevik.writing.ui.read.ReadActivity;

/** A book as a reader reaches it: from the app's start, through the main screen. */
public final class Books {

    private Books() {
    }

    /**
     * Each test is a new app start (MainScreen.open() puts back most of what a process keeps in
     * statics): the chapter list the reader shares with its catalog is gone too.
     */
    public static void newStart() {
        ReadActivity.sharedChapters = null;
    }

    /** Stored login → launcher → main → the home tab's hot originals → the book's detail. */
    public static BookDetailActivity open(String name) {
        Activity main = MainScreen.open();
        MainScreen.row(main, R.id.rv_home_hot_original, name).performClick();
        Screens.idle(100);
        Activity detail = Screens.next();
        assertEquals(BookDetailActivity.class, detail.getClass());
        TextView title = Screens.view(detail, R.id.tv_book_detail_name);
        MainScreen.until("the book's details", () -> name.contentEquals(title.getText()));
        Screens.idle(500);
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
