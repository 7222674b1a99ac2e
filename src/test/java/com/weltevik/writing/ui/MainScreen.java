package com.weltevik.writing.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.util.ClickUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The main screen as a returning user reaches it, and the rows of its lists. */
public final class MainScreen {

    private MainScreen() {
    }

    /** From the launcher with the stored login: the splash's start tap opens MainActivity. */
    public static Activity open() {
        freshProcess();
        Activity splash = Screens.launch();
        Screens.view(splash, R.id.tv_splash_start).performClick();
        Screens.idle(100);
        Activity main = Screens.next();
        assertEquals(MainActivity.class, main.getClass());
        Screens.idle(1500);
        return main;
    }

    /**
     * Robolectric keeps static fields from test to test, but restarts the clock: put back what a
     * new app process starts with (no click just taken, no answers kept), as on a phone.
     */
    private static void freshProcess() {
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -500);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field cache = ApiCall.class.getDeclaredField("CACHE");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a tab (tv_tab_home, tv_tab_shelf, tv_tab_comm, tv_tab_me) and lets its answers arrive. */
    public static void tab(Activity main, int tabId) {
        Screens.view(main, tabId).performClick();
        Screens.idle(1500);
    }

    /**
     * Lets the looper run until the condition holds (answers from the stand-in take real time), at
     * most about 10 s; fails with the message after that.
     */
    public static void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Screens.idle(100);
            try {
                Thread.sleep(90);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!condition.getAsBoolean()) throw new AssertionError("waited in vain for " + what);
        Screens.idle(100);
    }

    /** The text of the view with the id in each row of the list, in order. */
    public static List<String> texts(Activity main, int listId, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(main, listId)) {
            View v = row.findViewById(id);
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /** The row of the list that shows the text. */
    public static View row(Activity main, int listId, String text) {
        for (View row : rows(main, listId)) {
            if (shows(row, text)) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Every row of the list as the list shows it; a row out of sight is scrolled to first. */
    private static List<View> rows(Activity main, int listId) {
        RecyclerView list = Screens.view(main, listId);
        List<View> rows = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (holder == null) {
                list.scrollToPosition(p);
                Screens.idle(50);
                holder = list.findViewHolderForAdapterPosition(p);
            }
            if (holder != null) rows.add(holder.itemView);
        }
        return rows;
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
