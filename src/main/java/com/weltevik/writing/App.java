package com.weltevik.writing;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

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
