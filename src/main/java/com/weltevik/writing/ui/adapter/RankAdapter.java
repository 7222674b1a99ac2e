/*
 * Binds ranking rows of ActiveData, showing a rank number offset by 4, the gift count, the avatar,
 * the nickname and a grade icon when the grade fits AppDataConfig.vipIcons. The row whose position
 * equals highlightPosition + 4 plays a 500 ms horizontal scale from 0.5 to 1. ScaleUpdateListener
 * drives that scale and calls back into applyScale. Tapping a row opens FriendCenterActivity for
 * the row's user, or with id 0 when the user is missing.
 */
package com.weltevik.writing.ui.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.ActiveListData;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class RankAdapter extends EasyRVAdapter {

    /**
     * Defaults to 0; only values above 0 trigger the highlight animation.
     */
    private int highlightPosition;

    public RankAdapter(Context context, List<ActiveListData.ActiveData> list) {
        super(context, list, R.layout.item_fans_sort_list);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindActiveItem(holder, position, (ActiveListData.ActiveData) item);
    }

    protected void bindActiveItem(EasyRVHolder holder,
                                  final int position, ActiveListData.ActiveData data) {
        // Numbering starts at 4, so position 0 shows "4" and position 6 shows "10". Evaluation
        // runs left to right, so the numbers are added before + "" turns the sum into text.
        holder.setText(R.id.tv_rank_index, position + 4 + "")
                .setText(R.id.tv_rank_gift_count, String.valueOf(data.giftCount));
        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_rank_avatar);
        // With a null user, the avatar and nickname are cleared and the grade icon is hidden.
        if (data.user != null) {
            ImageLoader.loadAvatar(ivAvatar, data.user.head);
            holder.setText(R.id.tv_rank_nickname, data.user.nickname);
            // The grade must be at least 1 and below the icon list size. For example, with 5
            // icons, grades 1 to 4 show an icon and grades 0 or 5 hide it.
            if (data.user.grade >= 1 &&  data.user.grade < AppDataConfig.vipIcons.size()) {
                ImageView ivGrade = (ImageView) holder.getView(R.id.iv_rank_grade);
                ImageLoader.loadUserGrade(ivGrade, data.user.grade);
                holder.setVisible(R.id.iv_rank_grade, true);
            } else {
                holder.setVisible(R.id.iv_rank_grade, false);
            }
        } else {
            ivAvatar.setImageDrawable(null);
            holder.setText(R.id.tv_rank_nickname, "");
            holder.setVisible(R.id.iv_rank_grade, false);
        }

        // Example: highlightPosition 2 animates the row at position 6. The check runs on every
        // bind, so scrolling that row back into view plays the animation again.
        if (highlightPosition > 0 && position == highlightPosition + 4) {
            View itemView = holder.getItemView();
            // Starts at half width, so the row appears to stretch horizontally back to full size.
            ValueAnimator positivePlayAnimator = ValueAnimator.ofFloat(0.5f, 1);
            positivePlayAnimator.setDuration(500);
            positivePlayAnimator.addUpdateListener(ScaleUpdateListener.create(itemView));
            positivePlayAnimator.start();
        }

        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // A missing user starts the activity with id 0.
                FriendCenterActivity.start(mContext, data.user != null ? data.user.id : 0);
            }
        });
    }

    /**
     * Only scaleX changes; the row's height is never scaled.
     */
    static void applyScale(View view, ValueAnimator animator) {
        view.setScaleX((Float) animator.getAnimatedValue());
    }

}
