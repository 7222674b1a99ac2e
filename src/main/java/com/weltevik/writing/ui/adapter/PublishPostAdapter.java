/*
 * Lists published posts; each row shows the day and month of the release time, the title, comment
 * and like counts, and emoji-rendered content. When the image field holds a JSON array, the row
 * also shows a non-scrolling three-column image grid fed by a new PostImageAdapter. Every row
 * shares one spacing decoration and one debounced click listener, which opens the post whose id is
 * the row's tag.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.bar.PostDetailActivity;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.widgets.comment.EmojiHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 发表的帖子适配器
 */
public class PublishPostAdapter extends EasyRVAdapter {

    /**
     * One decoration serves all inner grids; its 3 matches the span count of the grid layout
     * manager set in bindItem.
     */
    private RecyclerView.ItemDecoration spacingDecoration =
            new GridSpacingItemDecoration(3, DensityUtils.dp2px(10.0F), true);

    public PublishPostAdapter(Context context, List<SimplePostData> list) {
        super(context, list, R.layout.item_mine_posts_publish);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (SimplePostData) item);
    }

    protected void bindItem(EasyRVHolder holder, int position, SimplePostData item) {
        holder.setText(R.id.tv_publish_day, DateUtils.formatDay(item.releaseTime * 1000L))
                .setText(R.id.tv_publish_month, DateUtils.formatMonth(item.releaseTime * 1000L))
                .setText(R.id.tv_publish_title, item.title)
                .setText(R.id.tv_publish_comment_count, String.valueOf(item.commentCount))
                .setText(R.id.tv_public_good_count, String.valueOf(item.likesCounts));

        TextView tvContent = (TextView) holder.getView(R.id.tv_publish_content);
        EmojiHelper.setEmojiText(tvContent, item.content);

        RecyclerView rvMinePostsImage = (RecyclerView) holder.getView(R.id.rv_mine_posts_image);
        // Scrolling is turned off in both directions so the image grid itself never scrolls within
        // the row.
        rvMinePostsImage.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                // 不能滚动
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Removing before adding keeps a recycled inner RecyclerView from holding the same
        // decoration twice.
        rvMinePostsImage.removeItemDecoration(spacingDecoration);
        rvMinePostsImage.addItemDecoration(spacingDecoration);
        rvMinePostsImage.setNestedScrollingEnabled(false);
        // The bracket check skips parsing for values that cannot be a JSON array, such as a single
        // plain path; parse errors still fall to the catch and hide the grid.
        if (!TextUtils.isEmpty(item.image) && item.image.startsWith("[") && item.image.endsWith("]")) {
            try {
                List<String> images = new Gson().fromJson(item.image,
                        new TypeToken<List<String>>() {
                        }.getType());
                rvMinePostsImage.setAdapter(new PostImageAdapter(mContext, images));
                rvMinePostsImage.setVisibility(View.VISIBLE);

                // Focus is turned off so the nested grid does not take focus from the row.
                rvMinePostsImage.setFocusable(false);
                rvMinePostsImage.scrollTo(0, 20);
            } catch (Exception e) {
                e.printStackTrace();
                rvMinePostsImage.setVisibility(View.GONE);
            }
        } else {
            rvMinePostsImage.setVisibility(View.GONE);
        }

        // The shared listener below unboxes this tag as a long post id.
        holder.getItemView().setTag(item.id);
        holder.getItemView().setOnClickListener(itemClickListener);
    }

    private View.OnClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            long postId = (long) v.getTag();
            PostDetailActivity.start(mContext, postId, null, false, true);
        }
    };
}
