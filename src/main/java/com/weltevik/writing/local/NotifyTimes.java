/*
 * Stores, through SpUtils, the last seen timestamps for comment, like and follower notifications,
 * each under its own key, with the same default rule for all three.
 */
package com.weltevik.writing.local;

import com.weltevik.writing.util.SpUtils;

/**
 * Description: 消息通知的上一次本地的最后一次更新时间
 */

public class NotifyTimes {

    /**
     * Values are in seconds. With nothing stored, the default is one hour before now; for example,
     * 1000000 s now gives 996400.
     */
    public long getLastCommentTime() {
        return SpUtils.getInstance().getLong("last_comment_time",
                System.currentTimeMillis() / 1000 - 3600);
    }

    public void setLastCommentTime(long value) {
        SpUtils.getInstance().putLong("last_comment_time", value);
    }

    public long getLastLikeTime() {
        return SpUtils.getInstance().getLong("last_like_time",
                System.currentTimeMillis() / 1000 - 3600);
    }

    public void setLastLikeTime(long value) {
        SpUtils.getInstance().putLong("last_like_time", value);
    }


    public long getLastFansTime() {
        return SpUtils.getInstance().getLong("last_fans_time",
                System.currentTimeMillis() / 1000 - 3600);
    }

    public void setLastFansTime(long value) {
        SpUtils.getInstance().putLong("last_fans_time", value);
    }

}
