/*
 * Wraps SaveTimeTask.refreshSaveTimeLabel in a Runnable so it can be posted or scheduled; running
 * it calls that method once on the captured task.
 */
package com.weltevik.writing.ui.write;

final class WriteTextDelayedRunnable implements Runnable {
    private final WriteTextActivity.SaveTimeTask task;

    private WriteTextDelayedRunnable(WriteTextActivity.SaveTimeTask task) {
        this.task = task;
    }

    public static Runnable create(WriteTextActivity.SaveTimeTask task) {
        return new WriteTextDelayedRunnable(task);
    }

    @Override
    public void run() {
        task.refreshSaveTimeLabel();
    }
}
