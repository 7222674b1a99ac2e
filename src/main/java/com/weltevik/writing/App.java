package com.weltevik.writing;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.weltevik.writing.ui.common.CrashActivity;

/**
 * The application. Its instance is set first, since preferences, toasts and the DAOs read it from
 * their static initialisers.
 */
public class App extends Application {

    private static App instance;
    // LeakCanary installs once per process
    private static RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (refWatcher == null) {
            refWatcher = LeakCanary.install(this);
            // An uncaught error opens the crash screen, then the platform's handler ends the process.
            final Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                getInstance().startActivity(new Intent(getInstance(), CrashActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                if (platform != null) {
                    platform.uncaughtException(thread, error);
                }
            });
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static RefWatcher getRefWatcher(Context context) {
        return refWatcher;
    }
}
