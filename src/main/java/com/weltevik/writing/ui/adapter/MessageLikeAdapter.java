/*
 * Shows likes received on posts: the liker's avatar, nickname, a relative time and the post
 * content with emoji replaced. Two click listeners are shared across all rows instead of new ones
 * per bind. Each bind stores the ids they need in view tags: the liker's uid under tag_uid on the
 * avatar, and the post id as the row's plain tag. Tapping the avatar opens that user's profile,
 * and tapping the row opens the post's detail screen.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.MessageLikeListData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.bar.PostDetailActivity;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.widgets.comment.EmojiHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MessageLikeAdapter extends EasyRVAdapter {

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindLike(holder, position, (MessageLikeListData.LikeMsg) item);
    }

    public MessageLikeAdapter(Context context, List<MessageLikeListData.LikeMsg> list) {
        super(context, list, R.layout.item_message_like);
    }

    private View.OnClickListener avatarClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            // Reads back the uid that bindLike stored. bindLike sets this tag before it attaches
            // the listener, so every avatar that reaches here carries one.
            long uid = (long) v.getTag(R.id.tag_uid);
            FriendCenterActivity.start(mContext, uid);
        }
    };

    private View.OnClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            // The plain tag on the row view holds the post id written in bindLike.
            long postId = (long) v.getTag();
            PostDetailActivity.start(mContext, postId, null, false, true);
        }
    };

    protected void bindLike(EasyRVHolder holder, int position, final MessageLikeListData.LikeMsg like) {

        ImageView headView = holder.getView(R.id.iv_post_like_avatar);
        ImageLoader.loadAvatar(headView, like.smallHead);
        headView.setTag(R.id.tag_uid, like.uid);
        headView.setOnClickListener(avatarClickListener);

        // likesTime is treated as seconds. Multiplying by 1000L gives milliseconds in long
        // arithmetic, so 1,600,000,000 s becomes 1,600,000,000,000 ms, which would overflow an
        // int.
        holder.setText(R.id.tv_post_like_username, like.nickname)
                .setText(R.id.tv_post_like_time, DateUtils.getDescriptionTime(like.likesTime * 1000L));

        TextView contentView = (TextView) holder.getView(R.id.tv_post_like_content);
        // Emoji are sized to the view's current text size so they line up with the surrounding
        // text.
        contentView.setText(EmojiHelper.replaceEmojiText(like.postContent, (int) contentView.getTextSize()));

        holder.getItemView().setTag(like.postsId);
        holder.getItemView().setOnClickListener(itemClickListener);
    }

}
