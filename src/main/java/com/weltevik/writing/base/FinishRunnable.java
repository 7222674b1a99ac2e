/*
 * Calls finish on the captured activity when run. finishAfter posts it with a delay, so the close
 * happens later on the UI thread.
 */
package com.weltevik.writing.base;

final class FinishRunnable implements Runnable{
    private final BaseAppCompatActivity activity;
    private FinishRunnable(BaseAppCompatActivity activity){
        this.activity = activity;
    }

    public static Runnable create(BaseAppCompatActivity activity){
        return new FinishRunnable(activity);
    }

    @Override
    public void run() {
        activity.finish();
    }
}
