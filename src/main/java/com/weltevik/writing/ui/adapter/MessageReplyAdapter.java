/*
 * Shows reply notifications. Each row carries the commenter's avatar, name, badge, comment text
 * and time, plus a quoted line. That line holds either the replied-to user and their reply or the
 * original post content. Three click listeners are shared by all rows and read what they need from
 * view tags written in bindReply. The avatar carries the commenter's uid, while the row and its
 * reply button carry the adapter position. Row taps fetch the item from mList by that position for
 * the optional listener. Reply taps open CommonEditActivity with that position, and avatar taps
 * open the commenter's profile.
 */
package com.weltevik.writing.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.MessageReplyListData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.ui.common.CommonEditActivity;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.widgets.comment.EmojiHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MessageReplyAdapter extends EasyRVAdapter {

    /**
     * Null until setListener runs, and row taps are dropped while it is null.
     */
    private OnItemClickListener<MessageReplyListData.ReplyMsg> listener;

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindReply(holder, position, (MessageReplyListData.ReplyMsg) item);
    }

    public MessageReplyAdapter(Context context,
                               List<MessageReplyListData.ReplyMsg> list) {
        super(context, list, R.layout.item_message_comment);
    }


    private DebouncedClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            // The tag is the position recorded at bind time, so the item is looked up in mList by
            // index at tap time instead of being captured.
            int pos = (int) v.getTag();
            if (listener != null) {
                listener.onItemClick(v, pos, (MessageReplyListData.ReplyMsg) mList.get(pos));
            }
        }
    };

    private View.OnClickListener avatarClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            long uid = (long) v.getTag(R.id.tag_uid);
            FriendCenterActivity.start(mContext, uid);
        }
    };

    private View.OnClickListener replyClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            int pos = (int) v.getTag();
            // mContext is cast to Activity here, so the adapter must be built with an Activity
            // context for the reply button to work.
            CommonEditActivity.start((Activity) mContext, 1, "",
                    pos, 1);
        }
    };

    protected void bindReply(EasyRVHolder holder, int position, final MessageReplyListData.ReplyMsg reply) {

        ImageView headView = holder.getView(R.id.iv_post_comments_avatar);
        ImageLoader.loadAvatar(headView, reply.smallHead);
        headView.setTag(R.id.tag_uid, reply.commentUid);
        headView.setOnClickListener(avatarClickListener);
        holder.setText(R.id.tv_post_comment_username, reply.nickname);
        ImageView authIcon = holder.getView(R.id.iv_post_comment_user_auth);
        // authType values 1 to 4 each pick a badge. Any other value clears the icon so a recycled
        // row does not keep an old badge.
        if (reply.authType == 1) {
            authIcon.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.mipmap.ic_sign_official_group));
        } else if (reply.authType == 2) {
            authIcon.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.mipmap.ic_sign_official_review_group));
        } else if (reply.authType == 3) {
            authIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_sign_headlines));
        } else if (reply.authType == 4) {
            authIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_sign_bar_lord));
        } else {
            authIcon.setImageDrawable(null);
        }

        TextView commentContent = holder.getView(R.id.tv_post_comment_content);
        EmojiHelper.setEmojiText(commentContent, reply.content);
        holder.setText(R.id.tv_post_comment_time, DateUtils.getDescriptionTime(reply.commentTime * 1000L));

        TextView replyContter = holder.getView(R.id.tv_post_comments_reply);
        // When isreply is positive, the quoted line is built from spans: a tappable, colored
        // replier name followed by the reply text in a second color.
        if (reply.isreply > 0) {
            // Clearing first matters because the line is built with append, and the recycled view
            // may still hold the previous row's text.
            replyContter.setText("");
            SpannableString replyUserSS = new SpannableString(reply.replyUser);
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the profile of the user named in the span (replyUid), not the
                    // commenter shown in the avatar.
                    FriendCenterActivity.start(mContext, reply.replyUid);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);        //去下划线
                }
            };
            // The click span covers the whole name, from index 0 to its length.
            replyUserSS.setSpan(span, 0, replyUserSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            replyUserSS.setSpan(new ForegroundColorSpan(Color.parseColor("#2775ca")), 0,
                    replyUserSS.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            replyContter.append(replyUserSS);

            // The leading " : " separates the reply from the name, and its emoji are replaced at
            // the view's text size.
            SpannableString ss = EmojiHelper.replaceEmojiText(" : " + reply.replyContent, (int) replyContter
                    .getTextSize());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0,
                    ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            replyContter.append(ss);

            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            replyContter.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // With no reply to quote, the line shows the post content, and setText replaces any
            // spans left from an earlier bind.
            SpannableString spannableString = EmojiHelper.replaceEmojiText(reply.postContent, (int) replyContter
                    .getTextSize());
            replyContter.setText(spannableString);
        }

        // 回复
        TextView replyView = holder.getView(R.id.tv_comment_reply);
        // Tagging with the position tells the single shared replyClickListener which row was
        // tapped.
        replyView.setTag(position);
        replyView.setOnClickListener(replyClickListener);

        // The row gets the same position tag, which itemClickListener reads back to fetch the
        // item.
        holder.getItemView().setTag(position);
        holder.getItemView().setOnClickListener(itemClickListener);
    }

    public void setListener(OnItemClickListener<MessageReplyListData.ReplyMsg> listener) {
        this.listener = listener;
    }
}
