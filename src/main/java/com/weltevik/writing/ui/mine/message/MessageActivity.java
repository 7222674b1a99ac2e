package com.weltevik.writing.ui.mine.message;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.resp.MessageCountData;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.ui.friend.FansActivity;
import com.weltevik.writing.user.NewMessageCountTask;
import com.weltevik.writing.util.ClickUtils;

/**
 * 我的消息：three sections, each with its unread count. Every list stores its own last-read time in
 * NotifyTimes when it loads, so the counts are fetched again on each return here.
 */
public class MessageActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_msg_reply)
    TextView mTvReply;
    @BindView(R.id.tv_msg_like)
    TextView mTvLike;
    @BindView(R.id.tv_msg_fans)
    TextView mTvFans;

    public static void start(Context context) {
        Intent starter = new Intent(context, MessageActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected String getTitleText() {
        return "我的消息";
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new task each time: it reads NotifyTimes when it is built.
        new NewMessageCountTask().bind(this).request()
                .subscribe(new ApiSubscriber<MessageCountData>() {
                    @Override
                    public void onSuccess(MessageCountData data) {
                        if (data != null) {
                            showCount(mTvReply, "回复我的", data.newCommentCount);
                            showCount(mTvLike, "赞我的", data.newLikeCount);
                            showCount(mTvFans, "新粉丝", data.newFansCount);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    private void showCount(TextView view, String label, int count) {
        view.setText(count > 0 ? label + "（" + count + "）" : label);
    }

    @OnClick(R.id.tv_msg_reply)
    public void openReplies() {
        if (ClickUtils.isValidClick()) {
            RecvReplyActivity.start(this);
        }
    }

    @OnClick(R.id.tv_msg_like)
    public void openLikes() {
        if (ClickUtils.isValidClick()) {
            RecvLikeActivity.start(this);
        }
    }

    /**
     * Your own fans list (uid 0) stores the last fans time when it loads.
     */
    @OnClick(R.id.tv_msg_fans)
    public void openFans() {
        if (ClickUtils.isValidClick()) {
            FansActivity.start(this, 0L);
        }
    }
}
