/*
 * Shows the replies the user has made as a list that loads on first lazy display and pages ten at
 * a time. initLazyData builds the list around the shared replies list and fetches the first page,
 * and the attached listeners route pull-to-refresh and load-more into refresh and loadMore. Both
 * paths go through requestReplies, whose result is merged by showReplies, which also sets the
 * footer and the paging flag. Success and failure alike finish by resetting both indicators.
 */
package com.weltevik.writing.ui.mine.post;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.forum.ReplyPostListRequest;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.SimpleReplyData;
import com.weltevik.writing.bean.resp.SimpleReplyListData;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.PostReplyAdapter;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.CommonRefreshLayout;
import com.weltevik.writing.widgets.EmptyRecyclerView;
import com.weltevik.writing.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class MyPostsReplyFragment extends LazyFragment {

    @BindView(R.id.common_rv)     EmptyRecyclerView          mRecyclerView;
    @BindView(R.id.common_crl)    CommonRefreshLayout        mRefreshLayout;
    @BindView(R.id.empty_view)    EmptyView                  emptyView;

    private PostReplyAdapter adapter;

    /**
     * The adapter holds this same list, so edits here reach the screen through
     * notifyDataSetChanged.
     */
    private List<SimpleReplyData> replies = new ArrayList<>();

    public static Fragment newInstance() {
        return new MyPostsReplyFragment();
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        inflateView(R.layout.common_recyclerview_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1,
                DensityUtils.dp2px(5.0F), false));
        adapter = new PostReplyAdapter(activity, replies);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setEmptyView(emptyView);
        requestReplies(0, 10);

        mRefreshLayout.setOnRefreshListener(ReplyRefreshListener.create(this));
        mRefreshLayout.setOnLoadListener(ReplyLoadListener.create(this));
    }

    final void refresh() {
        requestReplies(0, 10);
    }

    /**
     * The offset is the number of replies held: with 40 loaded, the request asks for offset 40,
     * limit 10.
     */
    final void loadMore() {
        requestReplies(replies.size(), 10);
    }

    private void requestReplies(final int offset, final int limit) {
        new ReplyPostListRequest(offset, limit)
                .bind(this).requestCached("my_reply_list").subscribe(new ApiSubscriber<SimpleReplyListData>() {
            @Override
            public void onSuccess(SimpleReplyListData resultData) {
                showReplies(offset, limit, resultData);
            }

            @Override
            public void onError(Throwable throwable) {
                showError("请求失败：" + throwable.getMessage());
            }
        });
    }

    /**
     * An offset of 0 is treated as the first page and replaces replies. Any positive offset
     * appends.
     */
    private void showReplies(int offset, int limit, SimpleReplyListData resultData) {
        if (resultData == null || resultData.list == null) {
            // No data on a later page leaves the current list and just disables paging. On the
            // first page, it clears the list and removes the footer.
            if (offset >= 1) {
                mRefreshLayout.setLoadMoreEnable(false);
            } else {
                replies.clear();
                adapter.removeFooterView();
                adapter.notifyDataSetChanged();
                mRefreshLayout.setLoadMoreEnable(false);
            }
        } else {
            if (offset < 1) {
                replies.clear();
                replies.addAll(resultData.list);
            } else {
                replies.addAll(resultData.list);
            }
            adapter.notifyDataSetChanged();
            // The footer is added only on the first result that carries a list, and that view is
            // then shared with the refresh layout.
            if (adapter.getFooterView() == null) {
                View footerView = adapter.setFooterView(R.layout.layout_loading_more, mRecyclerView);
                mRefreshLayout.setFooterView(footerView);
            }
            // Paging continues only after a full page: 10 of 10 keeps it on, while 4 of 10 turns
            // it off.
            mRefreshLayout.setLoadMoreEnable(resultData.list.size() >= limit);
        }
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }

    /**
     * Only shows the message and stops the indicators. The list and the paging flag are left
     * unchanged.
     */
    private void showError(String message) {
        ToastUtils.showShort(message);
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.resetLoading();
    }
}
