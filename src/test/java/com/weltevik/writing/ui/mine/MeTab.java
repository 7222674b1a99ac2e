package com.weltevik.writing.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.ui.MainScreen;

import org.junit.Assert;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The "me" tab as a returning, logged-in user reaches it: launcher, main screen, "me". */
public final class MeTab {

    private MeTab() {
    }

    /** Starts the app from the launcher (a login must be stored) and shows the "me" tab. */
    public static Activity open() {
        Activity main = MainScreen.open();
        MainScreen.tab(main, R.id.tv_tab_me);
        // the tab shows the profile the server sent
        until("the profile", () -> {
            TextView name = main.findViewById(R.id.tv_mine_name);
            return name != null && name.getText().length() > 0;
        });
        return main;
    }

    /** Taps the view and launches the screen the tap started. */
    public static Activity tap(Activity on, int id) {
        click(on.findViewById(id));
        return Screens.next();
    }

    /** A tap as a user makes it: after the app's click debounce has passed. */
    public static void click(View view) {
        if (view == null) throw new AssertionError("no such view");
        Screens.idle(600);
        view.performClick();
        Screens.idle(1000);
    }

    /** Lets the main looper run until the condition holds (work on other threads included). */
    public static void until(BooleanSupplier condition) {
        MainScreen.until("the screen", condition);
    }

    public static void until(String what, BooleanSupplier condition) {
        MainScreen.until(what, condition);
    }

    /** Waits until the text view shows the text. */
    public static void untilText(Activity activity, int id, String text) {
        TextView view = Screens.view(activity, id);
        try {
            until(() -> text.equals(view.getText().toString()));
        } catch (AssertionError timedOut) {
            Assert.assertEquals(text, view.getText().toString());
        }
    }

    /** Whether any text view under the view shows the text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The text view under the view that shows the text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the dialog shown last. */
    public static <T extends View> T dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog is showing");
        T view = dialog.findViewById(id);
        if (view == null) throw new AssertionError("the dialog has no view " + id);
        return view;
    }
}
