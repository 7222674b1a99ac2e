/*
 * Binds each top-post row to a post's title or content and opens PostDetailActivity on click. One
 * shared debounced listener serves every row: binding stores the post in the row view's tag, and
 * the listener reads it back together with the adapter's barId and current replyMode.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.bar.PostDetailActivity;
import com.weltevik.writing.widgets.comment.EmojiHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class BarTopPostAdapter extends EasyRVAdapter
{
    private String barId;
    /**
     * Read when a row is clicked, so setReplyMode changes later clicks without any rebinding.
     */
    private boolean replyMode;
    private View.OnClickListener itemClickListener = new DebouncedClickListener()
    {
        @Override
        protected void onSafeClick(View v)
        {
            if (TextUtils.isEmpty(barId))
                return;

            SimplePostData data = (SimplePostData) v.getTag();
            PostDetailActivity.start(mContext, data.id, barId, false, replyMode);
        }
    };

    public BarTopPostAdapter(Context context, List<SimplePostData> list, String barId)
    {
        super(context, list, R.layout.item_bar_top_post);
        this.barId = barId;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, Object item)
    {
        bindTopPost(viewHolder, position, (SimplePostData) item);
    }

    protected void bindTopPost(EasyRVHolder holder, int position, SimplePostData data)
    {
        // A non-empty title is shown with each CRLF turned into two spaces; an empty or null title
        // falls back to the raw content.
        EmojiHelper.setEmojiText(
                (TextView) holder.getView(R.id.tv_bar_top_post_title),
                TextUtils.isEmpty(data.title) ? data.content : data.title.replaceAll("\r\n", "  ")
        );
        // The tag is what the shared click listener casts back to SimplePostData.
        holder.getItemView().setTag(data);
        holder.getItemView().setOnClickListener(itemClickListener);
    }

    public void setReplyMode(boolean replyMode)
    {
        this.replyMode = replyMode;
    }
}
