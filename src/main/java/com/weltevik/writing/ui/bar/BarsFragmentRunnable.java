/*
 * Wraps a BarsFragment so that running the returned Runnable calls its cancelRefresh; create is
 * the only way to build one, since the constructor is private.
 */
package com.weltevik.writing.ui.bar;

final class BarsFragmentRunnable implements Runnable {
    private final BarsFragment fragment;

    private BarsFragmentRunnable(BarsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BarsFragment fragment) {
        return new BarsFragmentRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.cancelRefresh();
    }
}
