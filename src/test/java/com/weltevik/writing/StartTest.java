package com.weltevik.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.ui.common.CrashActivity;
import com.weltevik.writing.ui.mine.GuideActivity;
import com.weltevik.writing.ui.mine.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInServer server;

    @Before
    public void setUp() {
        // Screens.server() also calls freshProcess, so every test begins with no open database,
        // cache or toast left over from the test before.
        server = Screens.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunShowsGuideWhoseLastPageOpensLogin() {
        Activity splash = Screens.launch();
        // Nothing is tapped here: the test waits 3 s of looper time and expects the splash to have
        // started the guide by itself.
        Screens.idle(3000);
        Activity guide = Screens.next();
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(splash.isFinishing());

        ViewPager pager = Screens.view(guide, R.id.vp_guide);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the 4 pages.
        pager.setCurrentItem(3);
        Screens.idle(100);
        // The pager keeps neighbouring pages as children in no fixed order, so the last child is
        // only a default. The loop takes whichever page shows its start view.
        View start = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.tv_guide_start);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.tv_guide_start);
            if (page.getVisibility() == View.VISIBLE) start = page;
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        // Screens.next() throws AssertionError if the click started no activity.
        assertEquals(LoginActivity.class, Screens.next().getClass());
        assertFalse(UserPrefs.isFirstIn());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void returningUserWithoutTokenSkipsTheGuideForLogin() {
        // No token is stored, because loggedIn is not called.
        UserPrefs.setFirstIn(false);
        Activity splash = Screens.launch();
        Screens.view(splash, R.id.tv_splash_start).performClick();
        Screens.idle(100);
        assertEquals(LoginActivity.class, Screens.next().getClass());
    }

    @Test
    public void anUncaughtErrorOpensTheCrashScreen() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        // join returns only once the thread has died, so its uncaught-exception handler has
        // already run before the check.
        worker.join();
        assertEquals(CrashActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
