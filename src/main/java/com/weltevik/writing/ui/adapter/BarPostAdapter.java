/*
 * Binds forum posts (SimplePostData) into item_bar_post rows. A row shows the author's avatar and
 * badges, the release time, pinned and featured markers, the title and emoji text, an optional
 * nested grid of images, like and comment counts and a watermark. Each row stores its post and
 * position as view tags, and debounced listeners read them back. Taps on the row and on the image
 * grid go to the listener from setListener. The avatar opens the author's friend page, both grade
 * icons open the local level page through onClick, and the like count sends a like or unlike
 * request through toggleLike.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.forum.ToggleFavoriteRequest;
import com.weltevik.writing.bean.resp.SimplePostData;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.ui.common.BrowserActivity;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.widgets.comment.EmojiHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class BarPostAdapter extends EasyRVAdapter implements View.OnClickListener {

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindPost(holder, position, (SimplePostData) item);
    }

    /**
     * Every row's image grid shares this one decoration instance. That lets bindPost remove it
     * before adding it, so a rebound grid never holds two copies.
     */
    private RecyclerView.ItemDecoration spacingDecoration = new GridSpacingItemDecoration(3, DensityUtils.dp2px(10.0F), true);

    private OnItemClickListener<SimplePostData> listener;

    public BarPostAdapter(Context context, List<SimplePostData> data) {
        super(context, data, R.layout.item_bar_post);
    }

    /**
     * Each branch below sets both content and visibility, because rows are recycled and a view
     * must not keep the state of the post it showed before.
     */
    protected void bindPost(EasyRVHolder holder, int position, SimplePostData item) {
        ImageView avatar = holder.getView(R.id.iv_bar_post_avatar);
        ImageLoader.loadAvatar(avatar, item.head);
        avatar.setTag(R.id.tag_uid, item.uid);
        avatar.setOnClickListener(uidClickListener);

        ImageView ivUserAuth = holder.getView(R.id.iv_bar_post_user_auth);
        // authType values 1 to 4 each pick one badge drawable. Any other value clears the image,
        // so an unknown type shows no badge.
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


        holder.setText(R.id.tv_bar_post_username, item.nickname)
                .setText(R.id.tv_bar_post_time, DateUtils.getDescriptionTime(item.releaseTime * 1000L));

        holder.setOnClickListener(R.id.iv_bar_post_user_bar_grade, this);
        holder.setOnClickListener(R.id.iv_bar_post_user_grade, this);

        ImageView ivUserBarGrade = holder.getView(R.id.iv_bar_post_user_bar_grade);
        // An isAuthor of 1 or 2 shows an author icon in place of the bar grade. Otherwise the bar
        // grade shows only when it is 1 or more.
        if (item.isAuthor == 1) {
            ivUserBarGrade.setImageResource(R.mipmap.ic_level_auth_author);
            ivUserBarGrade.setVisibility(View.VISIBLE);
        } else if (item.isAuthor == 2) {
            ivUserBarGrade.setImageResource(R.mipmap.ic_level_sign_author);
            ivUserBarGrade.setVisibility(View.VISIBLE);
        } else {
            if (item.barGrade >= 1) {
                ImageLoader.loadBarGrade(ivUserBarGrade, item.barGrade);
                ivUserBarGrade.setVisibility(View.VISIBLE);
            } else {
                ivUserBarGrade.setVisibility(View.GONE);
            }
        }

        ImageView ivUserGrade = holder.getView(R.id.iv_bar_post_user_grade);
        // A grade shows only when it is at least 1 and below the size of vipIcons. For example,
        // with 10 icons, grades 1 to 9 show, while 0 or 10 hide the icon.
        if (item.grade > 0 && item.grade < AppDataConfig.vipIcons.size()) {
            ImageLoader.loadUserGrade(ivUserGrade, item.grade);
            ivUserGrade.setVisibility(View.VISIBLE);
        } else {
            ivUserGrade.setVisibility(View.GONE);
        }

        holder.setVisible(R.id.tv_bar_post_ding, item.top == 1);
        holder.setVisible(R.id.tv_bar_post_jing, item.recommend == 1);

        TextView tvPostTitle = holder.getView(R.id.tv_bar_posts_title);
        TextView tvPostContent = holder.getView(R.id.tv_bar_posts_content);
        // With no title, the title view shows the content in normal weight and the content view is
        // hidden. With a title, the title is bold and the content goes below it. Either way a null
        // content becomes empty and each CRLF pair becomes two spaces, so "a\r\nb" shows as "a
        // b".
        if (TextUtils.isEmpty(item.title)) {
            tvPostTitle.setTypeface(Typeface.DEFAULT);
            tvPostContent.setVisibility(View.GONE);
            String content = item.content == null ? "" : item.content.replaceAll("\r\n", "  ");
            EmojiHelper.setEmojiText(tvPostTitle, content);
        } else {
            tvPostTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvPostContent.setVisibility(View.VISIBLE);

            tvPostTitle.setText(item.title);

            String content = item.content == null ? "" : item.content.replaceAll("\r\n", "  ");
            EmojiHelper.setEmojiText(tvPostContent, content);
        }

        //图片展示
        RecyclerView rvImage = holder.getView(R.id.rv_bar_posts_image);
        // Both scroll directions are turned off so the nested grid never scrolls by itself inside
        // the post list.
        rvImage.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView滑动
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rvImage.removeItemDecoration(spacingDecoration);
        rvImage.addItemDecoration(spacingDecoration);
        rvImage.setNestedScrollingEnabled(false);
        // Only a string shaped like a JSON array, such as ["x.jpg","y.jpg"], is parsed into a list
        // of URLs. An empty or other string hides the grid without calling Gson.
        if (!TextUtils.isEmpty(item.image) && item.image.startsWith("[") && item.image.endsWith("]")) {

            // A parse error is printed and hides the grid.
            try {
                List<String> images = new Gson().fromJson(item.image, new TypeToken<List<String>>() {
                }.getType());
                PostImageAdapter adapter = new PostImageAdapter(mContext, images);
                rvImage.setAdapter(adapter);
                rvImage.setVisibility(View.VISIBLE);
                rvImage.setFocusable(false);
                rvImage.scrollTo(0, 20);
            } catch (Exception e) {
                e.printStackTrace();
                rvImage.setVisibility(View.GONE);
            }
            rvImage.setTag(R.id.tag_item, item);
            rvImage.setTag(R.id.tag_position, position);
            rvImage.setOnClickListener(clickListener);
        } else {
            rvImage.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_bar_post_good_count, String.valueOf(item.likesCounts));
        holder.setText(R.id.tv_bar_post_comment_count, String.valueOf(item.commentCount));

        TextView tvGoodCount = holder.getView(R.id.tv_bar_post_good_count);
        // The selected state marks a post the current user has liked. statusClickListener reads it
        // to choose between like and unlike.
        tvGoodCount.setSelected(item.isLike == 1);
        tvGoodCount.setTag(item);
        tvGoodCount.setOnClickListener(statusClickListener);

        // 显示帖子水印
        ImageView tvWaterMark = holder.getView(R.id.iv_bar_post_watermark);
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

        // clickListener reads these tags. The position is rewritten on every bind so it follows
        // recycling.
        holder.getItemView().setTag(R.id.tag_item, item);
        holder.getItemView().setTag(R.id.tag_position, position);
        holder.getItemView().setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            if (listener != null) {
                // The tag is unboxed without a check, so every view using this listener must have
                // tag_position set, as the row and the image grid do.
                int position = (int) v.getTag(R.id.tag_position);
                SimplePostData post = (SimplePostData) v.getTag(R.id.tag_item);
                listener.onItemClick(v, position, post);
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

    /**
     * 点赞帖子
     */
    private View.OnClickListener statusClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            // A selected view means the post is already liked, so the click sends the opposite
            // state: unlike when selected, like when not.
            SimplePostData postData = (SimplePostData) v.getTag();
            if (v.isSelected()) {
                toggleLike((TextView) v, postData.id, false);
            } else {
                toggleLike((TextView) v, postData.id, true);
            }
        }
    };

    /**
     * Sends 1 for like and 0 for unlike. The post is read from the view's tag when the request
     * starts, so a later success updates that post even if the row has been rebound in between.
     */
    private void toggleLike(final TextView textView, long postId, final boolean liked) {
        final SimplePostData post = (SimplePostData) textView.getTag();
        new ToggleFavoriteRequest(postId, liked ? 1 : 0).request().subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(Object data) {
                // The model is updated first and its count never goes below 0. For example,
                // likesCounts 5 becomes 6 on a like and 4 on an unlike.
                post.isLike = liked ? 1 : 0;
                if (liked) {
                    post.likesCounts++;
                } else if (post.likesCounts > 0) {
                    post.likesCounts--;
                }
                // If the row now shows a different post, its view is left as it is. The updated
                // model appears when that post is bound again.
                if (textView.getTag() != post) {
                    return;
                }
                textView.setSelected(liked);

                // The shown number is adjusted from the text itself. Text that does not parse is
                // logged and counted as 0, so a like then shows 1, and an unlike at 0 stays 0.
                int likeCount = 0;
                try {
                    likeCount = Integer.parseInt(textView.getText().toString());
                } catch (Exception e) {
                    Logger.log(e.toString());
                }
                textView.setText(String.valueOf(liked ? ++likeCount : (likeCount > 0 ? --likeCount : likeCount)));
            }
        });
    }

    public void setListener(OnItemClickListener<SimplePostData> listener) {
        this.listener = listener;
    }

    /**
     * Both grade icons use this method, which opens the bundled level page whichever of them was
     * tapped.
     */
    @Override
    public void onClick(View v) {
        BrowserActivity.start(mContext, "file:///android_asset/html/level.html");
    }
}
