/*
 * Runnable posted 500 ms after onHotOriginalLoaded. When run, it calls stopRefreshAnimation,
 * ending the hot-original spinner's ticker.
 */
package com.weltevik.writing.ui.home;

final class StopRefreshTask implements Runnable {

    private final HomeFragment fragment;

    private StopRefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HomeFragment fragment) {
        return new StopRefreshTask(fragment);
    }

    @Override
    public void run() {
        fragment.stopRefreshAnimation();
    }
}
