/*
 * Serializable page of like notifications, each naming the liking user, the time and the liked
 * post with its content. The page also carries a lastTime value next to the list.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class MessageLikeListData implements Serializable {
    /**
     * Stored as a long, in the same form as each LikeMsg likesTime.
     */
    public long lastTime;
    public List<LikeMsg> list;

    /**
     * One like event; id is the like record's id, not the user's.
     */
    public static class LikeMsg implements Serializable {
        /** 点赞表id*/
        public long id;
        /** 点赞用户id*/
        public long uid;
        /** 点赞用户昵称*/
        public String nickname;
        /** 点赞用户大头像*/
        public String head;
        /** 点赞用户小头像*/
        public String smallHead;
        /** 点赞时间*/
        public long likesTime;
        /** 点赞的帖子id*/
        public long postsId;
        /** 点赞的帖子内容*/
        public String postContent;
    }
}
