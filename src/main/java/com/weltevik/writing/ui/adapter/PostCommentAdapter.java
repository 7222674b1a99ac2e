/*
 * Binds post comments (SimpleReplyData) into item_bar_post_comment rows. A row shows the avatar,
 * name, grade and auth badges, emoji content, time, an optional quoted reply, a more button and a
 * watermark. The content view and the row view both carry the position as their tag. The shared
 * click listener turns that tag into the item for the listener from setListener, and a long press
 * on the content copies it through CopyLongClickListener and copyComment. Long presses on the
 * quoted reply go to ConsumeLongClickListener, and the more button opens a PostMoreDialog for that
 * comment.
 */
package com.weltevik.writing.ui.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimpleReplyData;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.ui.common.BrowserActivity;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.VibrateUtils;
import com.weltevik.writing.widgets.comment.EmojiHelper;
import com.weltevik.writing.widgets.dialog.PostMoreDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class PostCommentAdapter extends EasyRVAdapter {

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindComment(holder, position, (SimpleReplyData) item);
    }

    private OnItemClickListener<SimpleReplyData> listener;

    public PostCommentAdapter(Context context, List<SimpleReplyData> data) {
        super(context, data, R.layout.item_bar_post_comment);
    }

    protected void bindComment(EasyRVHolder holder, int position, SimpleReplyData item) {

        ImageView avatar = holder.getView(R.id.iv_post_comments_avatar);
        ImageLoader.loadAvatar(avatar, item.smallHead);
        avatar.setTag(R.id.tag_uid, item.commentUid);
        avatar.setOnClickListener(uidClickListener);

        holder.setText(R.id.tv_post_comment_username, item.nickname);

        ImageView ivBarLevel = holder.getView(R.id.iv_post_comment_bar_grade);
        ivBarLevel.setOnClickListener(levelClickListener);
        // An isAuthor of 1 or 2 shows an author icon instead of the bar grade. Otherwise the bar
        // grade shows only from 1 up.
        if (item.isAuthor == 1) {
            ivBarLevel.setImageResource(R.mipmap.ic_level_auth_author);
            ivBarLevel.setVisibility(View.VISIBLE);
        } else if (item.isAuthor == 2) {
            ivBarLevel.setImageResource(R.mipmap.ic_level_sign_author);
            ivBarLevel.setVisibility(View.VISIBLE);
        } else {
            if (item.barGrade >= 1) {
                ImageLoader.loadBarGrade(ivBarLevel, item.barGrade);
                ivBarLevel.setVisibility(View.VISIBLE);
            } else {
                ivBarLevel.setVisibility(View.GONE);
            }
        }

        ImageView ivGradeLevel = holder.getView(R.id.iv_post_comment_grade);
        ivGradeLevel.setOnClickListener(levelClickListener);

        // The grade shows only from 1 up to one less than the size of vipIcons. Any other value
        // hides the icon.
        if (item.grade > 0 && item.grade < AppDataConfig.vipIcons.size()) {
            ImageLoader.loadUserGrade(ivGradeLevel, item.grade);
            ivGradeLevel.setVisibility(View.VISIBLE);
        } else {
            ivGradeLevel.setVisibility(View.GONE);
        }

        ImageView ivUserAuth = holder.getView(R.id.iv_post_comment_user_auth);
        if (item.authType == 1) {
            ivUserAuth.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_sign_official_group));
        } else if (item.authType == 2) {
            ivUserAuth.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_sign_official_review_group));
        } else if (item.authType == 3) {
            ivUserAuth.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_sign_headlines));
        } else if (item.authType == 4) {
            ivUserAuth.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_sign_bar_lord));
        } else {
            ivUserAuth.setImageDrawable(null);
        }

        TextView tvCommentContent = holder.getView(R.id.tv_post_comment_content);
        EmojiHelper.setEmojiText(tvCommentContent, item.content);

        // Both clickListener and copyComment read this position tag. A tap reports the item, and a
        // long press copies its content.
        tvCommentContent.setTag(position);
        tvCommentContent.setOnLongClickListener(commentLongClickListener);
        tvCommentContent.setOnClickListener(clickListener);

        // commentTime is in seconds and is scaled to milliseconds for DateUtils.
        holder.setText(R.id.tv_post_comment_time, DateUtils.getDescriptionTime(item.commentTime * 1000L));

        TextView tvReplyContent = holder.getView(R.id.tv_post_comments_reply);
        // The quote appears only when isreply is positive and replyUser is not empty. Otherwise
        // the view is hidden.
        if (item.isreply > 0 && !TextUtils.isEmpty(item.replyUser)) {
            tvReplyContent.setVisibility(View.VISIBLE);

            // The replier's name is a clickable span that opens that user's friend page. It is
            // drawn in a fixed blue with the underline turned off.
            SpannableString span = new SpannableString(item.replyUser);
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    FriendCenterActivity.start(mContext, item.replyUid);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#2775ca"));
                }
            }, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvReplyContent.setText(span);

            // replyContent follows the name after " : ", with emojis sized to the view's text
            // size, and the whole part is gray. For example, the name Ann with the text hi shows
            // as "Ann : hi".
            SpannableString contentSpan = EmojiHelper.replaceEmojiText(" : " + item.replyContent, (int) tvReplyContent.getTextSize());
            contentSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, contentSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvReplyContent.append(contentSpan);
            // LinkMovementMethod routes taps on the text to the ClickableSpan. Without it the name
            // would not respond.
            tvReplyContent.setMovementMethod(LinkMovementMethod.getInstance());
            // Long presses on the quote are reported as consumed and do nothing else.
            tvReplyContent.setOnLongClickListener(replyLongClickListener);
        } else {
            tvReplyContent.setVisibility(View.GONE);
        }

        ImageView ivCommentMore = holder.getView(R.id.iv_comment_more);
        ivCommentMore.setTag(R.id.tag_position, position);
        ivCommentMore.setOnClickListener(moreClickListener);

        ImageView tvWaterMark = holder.getView(R.id.tv_post_comment_watermark);
        if (item.watermark == 1) {
            tvWaterMark.setImageResource(R.mipmap.ic_post_watermark_recommend_official);
            tvWaterMark.setVisibility(View.VISIBLE);
        } else if (item.watermark == 2) {
            tvWaterMark.setImageResource(R.mipmap.ic_post_watermark_author);
            tvWaterMark.setVisibility(View.VISIBLE);
        } else if (item.watermark == 3) {
            tvWaterMark.setImageResource(R.mipmap.ic_post_watermark_recommend);
            tvWaterMark.setVisibility(View.VISIBLE);
        } else if (item.watermark == 4) {
            tvWaterMark.setImageResource(R.mipmap.ic_post_watermark_official_comment);
            tvWaterMark.setVisibility(View.VISIBLE);
        } else {
            tvWaterMark.setVisibility(View.GONE);
        }

        // The row shares clickListener with the content view, so both report the same position.
        holder.getItemView().setTag(position);
        holder.getItemView().setOnClickListener(clickListener);
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            // The Integer tag is unboxed without a check, so only views tagged with a position
            // above may use this listener.
            int position = (int) v.getTag();
            if (listener != null) {
                listener.onItemClick(v, position, (SimpleReplyData) mList.get(position));
            }
        }
    };

    private View.OnClickListener uidClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            long uid = (long) v.getTag(R.id.tag_uid);

            FriendCenterActivity.start(mContext, uid);
        }
    };

    private View.OnClickListener levelClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            BrowserActivity.start(mContext, "file:///android_asset/html/level.html");
        }
    };

    /**
     * Created during construction with this adapter, so long presses reach this same adapter's
     * copyComment.
     */
    private View.OnLongClickListener commentLongClickListener = CopyLongClickListener.create(this);

    private View.OnClickListener moreClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);
            SimpleReplyData reply = (SimpleReplyData) getData(position);

            // mContext is cast to Activity, so the adapter must be created with an Activity
            // context for this button to work.
            PostMoreDialog dialog = new PostMoreDialog((Activity) mContext);
            dialog.setPostInfo(reply.commentUid,4, String.valueOf(reply.id));
            dialog.show();
        }
    };

    private View.OnLongClickListener replyLongClickListener = ConsumeLongClickListener.getInstance();

    public void setListener(OnItemClickListener<SimpleReplyData> listener) {
        this.listener = listener;
    }

    /**
     * Copies the content of the comment at the position tagged on the pressed view, then shows a
     * toast and vibrates. Returning true marks the press consumed, so no click follows it.
     */
    final boolean copyComment(View v) {
        int position = (int) v.getTag();
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(((SimpleReplyData) mList.get(position)).content);
        ToastUtils.showShort("复制成功");
        VibrateUtils.vibrate2(mContext);
        return true;
    }

    /**
     * Always returns true, which tells Android the long press was handled.
     */
    static boolean consume(View v) {
        return true;
    }
}
