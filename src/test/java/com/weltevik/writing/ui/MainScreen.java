package com.weltevik.writing.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;

import java.util.ArrayList;
import java.util.List;

/** The main screen as a returning user reaches it, and the rows of its lists. */
public final class MainScreen {

    private MainScreen() {
    }

    /** From the launcher with the stored login: the splash's start tap opens MainActivity. */
    public static Activity open() {
        Activity splash = Screens.launch();
        Screens.view(splash, R.id.tv_splash_start).performClick();
        Screens.idle(100);
        Activity main = Screens.next();
        assertEquals(MainActivity.class, main.getClass());
        Screens.idle(1500);
        return main;
    }

    /** Taps a tab (tv_tab_home, tv_tab_shelf, tv_tab_comm, tv_tab_me) and lets its answers arrive. */
    public static void tab(Activity main, int tabId) {
        Screens.view(main, tabId).performClick();
        Screens.idle(1500);
    }

    /** The text of the view with the id in each row of the list, in order. */
    public static List<String> texts(Activity main, int listId, int id) {
        RecyclerView list = Screens.view(main, listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /** The row of the list that shows the text. */
    public static View row(Activity main, int listId, String text) {
        RecyclerView list = Screens.view(main, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
