package com.weltevik.writing.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The in-memory part of the user's session; the stored part lives in UserPrefs. clear() runs at
 * log-out, on an invalid token and after a crash, so nothing of the old user survives in memory.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    /**
     * Thread-safe, since CrashActivity clears it off the main thread.
     */
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public void clear() {
        values.clear();
    }
}
