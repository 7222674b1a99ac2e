/*
 * Shows users in 110 dp wide cells with avatar, nickname and a follow button, which is hidden for
 * the signed-in user. selfId is read from UserPrefs once in the constructor and compared on every
 * bind. Row and button clicks go through two shared debounced listeners that read the user id from
 * view tags. The row opens FriendCenterActivity. The button reports a requested follow state to
 * the OnFollowListener without changing itself.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimpleUserData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class HotUserAdapter extends EasyRVAdapter {

    /**
     * Captured once at construction, so if the signed-in account changes, this adapter keeps the
     * old id.
     */
    private long selfId;
    private OnFollowListener listener;

    private View.OnClickListener userClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            // Unboxes the Long that bindUserItem sets on the row view; a row without that tag
            // would throw here.
            long userId = (long) v.getTag();
            FriendCenterActivity.start(mContext, userId);
        }
    };

    private View.OnClickListener followClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View view) {
            Object tag = view.getTag();
            // The type checks drop clicks on views whose tag is not a Long user id, or that are
            // not TextViews.
            if (tag != null && tag instanceof Long && view instanceof TextView) {
                long userId = (long) tag;
                // The request is the inverse of the current selection, so tapping the followed
                // button asks for false.
                boolean status = !view.isSelected();
                if (listener != null) {
                    listener.onFollowToggle((TextView) view, userId, status);
                }
            }
        }
    };

    public HotUserAdapter(Context context, List<SimpleUserData> list) {
        super(context, list, R.layout.item_home_hot_user);

        selfId = UserPrefs.getUserId();
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindUserItem(holder, position, (SimpleUserData) item);
    }

    protected void bindUserItem(EasyRVHolder holder, int position, SimpleUserData userData) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.getItemView().getLayoutParams();
        lp.width = DensityUtils.dp2px(110);
        holder.getItemView().requestLayout();

        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_hot_user_avatar);
        ImageLoader.loadAvatar(ivAvatar, userData.head);

        holder.setText(R.id.tv_hot_user_name, userData.nickname);

        TextView tvFollow = (TextView) holder.getView(R.id.tv_hot_user_follow);
        // No follow button for the current user
        if (userData.id == selfId) {
            // INVISIBLE rather than GONE keeps this cell laid out the same as the other users'
            // cells.
            tvFollow.setVisibility(View.INVISIBLE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
            // The tag, text and selection are rewritten on every bind, since a recycled button may
            // still hold another user's state.
            tvFollow.setTag(userData.id);
            // Only the value 1 counts as followed; any other value shows the plain follow text.
            if (userData.isFollow == 1) {
                tvFollow.setSelected(true);
                tvFollow.setText("已关注");
            } else {
                tvFollow.setSelected(false);
                tvFollow.setText("关注");
            }
            tvFollow.setOnClickListener(followClickListener);
        }

        holder.getItemView().setTag(userData.id);
        holder.getItemView().setOnClickListener(userClickListener);
    }

    public void setFollowListener(OnFollowListener listener) {
        this.listener = listener;
    }

    /**
     * The implementer receives the button, the user id and the requested state, and is the one
     * that updates the button.
     */
    public interface OnFollowListener {
        void onFollowToggle(TextView view, long userId, boolean follow);
    }
}
