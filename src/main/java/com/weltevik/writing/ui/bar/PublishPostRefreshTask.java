/*
 * Wraps a PublishPostActivity as a Runnable whose run calls showContentKeyboard, so showing the
 * keyboard can be posted or delayed like any other task.
 */
package com.weltevik.writing.ui.bar;

final class PublishPostRefreshTask implements Runnable {
    private final PublishPostActivity activity;

    private PublishPostRefreshTask(PublishPostActivity activity) {
        this.activity = activity;
    }

    public static Runnable of(PublishPostActivity activity) {
        return new PublishPostRefreshTask(activity);
    }

    @Override
    public void run() {
        activity.showContentKeyboard();
    }
}
