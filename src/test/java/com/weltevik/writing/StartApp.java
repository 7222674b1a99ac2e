package com.weltevik.writing;

import android.app.Activity;
import android.content.Intent;

import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: opens the app from its launcher with the server stand-in, lets it
 * run, and saves each screen it reaches as target/screens/NAME.png. Stored preferences can be
 * given as -Dstart.prefs=key=value,... (e.g. first_in=false).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = Screens.server();
        try {
            for (String pref : System.getProperty("start.prefs", "").split(",")) {
                String[] kv = pref.split("=", 2);
                if (kv.length < 2) continue;
                if (kv[1].equals("true") || kv[1].equals("false")) {
                    SpUtils.getInstance().putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
                } else {
                    SpUtils.getInstance().putString(kv[0], kv[1]);
                }
            }
            Activity activity = Screens.launch();
            while (activity != null) {
                Screens.idle(300);
                System.out.println("screen: " + activity.getClass().getName() + " -> " + Screens.save(activity));
                Screens.idle(4000);
                Intent next = Screens.nextStarted();
                activity = next == null ? null : Screens.launch(next);
            }
        } finally {
            server.stop();
        }
    }
}
