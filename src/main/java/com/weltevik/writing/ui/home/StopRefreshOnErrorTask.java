/*
 * Runnable that HomeFragment.onError2 posts with a 500 ms delay. Running it calls
 * stopRefreshOnError, ending the refresh spinner's ticker.
 */
package com.weltevik.writing.ui.home;

final class StopRefreshOnErrorTask implements Runnable {

    private final HomeFragment fragment;

    private StopRefreshOnErrorTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HomeFragment fragment) {
        return new StopRefreshOnErrorTask(fragment);
    }

    @Override
    public void run() {
        fragment.stopRefreshOnError();
    }
}
