/*
 * Lists replies to the signed-in user page by page, in the same way as the likes screen.
 * loadReplies requests a slice by offset and limit, showReplies replaces or extends the shared
 * replies list, and showError only stops the spinners. A row tap opens its post. A reply is
 * written in another activity and comes back in onActivityResult, where the returned row position
 * indexes into replies to build a PostCommentRequest. The list must therefore still hold that row
 * when the result arrives.
 */
package com.weltevik.writing.ui.mine.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.req.PostCommentReq;
import com.weltevik.writing.bean.resp.MessageReplyListData;
import com.weltevik.writing.forum.PostCommentRequest;
import com.weltevik.writing.local.NotifyTimes;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.support.WrapContentLinearLayoutManager;
import com.weltevik.writing.ui.adapter.MessageReplyAdapter;
import com.weltevik.writing.ui.bar.PostDetailActivity;
import com.weltevik.writing.user.MessageReplyListTask;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复我的：replies to the signed-in user's posts and comments. Loading the first page stores the
 * server's lastTime as the last comment time, which clears that part of the unread badge.
 */
public class RecvReplyActivity extends BaseSwipeBackActivity {

    @BindView(R.id.common_crl) CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.common_rv) EmptyRecyclerView mRecyclerView;
    @BindView(R.id.empty_view) EmptyView emptyView;

    private MessageReplyAdapter adapter;
    /**
     * Shared with the adapter. It is also the table that the position returned in onActivityResult
     * indexes into.
     */
    private List<MessageReplyListData.ReplyMsg> replies = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, RecvReplyActivity.class);
        context.startActivity(starter);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override protected String getTitleText() {
        return "回复我的";
    }

    @Override protected void initViews() {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, 1));
        mRecyclerView.setEmptyView(emptyView);
        emptyView.setEmptyText("暂无回复哦");

        // The adapter's reply button starts CommonEditActivity from this activity with request
        // code 1; the text comes back in onActivityResult.
        adapter = new MessageReplyAdapter(this, replies);
        // A row tap opens the post of that reply by its postsId. Which part of the row counts as
        // the item is decided by the adapter.
        adapter.setListener(new OnItemClickListener<MessageReplyListData.ReplyMsg>() {
            @Override
            public void onItemClick(View view, int position, MessageReplyListData.ReplyMsg data) {
                PostDetailActivity.start(context, data.postsId, null, false, true);
            }
        });
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadListener(RecvReplyLoadListener.create(this));

        // The first page is requested at once, with the same offset 0 and limit 20 as a refresh.
        loadReplies(0, 20);
    }

    final void onRefresh() {
        loadReplies(0, 20);
    }

    final void loadMore() {
        // The offset is the number of replies already held. After one full page it is 20, so the
        // next request covers items 20 to 39.
        loadReplies(replies.size(), 20);
    }

    private void loadReplies(final int offset, final int limit) {
        new MessageReplyListTask(offset, limit)
                .bind(this)
                .request()
                .subscribe(new ApiSubscriber<MessageReplyListData>() {
                    @Override
                    public void onSuccess(MessageReplyListData data) {
                        showReplies(offset, limit, data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showError("请求失败：" + e.getMessage());
                    }
                });
    }

    /**
     * offset < 1 marks a first page. It clears the list and saves lastTime, while any later offset
     * only appends. For example, an offset of 20 with 5 items returns those 5 and switches
     * load-more off.
     */
    private void showReplies(int offset, int limit, MessageReplyListData data) {
        if (data != null && data.list != null) {
            // A first page replaces the list and marks the replies as read.
            if (offset < 1) {
                replies.clear();
                new NotifyTimes().setLastCommentTime(data.lastTime);
            }
            replies.addAll(data.list);
            adapter.notifyDataSetChanged();

            // The footer is added once, on the first successful load, and is shared with the
            // refresh layout for the load-more indicator.
            if (adapter.getFooterView() == null) {
                View footerView = adapter.setFooterView(R.layout.layout_loading_more, mRecyclerView);
                mRefreshLayout.setFooterView(footerView);
            }
            // A short page means there is nothing more to load.
            mRefreshLayout.setLoadMoreEnable(data.list.size() >= limit);
        } else {
            // With no list, only a first page empties the screen and removes the footer. A later
            // page keeps what is already shown.
            if (offset < 1) {
                adapter.removeFooterView();
                replies.clear();
                adapter.notifyDataSetChanged();
            }
            mRefreshLayout.setLoadMoreEnable(false);
        }

        // Both the refresh and the load-more indicators are stopped after every answer.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

    private void showError(String message) {
        ToastUtils.showShort(message);
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

    /**
     * CommonEditActivity hands back the row position and the reply text; the reply goes to the
     * post as an answer to that comment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a non-null Intent is handled. A cancelled edit
        // returns without sending anything.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null)
            return;
        // The default of -1 makes a missing position fail the range check below.
        int position = data.getIntExtra("position", -1);
        // A refresh may have changed the list while the edit screen was open. An index outside it
        // is dropped rather than allowed to throw.
        if (position < 0 || position >= replies.size())
            return;
        MessageReplyListData.ReplyMsg reply = replies.get(position);
        // The comment is posted to the reply's post and carries the text from the "result" extra
        // and the id of the message it answers.
        new PostCommentRequest(new PostCommentReq(reply.postsId, data.getStringExtra("result"), reply.id))
                .bind(this)
                .request()
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort("回复成功");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("回复失败：" + e.getMessage());
                    }
                });
    }
}
