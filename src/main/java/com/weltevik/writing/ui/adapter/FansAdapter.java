/*
 * Shows a list of users with avatar, nickname and signature in swipeable rows. Only when mode is 1
 * and userId is 0 can a row be swiped to reveal a delete button. Its shared listener calls
 * FollowUserTask with the row's id and 0; on success it drops the row, removes the footer once the
 * list is empty and posts an update event. Tapping a row goes through FansClickListener to
 * openFriendCenter, which reads the user id stored as the swipe layout's tag.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.user.FollowUserTask;
import com.weltevik.writing.bean.resp.SimpleUserData;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.SwipeLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 粉丝和关注的适配器
 */
public class FansAdapter extends EasyRVAdapter {

    private int mode;
    private long userId;
    private SwipeLayout.SwipeClickListener swipeClickListener = FansClickListener.create(this);
    /**
     * One listener serves every row; it finds its row's SwipeLayout and user through the view tags
     * set in bindItem.
     */
    private View.OnClickListener deleteClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            SwipeLayout swipeLayout = (SwipeLayout) v.getTag(R.id.tag_swipe_layout);
            final SimpleUserData socialInfo = (SimpleUserData) v.getTag(R.id.tag_item);
            swipeLayout.close();

            new FollowUserTask(socialInfo.id, 0).request().subscribe(new ApiSubscriber<Object>() {
                @Override
                public void onSuccess(Object object) {
                    // The row is looked up by object again because its position may have shifted
                    // while the request was running; if it is already gone, nothing is removed.
                    int index = mList.indexOf(socialInfo);
                    if (index >= 0) {
                        mList.remove(index);
                        notifyItemRemoved(index);
                    }
                    // The footer goes once the last row is removed, so an empty list shows no
                    // footer.
                    if (mList.size() == 0 && getFooterView() != null) {
                        removeFooterView();
                    }

                    EventBusHelper.postUpdate();
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showShort("取消关注失败：" + e.getMessage());
                }
            });
        }
    };

    public FansAdapter(Context context, List<SimpleUserData> list, int mode, long userId) {
        super(context, list, R.layout.item_fans);

        this.mode = mode;
        this.userId = userId;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (SimpleUserData) item);
    }

    protected void bindItem(EasyRVHolder holder, int position, SimpleUserData item) {
        // 这里得设置tag - 个人中心用
        ImageLoader.loadAvatar((ImageView) holder.getView(R.id.iv_item_fans_avatar), item.smallHead);
        holder.setText(R.id.tv_item_fans_name, item.nickname)
                .setText(R.id.tv_item_fans_signature, item.signature);

        SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipe_layout);
        // mode 2 and every other mode leave swiping off; only this branch wires up the delete
        // button.
        if (mode == 1 && userId == 0) {
            holder.setVisible(R.id.swipe_restore, false);

            swipeLayout.setSwipeEnable(true);
            TextView tvDelete = (TextView) holder.getView(R.id.swipe_delete);
            tvDelete.setText("取消关注");
            tvDelete.setTag(R.id.tag_swipe_layout, swipeLayout);
            tvDelete.setTag(R.id.tag_item, item);
            tvDelete.setOnClickListener(deleteClickListener);
        } else if (mode == 2) {
            swipeLayout.setSwipeEnable(false);
        } else {
            swipeLayout.setSwipeEnable(false);
        }

        // openFriendCenter unboxes this tag as a long, so the id must be stored as one.
        swipeLayout.setTag(item.id);
        swipeLayout.setOnSwipeLayoutClickListener(swipeClickListener);
    }

    final void openFriendCenter(View v) {
        long userId = (long) v.getTag();
        FriendCenterActivity.start(mContext, userId);
    }
}
