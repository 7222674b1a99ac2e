/*
 * Binds a row of small rewarding-user avatars, taking the avatar from each entry's user and
 * opening FriendCenterActivity for that user on a tap. The first three positions also show a rank
 * badge. Entries without a user show the default avatar and have no click action.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.RewardedUsersData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.util.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class RewardedUserAdapter extends EasyRVAdapter
{
    public RewardedUserAdapter(Context context, List<RewardedUsersData.RewardedUser> list)
    {
        super(context, list, R.layout.item_post_like_list);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, Object item)
    {
        bindUser(viewHolder, position, (RewardedUsersData.RewardedUser) item);
    }

    protected void bindUser(EasyRVHolder holder, int position, final RewardedUsersData.RewardedUser user)
    {
        ImageView head = holder.getView(R.id.iv_like_head);
        if (user.user != null)
        {
            // Glide loads the head image resized to 20dp square, showing the default avatar while
            // loading and on error.
            Glide.with(App.getContext())
                    .load(user.user.head)
                    .placeholder(R.mipmap.ic_default_user_avatar)
                    .error(R.mipmap.ic_default_user_avatar)
                    .animate(R.anim.scale_in)
                    .override(DensityUtils.dp2px(20), DensityUtils.dp2px(20))
                    .into(head);
            holder.getItemView().setOnClickListener(new DebouncedClickListener()
            {
                @Override
                protected void onSafeClick(View v)
                {
                    FriendCenterActivity.start(mContext, user.user.id);
                }
            });
        }
        else
        {
            // Clearing first cancels any load started when this recycled view showed an earlier
            // user, so that load cannot overwrite the default image.
            Glide.clear(head);
            head.setImageResource(R.mipmap.ic_default_user_avatar);
            // The listener is removed so a recycled row does not open the previous user's page.
            holder.getItemView().setOnClickListener(null);
        }
        // Item width is 23.5dp, 3.5dp wider than the 20dp head.
        holder.getItemView().getLayoutParams().width = DensityUtils.dp2px(23.5f);
        holder.getItemView().requestLayout();
        head.getLayoutParams().width = DensityUtils.dp2px(20);
        head.requestLayout();
        ImageView sortView = holder.getView(R.id.iv_like_sort);
        // Positions 0 to 2 get their rank badge and every other position hides it, so a recycled
        // view never keeps an old badge.
        switch (position)
        {
            case 0:
                sortView.setImageResource(R.mipmap.ic_book_reward_sort_1);
                sortView.setVisibility(View.VISIBLE);
                break;
            case 1:
                sortView.setImageResource(R.mipmap.ic_book_reward_sort_2);
                sortView.setVisibility(View.VISIBLE);
                break;
            case 2:
                sortView.setImageResource(R.mipmap.ic_book_reward_sort_3);
                sortView.setVisibility(View.VISIBLE);
                break;
            default:
                sortView.setVisibility(View.GONE);
                break;
        }
    }
}
