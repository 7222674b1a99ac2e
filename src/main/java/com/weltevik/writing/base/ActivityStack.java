/*
 * Keeps one process-wide list of created activities so callers can finish all of them, or all but
 * the newest. Activities are added in creation order and taken out when destroyed. The list is
 * static, and every method that changes it is synchronized on the single instance.
 */
package com.weltevik.writing.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private static ActivityStack instance = null;
    private static List<Activity> activities = new LinkedList<Activity>(); //活动队列

    private ActivityStack() {

    }

    /**
     * Creates the single instance on first use. It checks twice, so the lock is taken only while
     * the instance is still null.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    // 添加一个activity
    public synchronized void push(Activity activity) {
        activities.add(activity);
    }

    // 移除一个activity
    public synchronized void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    // 关闭全部activity
    public synchronized void finishAll() {
        // Walks from the newest end backwards, so removing the current element never shifts an
        // index that has not been visited yet.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            remove(a);
            a.finish();
        }
    }

    // 关闭除最后加入的以外的全部activity
    public synchronized void finishOthers() {
        // Starting at size minus two skips the last pushed activity: with three entries, indices 1
        // and 0 are finished and index 2 stays. With one entry or none, the loop never runs.
        for (int i = activities.size() - 2; i > -1; i--) {
            Activity a = activities.get(i);
            remove(a);
            a.finish();
        }

    }
}
