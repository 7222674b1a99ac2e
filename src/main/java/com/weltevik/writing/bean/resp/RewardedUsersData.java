/*
 * Serializable list of rewarding users with their gift counts, plus a total user count.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class RewardedUsersData implements Serializable {
    /**
     * Kept apart from list, so it can differ from list.size().
     */
    public int usersCount;
    public List<RewardedUser> list;

    public static class RewardedUser implements Serializable {
        public SimpleUserData user;
        public int giftCount;
    }
}
