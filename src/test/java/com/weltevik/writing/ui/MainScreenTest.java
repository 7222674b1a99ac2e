package com.weltevik.writing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ShortcutManager;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the main screen does at start and on the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = Screens.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity main() {
        // Taps the splash's start view and requires the next screen to be MainActivity. The longer
        // idle that follows comes before any caller checks what the screen requested or stored.
        Screens.view(Screens.launch(), R.id.tv_splash_start).performClick();
        Screens.idle(100);
        Activity main = Screens.next();
        assertEquals(MainActivity.class, main.getClass());
        Screens.idle(1500);
        return main;
    }

    @Test
    public void anAuthorsBarIsStoredTheVersionIsCheckedAndShortcutsAreSet() {
        Store.Account author = server.store().account(101);
        UserPrefs.setFirstIn(false);
        UserPrefs.setUserToken(server.store().login(author));
        UserPrefs.setUserId(author.uid);
        Activity main = main();

        // Takes the bar whose uid is the author's. If several match, the last one iterated wins;
        // if none matches, null stays and the preferences must then hold null too.
        String barNum = null;
        for (Store.Bar bar : server.store().bars.values()) {
            if (bar.uid == author.uid) barNum = bar.barNum;
        }
        assertEquals(barNum, UserPrefs.getUserBarNum());
        assertNotNull(server.lastReceived("app/version"));
        assertNull(ShadowDialog.getLatestDialog());
        ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
        assertEquals(2, shortcuts.getDynamicShortcuts().size());
        assertTrue(shortcuts.getDynamicShortcuts().get(0).isEnabled());
    }

    @Test
    public void aNewerVersionIsOffered() {
        Screens.loggedIn(server);
        // Raising the seeded versionCode to 2 before the screen opens makes the start-up check see
        // a newer version, so a dialog is expected, unlike the first test.
        server.store().seed.getAsJsonObject("appVersion").addProperty("versionCode", 2);
        main();
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backTwiceExitsAndTheFirstPressOnlyHints() {
        Screens.loggedIn(server);
        Activity main = main();
        main.onBackPressed();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
