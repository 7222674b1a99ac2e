/*
 * Serializable page of reply notifications, each holding the commenting user, the comment, and,
 * when it answers another reply, the replied user, their uid and the replied content. isreply
 * marks which of the two cases applies. Every entry carries the post id and post content it
 * belongs to.
 */
package com.weltevik.writing.bean.resp;

import java.io.Serializable;
import java.util.List;

public class MessageReplyListData implements Serializable {
    /** 消息最后时间*/
    public long lastTime;
    /**
     * Entries share one structure for both direct comments and replies to replies.
     */
    public List<ReplyMsg> list;

    /**
     * commentUid identifies the author of the comment; replyUid identifies the user being
     * answered.
     */
    public static class ReplyMsg implements Serializable {
        /** 是否是对回复的回复*/
        public int isreply;
        /** 消息id*/
        public long id;
        /** 评论用户id*/
        public long commentUid;
        /** 评论用户昵称*/
        public String nickname;
        /** 用户小头像*/
        public String smallHead;
        /** 用户认证*/
        public int authType;
        /** 评论内容*/
        public String content;
        /** 评论时间*/
        public long commentTime;
        /** 回复评论的用户*/
        public String replyUser;
        /** 回复评论的用户id*/
        public long replyUid;
        /** 被回复内容*/
        public String replyContent;
        /** 贴子id*/
        public long postsId;
        /** 帖子内容*/
        public String postContent;

    }
}
