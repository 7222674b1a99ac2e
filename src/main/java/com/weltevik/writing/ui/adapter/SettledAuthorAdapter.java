/*
 * Lists authors with avatar, name and signature, plus a follow button; tapping a row opens that
 * author's FriendCenterActivity page. The follow button is hidden on the current user's own row.
 * On other rows it shows the follow state and, on a click, reports the requested state to the
 * FollowListener. The button itself is not changed, which leaves the listener to update the
 * TextView it receives.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimpleUserData;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.friend.FriendCenterActivity;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.widgets.CircleImageView;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class SettledAuthorAdapter extends EasyRVAdapter {

    private FollowListener followListener;
    private long currentUserId;

    public interface FollowListener {
        void onFollowChanged(TextView tvFollow, final long userId, final boolean isFollow);
    }

    public SettledAuthorAdapter(Context context, List<SimpleUserData> list) {
        super(context, list, R.layout.item_settled_authors);
        // Read once here, so a change of user needs a new adapter to hide the right row.
        currentUserId = UserPrefs.getUserId();
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (SimpleUserData) item);
    }

    protected void bindItem(EasyRVHolder holder, int position, final SimpleUserData user) {
        CircleImageView avatarIv = holder.getView(R.id.iv_item_author_avatar);
        ImageLoader.loadAvatar(avatarIv, user.head);
        holder.setText(R.id.tv_item_author_name, user.nickname)
                .setText(R.id.tv_item_author_brief, user.signature);

        // 关注按钮，自己不显示
        TextView followTv = holder.getView(R.id.tv_author_follow);
        if (user.id == currentUserId) {
            followTv.setVisibility(View.GONE);
        } else {
            followTv.setVisibility(View.VISIBLE);
            // user.id is boxed to a Long in the tag, which is the type the click handler checks
            // for.
            followTv.setTag(user.id);
            followTv.setOnClickListener(followClickListener);
            // isFollow 1 shows the selected, followed look; any other value shows the follow
            // prompt.
            if (user.isFollow == 1) {
                followTv.setSelected(true);
                followTv.setText("已关注");
            } else {
                followTv.setSelected(false);
                followTv.setText("关注TA");
            }
        }

        // 打开作者主页
        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                FriendCenterActivity.start(mContext, user.id);
            }
        });
    }

    private View.OnClickListener followClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            Object userIdObj = v.getTag();
            if (userIdObj == null || !(userIdObj instanceof Long)) {
                return;
            }
            // The cast below needs a TextView, so other views are ignored.
            if (!(v instanceof TextView)) return;

            long userId = (long) userIdObj;
            // The requested state is the opposite of the shown one: a selected button showing 已关注
            // asks to unfollow with false.
            boolean followed = !v.isSelected();

            // With no listener, the click changes nothing.
            if (followListener != null) {
                followListener.onFollowChanged((TextView) v, userId, followed);
            }
        }
    };

    public void setOnFollowListener(FollowListener onFollowListener) {
        this.followListener = onFollowListener;
    }
}
