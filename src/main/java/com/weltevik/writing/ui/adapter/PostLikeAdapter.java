/*
 * Shows the users who liked a post as a row of small avatars. Each item is forced to 20dp wide,
 * and a tap opens that user's friend page.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.LikeData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.util.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class PostLikeAdapter extends EasyRVAdapter {
    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindLike(holder, position, (LikeData) item);
    }

    public PostLikeAdapter(Context context, List<LikeData> data) {
        super(context, data, R.layout.item_post_like_list);
    }

    protected void bindLike(EasyRVHolder holder, int position, LikeData data) {
        // Glide loads through the application context, not mContext. It shows the default avatar
        // both while loading and on error, and decodes the image at 20dp by 20dp in pixels.
        Glide.with(App.getContext())
                .load(data.head)
                .placeholder(R.mipmap.ic_default_user_avatar)
                .error(R.mipmap.ic_default_user_avatar)
                .animate(R.anim.scale_in)
                .override(DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F))
                .into((ImageView) holder.getView(R.id.iv_like_head));
        // A new listener is created on each bind and captures this row's data, so a tap opens the
        // id of the item bound most recently.
        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                FriendCenterActivity.start(mContext, data.id);
            }
        });

        // The width is changed on the existing layout params, which only takes effect after the
        // requestLayout call that follows. The row is then exactly as wide as the 20dp avatar.
        holder.getItemView().getLayoutParams().width = DensityUtils.dp2px(20.0F);
        holder.getItemView().requestLayout();

    }
}
