/*
 * Lists replies related to posts; each row shows a relative time, the reply and its content with
 * emoji rendering, and an original marker when isreply is below 1. Tapping a row opens
 * PostDetailActivity for the post id kept as the row's tag, through one debounced listener shared
 * by all rows.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimpleReplyData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.bar.PostDetailActivity;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.widgets.comment.EmojiHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 帖子相关的回复列表
 */

public class PostReplyAdapter extends EasyRVAdapter {

    public PostReplyAdapter(Context context, List<SimpleReplyData> list) {
        super(context, list, R.layout.item_mine_posts_reply);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (SimpleReplyData) item);
    }

    protected void bindItem(EasyRVHolder holder, int position, SimpleReplyData item) {
        // commentTime is in seconds, so it is scaled to milliseconds first, e.g. 1500000000
        // becomes 1500000000000.
        holder.setText(R.id.tv_reply_time, DateUtils.getDescriptionTime(item.commentTime * 1000L));

        TextView tvComment = (TextView) holder.getView(R.id.tv_reply_title);
        EmojiHelper.setEmojiText(tvComment, item.replyContent);

        TextView tvContent = (TextView) holder.getView(R.id.tv_reply_content);
        EmojiHelper.setEmojiText(tvContent, item.content);

        holder.setVisible(R.id.tv_reply_original, item.isreply < 1);

        // The shared listener reads this tag and unboxes it as a long.
        holder.getItemView().setTag(item.postsId);
        holder.getItemView().setOnClickListener(itemClickListener);
    }

    /**
     * This field is set during construction, before any row is bound, even though it is declared
     * after bindItem.
     */
    private View.OnClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            long postId = (long) v.getTag();
            PostDetailActivity.start(mContext, postId, null, false, true);
        }
    };
}
