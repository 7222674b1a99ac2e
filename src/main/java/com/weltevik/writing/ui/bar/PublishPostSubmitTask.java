/*
 * Wraps a PublishPostActivity as a Runnable whose run calls showFacePanel, so that panel can be
 * shown from any code that runs a Runnable.
 */
package com.weltevik.writing.ui.bar;

final class PublishPostSubmitTask implements Runnable {

    private final PublishPostActivity activity;

    private PublishPostSubmitTask(PublishPostActivity activity) {
        this.activity = activity;
    }

    public static Runnable of(PublishPostActivity activity) {
        return new PublishPostSubmitTask(activity);
    }

    @Override
    public void run() {
        activity.showFacePanel();
    }
}
